/*
 * Binds five views from the inflated layout onto a TradeFragment2's fields when constructed, and
 * clears them again in unbind. Each lookup throws if the id is absent or the view has another
 * type, so the layout must contain all five.
 */
package com.valmeren.zyqp.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class TradeFragment2_ViewBinding implements Unbinder {
  private TradeFragment2 target;

  @UiThread
  public TradeFragment2_ViewBinding(TradeFragment2 target, View source) {
    this.target = target;

    // The description string names the field, so a missing view can be traced to it in the error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragment2 target = this.target;
    // Clearing target on the first call makes any later unbind throw instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
    target.swipeRefreshLayout = null;
    target.pbLoading = null;
  }
}
