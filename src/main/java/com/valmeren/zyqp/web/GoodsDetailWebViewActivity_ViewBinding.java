/*
 * Connects a GoodsDetailWebViewActivity to the views in its layout. It finds each view by id under
 * a root view and stores it in a field on the activity. It also routes clicks on the back button
 * to the activity's onClick. The constructor fills every field at once. unbind later clears those
 * fields and detaches the click listener; a second unbind throws. Each lookup is required, so a
 * missing id or a view of the wrong type fails during construction rather than on first use.
 */
package com.valmeren.zyqp.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class GoodsDetailWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
     */
    private GoodsDetailWebViewActivity target;

    /**
     * Keeps the back button view so unbind can still detach its listener after the activity's
     * ivBack field has been nulled.
     */
    private View view7f090169;

    @UiThread
    public GoodsDetailWebViewActivity_ViewBinding(GoodsDetailWebViewActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailWebViewActivity_ViewBinding(final GoodsDetailWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
        target.ltvGoodsNotify = Utils.findRequiredViewAsType(source, R.id.lpv_goods_notify, "field 'ltvGoodsNotify'", LooperTextView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.flToolbarBg = Utils.findRequiredViewAsType(source, R.id.fl_toolbar_bg, "field 'flToolbarBg'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once and then cast, because the same view serves as both the ivBack field and
        // the click source; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090169 = view;
        // ButterKnife's debouncing listener, so a burst of taps on back does not reach onClick
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the guard above.
        this.target = null;

        target.mWebView = null;
        target.progressBar = null;
        target.rlNetworkError = null;
        target.ltvGoodsNotify = null;
        target.ivCollect = null;
        target.mTitlebar = null;
        target.mToolbar = null;
        target.flToolbarBg = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.pbLoading = null;

        // Removes the listener, which captures the activity, so the view no longer refers to it.
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
    }
}
