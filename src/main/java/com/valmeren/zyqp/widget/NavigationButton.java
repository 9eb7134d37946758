package com.valmeren.zyqp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valmeren.zyqp.R;

/**
 * One tab of NavFragment2's bottom bar: its label and icon come from the layout, as does the
 * class of the fragment it shows (navFragment). The fragment is made on the tab's first selection.
 */
public class NavigationButton extends TextView {

    private String mClx;
    private Fragment mFragment;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationButton);
        init(array.getString(R.styleable.NavigationButton_navFragment));
        array.recycle();
    }

    void init(String clx) {
        mClx = clx;
        mFragment = null;
    }

    String getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    void setFragment(Fragment fragment) {
        mFragment = fragment;
    }
}
