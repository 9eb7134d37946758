/*
 * Links HomeFragment's web view, progress bar, swipe refresh layout, error layout and notice view
 * to views from its layout, and forwards clicks on the notice view to HomeFragment.onClick. The
 * notice view is also kept here, apart from the fragment field, so unbind can remove the click
 * listener after the field is cleared.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View ltvHomeNotifyView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
        View view;
        // The view is first looked up untyped and kept in view, then cast, so the same instance
        // gets both the field and the listener; a missing view fails with a message naming both
        // the field and the method.
        target.ltvHomeNotify = Utils.castView(view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.lpv_home_notify, "field 'ltvHomeNotify' and method 'onClick'"), com.game2000.zyqp.R.id.lpv_home_notify, "field 'ltvHomeNotify'", LooperTextView.class);
        ltvHomeNotifyView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.mWebView = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.rlNetworkError = null;
        target.ltvHomeNotify = null;

        // Removing the listener drops its reference to the fragment, so the view no longer holds
        // the fragment after unbinding.
        ltvHomeNotifyView.setOnClickListener(null);
        ltvHomeNotifyView = null;
    }
}
