/*
 * Lets a pull-to-refresh frame pass mostly-horizontal drags straight through. Each gesture's start
 * point is kept from ACTION_DOWN and compared on every ACTION_MOVE; only moves steeper than the
 * diagonal go to the normal refresh handling.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private float mDownX;
    private float mDownY;

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // X is measured relative to this view but Y uses the raw screen coordinate. Example: dx
        // 30, dy 10 gives 0.33, below tan 45° (about 1), so the move bypasses refresh; dx 0, dy 5
        // gives Infinity, and 0/0 gives NaN, both of which fall through to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getRawY();
                float dx = Math.abs(moveX - mDownX);
                float dy = Math.abs(moveY - mDownY);
                // Mostly horizontal movement bypasses the pull-to-refresh handling
                if (dy / dx < Math.tan(Math.toRadians(45))) {
                    return dispatchTouchEventSupper(ev);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
