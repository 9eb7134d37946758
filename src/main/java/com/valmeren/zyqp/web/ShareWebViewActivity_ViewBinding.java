/*
 * Connects a ShareWebViewActivity to its web view, progress bar, share container and network error
 * layout. It finds each view by id under a root view and assigns it to the matching field on the
 * activity. unbind nulls those fields and can be called only once.
 */
package com.valmeren.zyqp.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class ShareWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private ShareWebViewActivity target;

    @UiThread
    public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target, View source) {
        this.target = target;

        // Required lookups fail at once if an id is missing or a view has the wrong type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.shareContainer = Utils.findRequiredViewAsType(source, R.id.ll_share_goods_container, "field 'shareContainer'", ScrollView.class);
        target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareWebViewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.progressBar = null;
        target.shareContainer = null;
        target.rlNetworkError = null;
    }
}
