// Stand-in for flexbox (com.google.android.flexbox) on the Support RecyclerView: the main axis of a flex line.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
