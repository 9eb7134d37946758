/*
 * Builds five star ImageViews in the constructor, each tagged with its 1-based position and
 * sending its clicks to this view. A tap stores that position as mRating, redraws through
 * showRating, and then tells the listener if one is set.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valmeren.zyqp.R;

/**
 * Five stars in a row. Tapping star n sets the rating to n (starting full, at 5) and reports it.
 */
public class MyRatingBar extends LinearLayout implements View.OnClickListener {

    private static final int STAR_COUNT = 5;

    private float mRating = STAR_COUNT;
    private OnRateChangeListener mOnRateChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4dp rounded to whole pixels by adding 0.5 before truncating, e.g. density 2.75 gives
        // 11.5, which becomes 11.
        int margin = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = margin;
            star.setTag(i + 1);
            star.setOnClickListener(this);
            addView(star, params);
        }
        showRating();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in the constructor, so taps only give whole ratings from 1 to
        // 5.
        mRating = (int) v.getTag();
        showRating();
        if (mOnRateChangeListener != null) {
            mOnRateChangeListener.onRateChange(mRating);
        }
    }

    private void showRating() {
        // Star i is on when i < mRating. A rating of 3 lights children 0 to 2 and turns 3 and 4
        // off.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mRating ? R.drawable.icon_star_on : R.drawable.icon_star_off);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        mOnRateChangeListener = onRateChangeListener;
    }

    public interface OnRateChangeListener {
        void onRateChange(float rate);
    }
}
