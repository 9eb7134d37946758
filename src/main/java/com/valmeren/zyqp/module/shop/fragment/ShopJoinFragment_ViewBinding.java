/*
 * Binds ShopJoinFragment's WebView, progress bar and network-error layout by id into its fields,
 * and clears them again in unbind.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class ShopJoinFragment_ViewBinding implements Unbinder {
  private ShopJoinFragment target;

  @UiThread
  public ShopJoinFragment_ViewBinding(ShopJoinFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout used by ShopJoinFragment must contain all three ids.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopJoinFragment target = this.target;
    // A second unbind throws because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
  }
}
