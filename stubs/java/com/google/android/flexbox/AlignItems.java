// Stand-in for flexbox (com.google.android.flexbox) on the Support RecyclerView: how items sit across a line.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
