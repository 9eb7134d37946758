/*
 * Lets a flag switch off finger paging. When mCanSlide is false, both touch hooks return false
 * without calling ViewPager's handling, so swipes are neither taken from child views nor able to
 * move the pager.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (setCanSlide(false)); setCurrentItem still works.
 */
public class ControlSlideViewPager extends ViewPager {

    private boolean mCanSlide = true;

    public ControlSlideViewPager(Context context) {
        super(context);
    }

    public ControlSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSlide(boolean canSlide) {
        mCanSlide = canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips ViewPager's handling entirely when sliding is off.
        return mCanSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanSlide && super.onTouchEvent(ev);
    }
}
