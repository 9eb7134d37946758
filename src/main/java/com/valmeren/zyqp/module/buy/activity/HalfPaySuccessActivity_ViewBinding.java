/*
 * Binds the half-payment success screen for a HalfPaySuccessActivity. It stores only the title bar
 * on the activity and routes the clicks of nine views to the activity's onViewClick. unbind()
 * undoes both and may run only once after construction.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public final class HalfPaySuccessActivity_ViewBinding implements Unbinder {
  private HalfPaySuccessActivity target;

  /**
   * The nine View fields are kept only so unbind() can remove the listeners set on those views.
   */
  private View view7f0900c7;

  private View view7f09017c;

  private View view7f09017d;

  private View view7f09017e;

  private View view7f09017f;

  private View view7f090385;

  private View view7f0903e0;

  private View view7f09037c;

  private View view7f09006e;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set or
   * the required lookups throw.
   */
  @UiThread
  public HalfPaySuccessActivity_ViewBinding(HalfPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HalfPaySuccessActivity_ViewBinding(final HalfPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // mTitlebar is the only view stored on the activity, and it gets no listener.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", Toolbar.class);
    // Click-only views are found without a cast because only their listener matters; a missing id
    // still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.cstl_goods_a, "method 'onViewClick'");
    view7f0900c7 = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until the main
    // thread's next message. All nine listeners pass the clicked view, so onViewClick can tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.iv_goods_b_1, "method 'onViewClick'");
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.iv_goods_b_2, "method 'onViewClick'");
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.iv_goods_b_3, "method 'onViewClick'");
    view7f09017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.iv_goods_b_4, "method 'onViewClick'");
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_b, "method 'onViewClick'");
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_page, "method 'onViewClick'");
    view7f0903e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClick'");
    view7f09037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClick'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulling this.target first makes a second call throw.
   */
  @Override
  public void unbind() {
    HalfPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;

    // Listeners capture the constructor's target parameter, so they must be removed here, or the
    // views would keep calling and referencing the activity.
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
