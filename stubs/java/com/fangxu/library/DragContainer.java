// Stand-in for DragContainer (com.fangxu.library): holds one horizontally scrolling child; once
// the child can scroll no further towards its end, a leftward drag pulls the child along; let go
// beyond a threshold and the DragListener is told, then the child springs back.
package com.fangxu.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragContainer extends FrameLayout {

    private DragListener dragListener;
    private final int touchSlop;
    private final float threshold;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragContainer(Context context) {
        this(context, null);
    }

    public DragContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (content != null && dx < -touchSlop && Math.abs(dx) > Math.abs(dy)
                        && !content.canScrollHorizontally(1)) {
                    dragging = true;
                    downX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!dragging || content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.min(0, (ev.getX() - downX) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean past = -content.getTranslationX() >= threshold;
                content.animate().translationX(0).setDuration(200).start();
                dragging = false;
                if (past && ev.getActionMasked() == MotionEvent.ACTION_UP && dragListener != null) {
                    dragListener.onDragEvent();
                }
                return true;
        }
        return true;
    }
}
