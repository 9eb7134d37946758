/*
 * Gives every grid item 4dp of padding on both its left and right sides.
 */
package com.valmeren.zyqp.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmeren.zyqp.util.UIHelper;

public class GridDividerDecoration2 extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public GridDividerDecoration2(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Whichever branch runs, the offsets are identical, so neighbouring items end up 8dp apart
        // and the outer edges keep 4dp; position within the row does not change the result.
        if ((itemPosition % spanCount) == 0) {
            outRect.left = UIHelper.dipToPx(view.getContext(), 4);
            outRect.right = UIHelper.dipToPx(view.getContext(), 4);
        } else if ((itemPosition % spanCount) == 1) {
            outRect.left = UIHelper.dipToPx(view.getContext(), 4);
            outRect.right = UIHelper.dipToPx(view.getContext(), 4);
        } else {
            outRect.left = UIHelper.dipToPx(view.getContext(), 4);
            outRect.right = UIHelper.dipToPx(view.getContext(), 4);
        }
    }
}
