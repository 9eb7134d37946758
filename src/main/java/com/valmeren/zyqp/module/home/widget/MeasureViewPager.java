/*
 * A ViewPager that, after needMeasure(true), makes its height that of its tallest page; otherwise
 * it measures like a plain ViewPager.
 */
package com.valmeren.zyqp.module.home.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The goods pager of GoodsSortFragment: after needMeasure(true) its height wraps the tallest page.
 */
public class MeasureViewPager extends ViewPager {

    private boolean mNeedMeasure;

    public MeasureViewPager(Context context) {
        super(context);
    }

    public MeasureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void needMeasure(boolean needMeasure) {
        mNeedMeasure = needMeasure;
        // Without requestLayout the new flag would only apply at the next layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mNeedMeasure) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each page report its full height; for example, pages of 200 and
                // 350 px give 350.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // EXACTLY fixes the pager at that height; with no children it becomes 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
