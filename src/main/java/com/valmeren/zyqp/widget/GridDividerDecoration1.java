/*
 * Gives grid items 4dp of horizontal spacing between columns.
 */
package com.valmeren.zyqp.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmeren.zyqp.util.UIHelper;

public class GridDividerDecoration1 extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public GridDividerDecoration1(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // With spanCount 2, positions 0, 2, 4 are in the first column and get 4dp only on the
        // right; the others get 4dp only on the left, so the two columns sit 8dp apart with no
        // outer margin.
        if ((itemPosition % spanCount) == 0) {
            outRect.left = 0;
            outRect.right = UIHelper.dipToPx(view.getContext(),4);
        } else {
            outRect.right = 0;
            outRect.left = UIHelper.dipToPx(view.getContext(),4);
        }
    }
}
