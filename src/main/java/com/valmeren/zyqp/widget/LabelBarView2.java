/*
 * Builds a label bar from the LabelBarView styleable but inflates layout_labelbar_view2 into
 * itself. The constructor copies each attribute out, recycles the array and finds the child views.
 * It then applies, in order, the icon, the texts, the colors, the left width, the trailing icon's
 * visibility and margin, and the right text with its style and size. The text setters ignore null
 * or empty strings, so the layout's own text stays until a non-empty value arrives. No length
 * filter or background is set.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;

public class LabelBarView2 extends LinearLayout {
	TextView tvLeftText;
	private TextView tvMiddleText;
	TextView tvRightText;
	ImageView ivRightIcon;
	private MaterialBadgeTextView mbtvCount;
	private ImageView ivIcon;

	public LabelBarView2(Context context) {
		this(context, null);
	}

	public LabelBarView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelBarView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Shares the LabelBarView styleable, so the same attribute indices apply; absent values
		// take the defaults given as second arguments.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelBarView, 0, 0);
		String leftText = array.getString(3);
		String middleText = array.getString(7);
		int leftTextColor = array.getColor(4, -1);
		int middleTextColor = array.getColor(8, -1);
		float leftTextWidth = array.getDimension(6, -1);
		int rightIconState = array.getInt(11, View.INVISIBLE);
		String rightText = array.getString(12);
		int rightTextColor = array.getColor(13, -1);
		// The -1 color defaults cannot be told from an explicit value, so hasValue decides which
		// colors are applied.
		boolean hasLeftTextColor = array.hasValue(4);
		boolean hasMiddleTextColor = array.hasValue(8);
		boolean hasRightTextColor = array.hasValue(13);
		int rightTextStyle = array.getInt(16, Typeface.NORMAL);
		// The 14dp default is converted to pixels because setRightTextSize takes raw pixels.
		float rightTextSize = array.getDimension(15, dip2px(14));
		float iconMarginLeft = array.getDimension(2, -1);
		float rightIconMargin = array.getDimension(10, -1);
		Drawable iconDrawable = array.getDrawable(1);
		// All values are copied out before recycle, since the TypedArray is unusable afterwards.
		array.recycle();
		// Inflating with this view as root attaches the children here, so findViewById on the
		// returned view reaches them.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_labelbar_view2, this);
		tvLeftText = view.findViewById(R.id.tv_lab_left_text);
		tvMiddleText = view.findViewById(R.id.tv_lab_middle_text);
		tvRightText = view.findViewById(R.id.tv_lab_right_text);
		ivRightIcon = view.findViewById(R.id.iv_lab_right_icon);
		mbtvCount = view.findViewById(R.id.mbtv_count);
		ivIcon = view.findViewById(R.id.iv_icon);
		if (iconDrawable != null) {
			ivIcon.setVisibility(VISIBLE);
			ivIcon.setImageDrawable(iconDrawable);
		}
		// The left margin only applies when the icon was made visible above; the cast requires
		// RelativeLayout params in layout_labelbar_view2.
		if (iconMarginLeft != -1 && ivIcon.getVisibility() == VISIBLE) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
			params.leftMargin = (int) iconMarginLeft;
			ivIcon.setLayoutParams(params);
		}
		setLeftText(leftText);
		setMiddleText(middleText);
		if (hasLeftTextColor) {
			tvLeftText.setTextColor(leftTextColor);
		}
		if (hasMiddleTextColor) {
			tvMiddleText.setTextColor(middleTextColor);
		}
		if (hasRightTextColor) {
			tvRightText.setTextColor(rightTextColor);
		}
		// Pixels are turned back into dp because setLeftTextWidth converts with dip2px; 90px at
		// density 3 becomes 30, then 90. An absent -1 stays negative and is skipped.
		setLeftTextWidth(leftTextWidth / getResources().getDisplayMetrics().density);
		// Must precede setRightIconMargin, which only acts on a visible icon.
		showRightIcon(rightIconState);
		setRightIconMargin(rightIconMargin);
		setRightText(rightText);
		setRightTextStyle(rightTextStyle);
        setRightTextSize(rightTextSize);
	}

	/**
	 * Zero, negative or hidden-icon cases leave the layout's right margin as it is.
	 */
	private void setRightIconMargin( float rightIconMargin) {
		if (ivRightIcon.getVisibility() == VISIBLE && rightIconMargin > 0) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRightIcon.getLayoutParams();
			params.rightMargin = (int) rightIconMargin;
			ivRightIcon.setLayoutParams(params);
		}
	}

	private void setRightTextSize(float rightTextSize) {
		tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
	}

	private void setRightTextStyle(int rightTextStyle) {
		tvRightText.setTypeface(Typeface.defaultFromStyle(rightTextStyle));
	}

	/**
	 * Writes into the existing layout params in place; widths of zero or below are ignored.
	 */
	public void setLeftTextWidth(float leftTextWidth) {
		if (leftTextWidth > 0) {
			int width = dip2px((float) leftTextWidth);
			tvLeftText.getLayoutParams().width = width;
		}
	}

	public void setLeftTextColor(int leftTextColor) {
		if (leftTextColor != -1) {
			tvLeftText.setTextColor(leftTextColor);
		}
	}

	public void setMiddleTextColor(int middleTextColor){
	    if( middleTextColor != -1){
			tvMiddleText.setTextColor(middleTextColor);
		}
	}

	public void setRightTextColor(int rightTextColor) {
		if (rightTextColor != -1) {
			tvRightText.setTextColor(rightTextColor);
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so this setter cannot blank the view; either
	 * value keeps the current text.
	 */
	public void setMiddleText(String middleText){
	    if( !TextUtils.isEmpty(middleText)){
			tvMiddleText.setText(middleText);
		}
	}

	public void setLeftText(String leftText) {
		if( !TextUtils.isEmpty(leftText)){
			tvLeftText.setText(leftText);
		}
	}

	public String getRightText() {
		return tvRightText.getText().toString();
	}

	/**
	 * Same empty rule as the other text setters, so the right text can't be cleared through it.
	 */
	public void setRightText(String rightText) {
		if( !TextUtils.isEmpty(rightText)){
			tvRightText.setText( rightText);
		}
	}

	/**
	 * Only 0, which equals View.VISIBLE, shows the icon; other values make it INVISIBLE, keeping
	 * its space.
	 */
	public void showRightIcon(int state) {
		if (state == 0) {
			ivRightIcon.setVisibility(VISIBLE);
		} else {
			ivRightIcon.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Counts over 99 collapse to "99+", so 250 shows "99+"; zero or negative hides the badge.
	 */
	public void setRightCount(int count){
	    if(count > 0){
			mbtvCount.setVisibility(VISIBLE);
			if(count > 99){
			    mbtvCount.setText("99+");
			}else{
				mbtvCount.setText(String.valueOf(count));
			}
		}else{
			mbtvCount.setVisibility(INVISIBLE);
		}
	}

	/**
	 * The 0.5 makes the int cast round to nearest; 3dp at density 1.5 is 4.5, which becomes 5.
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
