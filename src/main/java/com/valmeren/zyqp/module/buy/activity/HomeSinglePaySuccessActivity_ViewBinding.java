/*
 * Wires two buttons on the pay-success screen to the activity's onViewClick handler, with
 * debounced click listeners. The buttons are kept only so unbind can detach those listeners; no
 * view fields are set on the activity. The one-argument constructor searches from the window's
 * decor view, and unbind throws if it is called twice.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public final class HomeSinglePaySuccessActivity_ViewBinding implements Unbinder {
  private HomeSinglePaySuccessActivity target;

  private View btnCheckOrderView;
  private View btnGoIndexView;

  @UiThread
  public HomeSinglePaySuccessActivity_ViewBinding(HomeSinglePaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSinglePaySuccessActivity_ViewBinding(final HomeSinglePaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_check_order, "method 'onViewClick'");
    btnCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_index, "method 'onViewClick'");
    btnGoIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were bound here, so unbinding only clears the two listeners and the
    // stored buttons.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCheckOrderView.setOnClickListener(null);
    btnCheckOrderView = null;
    btnGoIndexView.setOnClickListener(null);
    btnGoIndexView = null;
  }
}
