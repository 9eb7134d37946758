// Stand-in for flexbox (com.google.android.flexbox) on the Support RecyclerView: how items spread along a line.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
