/*
 * A vertical wheel that draws list items around a middle selection band and scrolls them with a
 * drag, a fling and a snap. The single value mScrollY drives everything: touch moves change it, a
 * Scroller animates it after release, and onDraw places every row from it. Once the Scroller
 * finishes in computeScroll, the row nearest mScrollY becomes the selection through select, which
 * is also where setSelectedItemPosition ends. Because select is the only place that calls the
 * listener, a reset in setData changes the position without a callback.
 */
package com.valmeren.zyqp.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.valmeren.zyqp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (shown with String.valueOf) with the selected one in the middle row.
 * Dragging or flinging scrolls it, and it always comes to rest on an item. Whenever the selected
 * position changes, by the user or by setSelectedItemPosition, the listener hears of it.
 */
public class WheelPicker extends View {

    /**
     * The number of rows the measured height holds; scrolling limits come from the data size
     * instead.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;

    /**
     * Holds the list given to setData as the same reference, and getData returns that same list.
     */
    private List mData = new ArrayList();
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * The position the listener was last told about. It only changes through select, or through
     * the clamping in setData.
     */
    private int mCurrentItemPosition;
    /** Scroll distance in px: item i is in the middle row at i * mItemHeight. */
    private float mScrollY;
    /**
     * The y of the previous touch event, so each ACTION_MOVE scrolls by the finger's change since
     * the last one.
     */
    private float mLastTouchY;
    /**
     * The row height in px, which is also the scroll unit: mScrollY / mItemHeight gives a
     * fractional item index.
     */
    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSelectedColor;
    private final int mNormalColor;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = getResources().getDimensionPixelSize(R.dimen.wheel_picker_item_height);
        mPaint.setTextSize(getResources().getDimension(R.dimen.wheel_picker_text_size));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedColor = getResources().getColor(R.color.colorWidgetText);
        mNormalColor = getResources().getColor(R.color.colorWidgetTextLight);
        mScroller = new Scroller(context);
    }

    public void setData(List data) {
        // With a null argument, the picker falls back to an empty list so every size() call below
        // stays valid.
        mData = data == null ? new ArrayList() : data;
        mScroller.forceFinished(true);
        // This clamps the old position into the new range. With an empty list, min(pos, -1) gives
        // -1 and max gives 0, so the position becomes 0.
        int position = Math.max(0, Math.min(mCurrentItemPosition, mData.size() - 1));
        mCurrentItemPosition = position;
        mScrollY = position * mItemHeight;
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        // The running fling is stopped first, so that computeScroll cannot later overwrite the
        // jump or select a different row.
        mScroller.forceFinished(true);
        position = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = position * mItemHeight;
        invalidate();
        // This is reached after mScrollY is set, and select ignores an unchanged position. On an
        // empty list the clamped 0 is rejected because 0 >= size.
        select(position);
    }

    private void select(int position) {
        if (position == mCurrentItemPosition || position < 0 || position >= mData.size()) {
            return;
        }
        mCurrentItemPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
        }
    }

    /**
     * This is the scroll offset of the last item. It is 0 for an empty or one-item list, so drags
     * and flings cannot move.
     */
    private float maxScrollY() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height requested for five rows plus padding. resolveSize keeps it under an AT_MOST
        // limit and gives way to an EXACTLY spec.
        int height = mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // The ascent is negative, so this offset moves the baseline until the text's vertical
        // middle sits on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // This finds the row nearest the middle, which is drawn in the selected colour during a
        // scroll as well. With mItemHeight 100 and mScrollY 250, round(2.5) gives 3.
        int nearest = Math.round(mScrollY / mItemHeight);
        for (int i = 0; i < mData.size(); i++) {
            // This puts the centre of row i relative to the middle. With centerY 250, mItemHeight
            // 100 and mScrollY 250, row 2 lands at 200 and row 3 at 300.
            float y = centerY + i * mItemHeight - mScrollY;
            // Rows more than one row height outside the view are skipped. Rows that are only
            // partly visible at the edges are still drawn.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(i == nearest ? mSelectedColor : mNormalColor);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + baseline, mPaint);
        }
        mPaint.setColor(mNormalColor);
        // These two lines mark the top and bottom of the middle row, which is half an item height
        // above and below the centre.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is asked not to intercept, so that an enclosing scrolling container
                // does not take the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (smaller y) raises mScrollY and brings later items into the
                // middle. The result is clamped to [0, maxScrollY].
                mScrollY = Math.max(0, Math.min(maxScrollY(), mScrollY + mLastTouchY - event.getY()));
                mLastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is computed in px per second. It is negated for the fling because a
                // finger moving up has a negative y velocity but should raise mScrollY.
                mVelocityTracker.computeCurrentVelocity(1000);
                mScroller.fling(0, (int) mScrollY, 0, (int) -mVelocityTracker.getYVelocity(), 0, 0, 0, (int) maxScrollY());
                // This is the item nearest to where the fling would stop. A fling has bounds, so
                // the result stays between 0 and the last index.
                int target = Math.round(mScroller.getFinalY() / (float) mItemHeight);
                // On a near-still release the fling is short, so it is replaced by a 200 ms snap.
                // With mItemHeight 100 and mScrollY 130, the target is 1 and the snap scrolls by
                // -30.
                if (mScroller.getDuration() < 200) {
                    mScroller.startScroll(0, (int) mScrollY, 0, target * mItemHeight - (int) mScrollY, 200);
                } else {
                    // A longer fling keeps its own timing but is made to end exactly on the target
                    // row.
                    mScroller.setFinalY(target * mItemHeight);
                }
                // The tracker is recycled at the end of each gesture. The null makes the next
                // event obtain a fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Without a running animation this returns at once, so a jump from setSelectedItemPosition
        // is never selected a second time here.
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            // Each animation step moves the wheel and calls invalidate to request another frame.
            // That frame calls computeScroll again until the Scroller is done.
            mScrollY = mScroller.getCurrY();
            invalidate();
        }
        if (mScroller.isFinished()) {
            // When the animation ends, the row nearest the final offset becomes the selection.
            // Because the snap ends on a row boundary, the rounding is exact there.
            select(Math.round(mScrollY / mItemHeight));
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
