package com.valmeren.zyqp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.valmeren.zyqp.R;

/**
 * A small red count badge: white centred text on a rounded red background, at least as wide as
 * it is high.
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.shape_badge_red);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        // 4dp is converted with the display density, e.g. 8px at density 2. There is no top or
        // bottom padding, so the height comes from the text and the minimum.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // Both minimums equal the background's intrinsic height, so short text gives a badge as
        // wide as it is high, and longer text only widens it.
        setMinWidth(getBackground().getIntrinsicHeight());
        setMinHeight(getBackground().getIntrinsicHeight());
    }
}
