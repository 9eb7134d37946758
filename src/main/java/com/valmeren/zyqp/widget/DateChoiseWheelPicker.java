/*
 * A three-wheel year/month/day picker that keeps the day wheel valid for the chosen month. It
 * inflates a layout, fills each wheel from constant lists and listens to all three. Changing year
 * or month recomputes the day count and shortens the day wheel. Getters read the wheels' current
 * positions; setters select a value only if it is found in its list.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.Constants;
import com.valmeren.zyqp.widget.wheelpicker.WheelPicker;

import java.util.Arrays;
import java.util.List;

public class DateChoiseWheelPicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private WheelPicker wpLeft;
    private WheelPicker wpMiddle;
    private WheelPicker wpRight;
    private String year = "";
    private String month = "";
    private String day = "";
    /**
     * Wheel contents come from Constants arrays; the day list holds the longest month.
     */
    private List<String> leftList = Arrays.asList(Constants.year);
    private List<String> middleList = Arrays.asList(Constants.month);
    private List<String> rightList = Arrays.asList(Constants.days_Big);

    public DateChoiseWheelPicker(Context context) {
        this(context, null);
    }

    public DateChoiseWheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateChoiseWheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's wheels as children of this
        // LinearLayout.
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_date_choise_wheel_picker, this);
        wpLeft = parent.findViewById(R.id.wp_left);
        wpMiddle = parent.findViewById(R.id.wp_middle);
        wpRight = parent.findViewById(R.id.wp_right);
        wpLeft.setData(leftList);
        wpMiddle.setData(middleList);
        wpRight.setData(rightList);
        wpLeft.setOnItemSelectedListener(this);
        wpMiddle.setOnItemSelectedListener(this);
        wpRight.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {

        // Only year and month selections change the day count; a day selection falls through with
        // no action.
        switch (picker.getId()) {
            case R.id.wp_left:
            case R.id.wp_middle: {
                int yearIndex = wpLeft.getCurrentItemPosition();
                int monthIndex = wpMiddle.getCurrentItemPosition();
                year = leftList.get(yearIndex);
                month = middleList.get(monthIndex);
                // Both wheel strings must parse as integers, or Integer.valueOf throws.
                int dayNumber = getMonthDay(Integer.valueOf(year), Integer.valueOf(month));//根据年、月判断每个月对应的日
                // A prefix of the full day list is shown, so day positions still index rightList
                // correctly in getDay.
                wpRight.setData(rightList.subList(0, dayNumber));
                break;
            }
        }
    }


    /**
     * February depends on leap year; April, June, September and November get 30; every other month
     * gets 31.
     */
    private int getMonthDay(int year, int month) {
        int day = 31;
        switch (month) {
            case 2:
                day = isLeapYear(year) ? 29 : 28;//判断闰平年
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            default:
                day = 31;
                break;
        }
        return day;
    }


    /**
     * Because && binds tighter than ||, a year divisible by 100 but not by 400 is not leap, while
     * one divisible by 400 is.
     */
    private boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Reads the wheel position, not the year field the setter stores.
     */
    public String getYear() {
        int currentItemPosition = wpLeft.getCurrentItemPosition();
        String s = leftList.get(currentItemPosition);
        return s;
    }

    /**
     * Empty strings or values missing from the list are ignored, leaving the wheel unchanged.
     */
    public void setYear(String year) {
        if (!TextUtils.isEmpty(year)) {
            int i = leftList.indexOf(year);
            if (i != -1) {
                this.year = year;
                wpLeft.setSelectedItemPosition(i);
            }
        }
    }

    public String getMonth() {
        int currentItemPosition = wpMiddle.getCurrentItemPosition();
        String s = middleList.get(currentItemPosition);
        return s;
    }

    public void setMonth(String month) {
        if (!TextUtils.isEmpty(month)) {
            int i = middleList.indexOf(month);
            if (i != -1) {
                this.month = month;
                wpMiddle.setSelectedItemPosition(i);
            }
        }
    }

    public String getDay() {
        int currentItemPosition = wpRight.getCurrentItemPosition();
        String s = rightList.get(currentItemPosition);
        return s;
    }

    public void setDay(String day) {
        if (!TextUtils.isEmpty(day)) {
            int i = rightList.indexOf(day);
            if (i != -1) {
                this.day = day;
                wpRight.setSelectedItemPosition(i);
            }
        }
    }
}
