// Hand-written in the shape of ButterKnife 8.8.1's generated code (committed as source, no annotation processor).
package com.valmeren.zyqp.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

/**
 * Wires two views of the fragment to its onViewClick and undoes that on unbind. It keeps the views
 * in its own fields rather than writing fields on the fragment.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  private View llGoodsDetailView;

  private View btnLeagueView;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent in source; the string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_goods_detail, "method 'onViewClick'");
    llGoodsDetailView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_league, "method 'onViewClick'");
    btnLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the inner classes.
    llGoodsDetailView.setOnClickListener(null);
    llGoodsDetailView = null;
    btnLeagueView.setOnClickListener(null);
    btnLeagueView = null;
  }
}
