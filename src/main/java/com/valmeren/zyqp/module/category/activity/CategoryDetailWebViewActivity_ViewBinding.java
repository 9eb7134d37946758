/*
 * Binds and releases the three views the web-view activity uses. The constructor looks each one up
 * by id in the given root and assigns it to the activity's field, and unbind sets those fields
 * back to null.
 */
package com.valmeren.zyqp.module.category.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class CategoryDetailWebViewActivity_ViewBinding implements Unbinder {
  private CategoryDetailWebViewActivity target;

  @UiThread
  public CategoryDetailWebViewActivity_ViewBinding(CategoryDetailWebViewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDetailWebViewActivity_ViewBinding(CategoryDetailWebViewActivity target,
      View source) {
    this.target = target;

    // A view that is missing from the root, or is of another type, makes the lookup throw, with
    // the quoted field name in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailWebViewActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
  }
}
