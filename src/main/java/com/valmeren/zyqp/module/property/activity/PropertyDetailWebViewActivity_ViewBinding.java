/*
 * Butter Knife binding for the detail activity. The constructor looks up the web view, progress
 * bar and error overlay by id in the given root, which defaults to the window's decor view, and
 * stores them in the activity's fields. unbind clears those fields again.
 */
package com.valmeren.zyqp.module.property.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class PropertyDetailWebViewActivity_ViewBinding implements Unbinder {
  private PropertyDetailWebViewActivity target;

  @UiThread
  public PropertyDetailWebViewActivity_ViewBinding(PropertyDetailWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDetailWebViewActivity_ViewBinding(PropertyDetailWebViewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different view
    // type, so the layout must contain all three views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyDetailWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
  }
}
