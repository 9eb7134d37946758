/*
 * Draws a fixed list of step labels from resources as evenly spaced dots on a horizontal line,
 * coloured by progress. setStatus stores the reached index and redraws. onMeasure sizes the height
 * to the dot row plus one text line, and onDraw splits the inner width into one cell per step.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valmeren.zyqp.R;

/**
 * An order's steps on a horizontal line (R.array.status_time_line_steps): a dot and a label for
 * each step, joined by a line. Steps up to the one given to setStatus are drawn in the accent
 * colour, the rest in grey.
 */
public class StatusTimeLineView extends View {

    private final String[] mSteps;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final float mLineWidth;
    private final float mTextGap;
    private final int mDoneColor;
    private final int mTodoColor;
    /**
     * Index of the reached step. It starts at 0, so the first step is drawn done before setStatus
     * is called. A negative value draws every step grey, and a value past the end draws all of
     * them done.
     */
    private int mStatus;

    public StatusTimeLineView(Context context) {
        this(context, null);
    }

    public StatusTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSteps = getResources().getStringArray(R.array.status_time_line_steps);
        mDotRadius = dp(5);
        mLineWidth = dp(1);
        mTextGap = dp(8);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mDoneColor = getResources().getColor(R.color.colorWidgetAccent);
        mTodoColor = getResources().getColor(R.color.colorWidgetTextLight);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param status index of the step reached, 0 for the first
     */
    public void setStatus(int status) {
        mStatus = status;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // The height is top padding, dot diameter, gap and one text line, then bottom padding,
        // with 0.5 added for rounding. For example, a radius of 10, a gap of 16 and a 32 px line
        // give 68 plus padding. resolveSize lets an exact spec, or a smaller at-most spec, win.
        int height = (int) (getPaddingTop() + mDotRadius * 2 + mTextGap + (metrics.descent - metrics.ascent) + getPaddingBottom() + 0.5f);
        // The width takes whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mSteps.length;
        // For example, a 300 px inner width and 4 steps give 75 px cells, with dot centres at
        // 37.5, 112.5, 187.5 and 262.5.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float dotY = getPaddingTop() + mDotRadius;
        // The ascent is negative, so subtracting it moves the baseline down by the text's height
        // above the baseline. This puts the top of the text mTextGap below the dot.
        float textY = dotY + mDotRadius + mTextGap - mPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + cellWidth * (i + 0.5f);
            int color = i <= mStatus ? mDoneColor : mTodoColor;
            if (i > 0) {
                mPaint.setColor(color);
                // Each segment runs from the previous centre to this one and takes this step's
                // colour. With status 1, the segment from step 0 to step 1 is accent and the
                // segment from 1 to 2 is grey.
                canvas.drawRect(x - cellWidth, dotY - mLineWidth / 2, x, dotY + mLineWidth / 2, mPaint);
            }
            mPaint.setColor(color);
            canvas.drawCircle(x, dotY, mDotRadius, mPaint);
            canvas.drawText(mSteps[i], x, textY, mPaint);
        }
    }
}
