/*
 * Builds a one-row label bar by inflating layout_labelbar_view into itself. It then styles the
 * inflated left, middle and right texts, a leading icon, a trailing icon and a count badge. The
 * three-argument constructor copies every styled attribute out and recycles the array before it
 * looks up the child views. It then pushes each value through the same setters callers use later.
 * Because setRightIconMargin only acts on a visible icon, showRightIcon has to run before it.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;

public class LabelBarView extends LinearLayout {
	TextView tvLeftText;
	private TextView tvMiddleText;
	TextView tvRightText;
	ImageView ivRightIcon;
	private MaterialBadgeTextView mbtvCount;
	private ImageView ivIcon;

	public LabelBarView(Context context) {
		this(context, null);
	}

	public LabelBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attributes are read by their index in the LabelBarView styleable, so each number must
		// match that attribute's position there; absent attributes fall back to the second
		// argument.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelBarView, 0, 0);
		String leftText = array.getString(3);
		String middleText = array.getString(7);
		String rightText = array.getString(12);
		int leftTextColor = array.getColor(4, -1);
		int middleTextColor = array.getColor(8, -1);
		int rightTextColor = array.getColor(13, -1);
		// getColor falls back to -1 when the attribute is absent, so hasValue is read separately
		// to tell an explicit color from that default.
		boolean hasLeftTextColor = array.hasValue(4);
		boolean hasMiddleTextColor = array.hasValue(8);
		boolean hasRightTextColor = array.hasValue(13);
		// -1 marks an absent width or margin; the later checks test for -1 or for values above
		// zero.
		float leftTextWidth = array.getDimension(6, -1);
		// Integer.MAX_VALUE as the maximum length leaves the text unlimited when no limit is
		// given.
		int leftTextLength = array.getInt(5, Integer.MAX_VALUE);
		int middleTextLength = array.getInt(9, Integer.MAX_VALUE);
		int rightTextLength = array.getInt(14, Integer.MAX_VALUE);
		// The default View.INVISIBLE is not 0, and showRightIcon shows the icon only for 0, so an
		// absent attribute leaves it hidden.
		int rightIconState = array.getInt(11, View.INVISIBLE);
		int rightTextStyle = array.getInt(16, Typeface.NORMAL);
		// The 14dp default goes through dip2px because setRightTextSize takes raw pixels; at
		// density 2 it becomes 28.
		float rightTextSize = array.getDimension(15, dip2px(14));
		float iconMarginLeft = array.getDimension(2, -1);
		float rightIconMargin = array.getDimension(10, -1);
		int background = array.getResourceId(0, R.drawable.shape_mine_item_bg);
		Drawable iconDrawable = array.getDrawable(1);
		// Every value is copied out above, since a TypedArray must not be read after recycle.
		array.recycle();
		// Inflating with this view as root attaches the layout's children to the bar, so
		// findViewById on the returned view finds them.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_labelbar_view, this);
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
		// The margin is applied only while the icon is visible, so it depends on the drawable
		// check above; the cast requires RelativeLayout params from the inflated layout.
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
		// getDimension already returns pixels, so dividing by density turns the value back into
		// dp, which setLeftTextWidth converts again. For example, 120px at density 2 becomes 60,
		// then 120 again. The absent value -1 stays negative and is skipped.
		setLeftTextWidth(leftTextWidth / getResources().getDisplayMetrics().density);
		setLeftTextLength(leftTextLength);
		setMiddleTextLength(middleTextLength);
		setRightTextLength(rightTextLength);
		// Visibility is set first because setRightIconMargin only applies to a visible icon.
		showRightIcon(rightIconState);
		setRightIconMargin(rightIconMargin);
		setRightText(rightText);
		setRightTextStyle(rightTextStyle);
        setRightTextSize(rightTextSize);

		setBackgroundResource(background);
	}

	/**
	 * Replaces any filters already on the view with a single LengthFilter of the given maximum.
	 */
	private void setLeftTextLength(int leftTextLength){
		tvLeftText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(leftTextLength)});
	}

	private void setMiddleTextLength(int middleTextLength){
		tvMiddleText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(middleTextLength)});
	}

	private void setRightTextLength(int rightTextLength){
		tvRightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rightTextLength)});
	}

	/**
	 * Only a positive margin on a visible icon is written, so -1, zero and a hidden icon leave the
	 * layout's margin unchanged.
	 */
	private void setRightIconMargin( float rightIconMargin) {
		if (ivRightIcon.getVisibility() == VISIBLE && rightIconMargin > 0) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRightIcon.getLayoutParams();
			params.rightMargin = (int) rightIconMargin;
			ivRightIcon.setLayoutParams(params);
		}
	}

	/**
	 * The size is taken as raw pixels, matching what getDimension returns.
	 */
	private void setRightTextSize(float rightTextSize) {
		tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
	}

	private void setRightTextStyle(int rightTextStyle) {
		tvRightText.setTypeface(Typeface.defaultFromStyle(rightTextStyle));
	}

	/**
	 * Takes a width in dp, converts it with dip2px and writes it into the existing layout params
	 * without calling setLayoutParams; zero or below leaves the width alone.
	 */
	public void setLeftTextWidth(float leftTextWidth) {
		if (leftTextWidth > 0) {
			int width = dip2px((float) leftTextWidth);
			tvLeftText.getLayoutParams().width = width;
		}
	}

	public void setLeftTextColor(int leftTextColor) {
		// -1 is the "not set" value, so the layout's color stays.
		if (leftTextColor != -1) {
			tvLeftText.setTextColor(leftTextColor);
		}
	}

	/**
	 * Follows the same -1 rule as setLeftTextColor.
	 */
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

	public void setMiddleText(String text){
	    tvMiddleText.setText(text);
	}

	public void setLeftText(String text) {
		tvLeftText.setText(text);
	}

	public String getRightText() {
		return tvRightText.getText().toString();
	}

	public void setRightText(String text) {
		tvRightText.setText( text);
	}

	/**
	 * Only 0, the value of View.VISIBLE, shows the icon; any other value, including GONE, becomes
	 * INVISIBLE, so the icon keeps its space.
	 */
	public void showRightIcon(int state) {
		if (state == 0) {
			ivRightIcon.setVisibility(VISIBLE);
		} else {
			ivRightIcon.setVisibility(INVISIBLE);
		}
	}

	/**
	 * For example, 5 shows "5" and 150 shows "99+"; zero or a negative count hides the badge but
	 * keeps its space.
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
	 * Adds 0.5 before the int cast to round to the nearest pixel; 3dp at density 1.5 gives 4.5 +
	 * 0.5, which becomes 5.
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
