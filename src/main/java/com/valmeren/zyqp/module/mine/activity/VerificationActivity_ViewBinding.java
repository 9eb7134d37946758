/*
 * Connects a VerificationActivity to its views. The constructor fills the activity's two
 * payment-icon image fields and makes the cstl_wechat_pay row, the cstl_ali_pay row and the
 * btn_verify_now button pass their clicks to the activity's onViewClick. The clicked views are
 * kept in fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public final class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View cstlWechatPayView;

  private View cstlAliPayView;

  private View btnVerifyNowView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Searches from the window's decor view, so the ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
    target.mIvAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'mIvAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cstl_wechat_pay, "method 'onViewClick'");
    cstlWechatPayView = view;
    // Debounced so a fast double tap reaches onViewClick once; all three views share that handler,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cstl_ali_pay, "method 'onViewClick'");
    cstlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.btn_verify_now, "method 'onViewClick'");
    btnVerifyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWechatPay = null;
    target.mIvAliPay = null;

    // Removes the listeners, which capture the activity, before dropping the view references.
    cstlWechatPayView.setOnClickListener(null);
    cstlWechatPayView = null;
    cstlAliPayView.setOnClickListener(null);
    cstlAliPayView = null;
    btnVerifyNowView.setOnClickListener(null);
    btnVerifyNowView = null;
  }
}
