/*
 * Fills the four view fields of a HomeItemFragment by looking up their ids in the given root view,
 * and unbind sets them back to null. The constructor needs the inflated layout, and each binding
 * can be unbound only once.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class HomeItemFragment_ViewBinding implements Unbinder {
  private HomeItemFragment target;

  @UiThread
  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if a view is missing or has
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    target.ltvHomeNotify = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.lpv_home_notify, "field 'ltvHomeNotify'", LooperTextView.class);
    target.pcflContainer = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.pcfl_container, "field 'pcflContainer'", CusPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.rlNetworkError = null;
    target.ltvHomeNotify = null;
    target.pcflContainer = null;
  }
}
