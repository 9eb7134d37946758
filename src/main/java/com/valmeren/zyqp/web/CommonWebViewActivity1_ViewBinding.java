/*
 * Connects CommonWebViewActivity1's four view fields to views found by ID under a source view,
 * which is the window's decor view by default, and clears them again on unbind. Each lookup is
 * required, so a layout missing one of the IDs makes binding throw. The typed lookups also cast,
 * so osw_web must be a TecentScrollWebView.
 */
package com.valmeren.zyqp.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.TecentScrollWebView;

public class CommonWebViewActivity1_ViewBinding implements Unbinder {
  private CommonWebViewActivity1 target;

  @UiThread
  public CommonWebViewActivity1_ViewBinding(CommonWebViewActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity1_ViewBinding(CommonWebViewActivity1 target, View source) {
    this.target = target;

    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusBar'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", TecentScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity1 target = this.target;
    // unbind may run once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
  }
}
