package com.valmeren.zyqp.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of space px in dividerColor between the cells of a grid with spanCount columns: between
 * columns and between rows, none on the outer edges. Each column gives up the same width.
 * Unlike GridDividerDecoration1/2 (fixed 4dp, uncoloured), the gap and its colour are given.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;
    private final Paint mPaint = new Paint();

    public GridDividerDecoration(int space, int dividerColor, int spanCount) {
        mSpace = space;
        mSpanCount = spanCount;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mSpace : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft() - layoutManager.getLeftDecorationWidth(child);
            int right = child.getRight() + layoutManager.getRightDecorationWidth(child);
            int top = child.getTop() - layoutManager.getTopDecorationHeight(child);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
            c.drawRect(left, top, right, child.getTop(), mPaint);
        }
    }
}
