/*
 * Binds GoodsDetailWebViewActivity2's web view, progress bar, error layout, notify text and title
 * text by id from a root view. It also routes clicks on fl_back to the activity's onClick through
 * a debouncing listener. The constructor fills the fields; unbind nulls them, detaches the click
 * listener and drops the stored view.
 */
package com.valmeren.zyqp.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class GoodsDetailWebViewActivity2_ViewBinding implements Unbinder {
  private GoodsDetailWebViewActivity2 target;

  private View view7f090115;

  @UiThread
  public GoodsDetailWebViewActivity2_ViewBinding(GoodsDetailWebViewActivity2 target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailWebViewActivity2_ViewBinding(final GoodsDetailWebViewActivity2 target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    target.ltvGoodsNotify = Utils.findRequiredViewAsType(source, R.id.lpv_goods_notify, "field 'ltvGoodsNotify'", LooperTextView.class);
    // The tv_title id is taken from a different package's R class than the other ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The clicked view is kept in a field so unbind can remove its listener later.
    view7f090115 = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f090115.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailWebViewActivity2 target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
    target.ltvGoodsNotify = null;
    target.mTvTitle = null;

    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
