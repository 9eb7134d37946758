/*
 * Links HomeFragment4's six @BindView fields to views found by ID in the inflated layout and
 * clears them on unbind. Each lookup is required, so a missing view or one of the wrong type makes
 * the constructor fail instead of leaving a null field.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.TecentScrollWebView;

public class HomeFragment4_ViewBinding implements Unbinder {
    private HomeFragment4 target;

    @UiThread
    public HomeFragment4_ViewBinding(HomeFragment4 target, View source) {
        this.target = target;

        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mLlContainer'", LinearLayout.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", TecentScrollWebView.class);
        target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
        target.ltvHomeNotify = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.lpv_home_notify, "field 'ltvHomeNotify'", LooperTextView.class);
        target.pcflContainer = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.pcfl_container, "field 'pcflContainer'", CusPtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of doing nothing; after this,
        // the fragment's view fields stay null until a new binding is made.
        this.target = null;

        target.mLlContainer = null;
        target.mTvSearch = null;
        target.mWebView = null;
        target.rlNetworkError = null;
        target.ltvHomeNotify = null;
        target.pcflContainer = null;
    }
}
