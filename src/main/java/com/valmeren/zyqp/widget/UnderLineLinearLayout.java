package com.valmeren.zyqp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.valmeren.zyqp.R;

/**
 * A vertical list of trace rows with a time line down its left edge: a dot beside each row's
 * first line, joined by a vertical line. The first row's dot is larger and in the accent colour.
 * Rows are added with addView; the left padding leaves room for the line.
 */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineX;
    private final float mDotRadius;
    private final float mFirstDotRadius;
    private final float mDotTop;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mLineX = dp(20);
        mDotRadius = dp(4);
        mFirstDotRadius = dp(6);
        mDotTop = dp(16);
        if (getPaddingLeft() < mLineX * 2) {
            setPadding((int) (mLineX * 2), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float firstY = getChildAt(0).getTop() + mDotTop;
        float lastY = getChildAt(count - 1).getTop() + mDotTop;
        mPaint.setColor(getResources().getColor(R.color.colorLine));
        canvas.drawRect(mLineX - dp(0.5f), firstY, mLineX + dp(0.5f), lastY, mPaint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float y = child.getTop() + mDotTop;
            if (i == 0) {
                mPaint.setColor(getResources().getColor(R.color.colorWidgetAccent));
                canvas.drawCircle(mLineX, y, mFirstDotRadius, mPaint);
            } else {
                mPaint.setColor(getResources().getColor(R.color.colorWidgetTextLight));
                canvas.drawCircle(mLineX, y, mDotRadius, mPaint);
            }
        }
    }
}
