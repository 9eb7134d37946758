/*
 * Wires four views from the store web fragment's layout into that fragment's fields, and clears
 * them again. The constructor finds each view by id under the given root and casts it to the
 * field's type. unbind nulls those fields and the held target, so it can succeed only once per
 * binding.
 */
package com.valmeren.zyqp.module.store.store;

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

public class StoreWebViewFragment_ViewBinding implements Unbinder {
  private StoreWebViewFragment target;

  @UiThread
  public StoreWebViewFragment_ViewBinding(StoreWebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    target.ltvHomeNotify = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.lpv_home_notify, "field 'ltvHomeNotify'", LooperTextView.class);
    target.pcflContainer = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.pcfl_container, "field 'pcflContainer'", CusPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreWebViewFragment target = this.target;
    // A second unbind finds target already null and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.rlNetworkError = null;
    target.ltvHomeNotify = null;
    target.pcflContainer = null;
  }
}
