// Stand-in for flexbox (com.google.android.flexbox) on the Support RecyclerView: whether items wrap into more lines.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
