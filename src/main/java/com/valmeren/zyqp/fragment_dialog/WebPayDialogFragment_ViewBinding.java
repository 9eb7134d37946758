/*
 * Binds a WebPayDialogFragment's view tree. Six views are stored in typed fields of the dialog and
 * send clicks to onViewClick; five more are only stored. The constructor looks each view up under
 * source and throws IllegalStateException if one is missing or of the wrong type. unbind nulls all
 * eleven dialog fields and detaches the six listeners. It must follow the constructor and may run
 * only once; a second call throws.
 */
package com.valmeren.zyqp.fragment_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

/**
 * Hand-written in the shape of ButterKnife 8.8.1's generated code: the web pay dialog's views, and
 * its clickable ones sent to onViewClick.
 */
public class WebPayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeated unbind is caught.
   */
  private WebPayDialogFragment target;

  /**
   * Each of these six holds the same view as one dialog field, so its listener can still be
   * removed after the field is nulled.
   */
  private View btnConfirmView;

  private View ivAliView;

  private View ivWechatPayView;

  private View ivAliPayView;

  private View ivFreeBoxView;

  private View ivCloseView;

  @UiThread
  public WebPayDialogFragment_ViewBinding(final WebPayDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClick'");
    // castView checks that the view is a Button; any other type under btn_confirm throws at bind
    // time.
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncer's flag is shared by every such listener, so one tap blocks taps on the other
    // five until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Of the four image views for the two payment ways, mIvAli, mIvWechatPay and mIvAliPay get
    // listeners; mIvWechat, bound below, does not.
    view = Utils.findRequiredView(source, R.id.iv_ali, "field 'mIvAli' and method 'onViewClick'");
    target.mIvAli = Utils.castView(view, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    ivAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_pay, "field 'mIvWechatPay' and method 'onViewClick'");
    target.mIvWechatPay = Utils.castView(view, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
    ivWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ali_pay, "field 'mIvAliPay' and method 'onViewClick'");
    target.mIvAliPay = Utils.castView(view, R.id.iv_ali_pay, "field 'mIvAliPay'", ImageView.class);
    ivAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_box, "field 'mIvFreeBox' and method 'onViewClick'");
    target.mIvFreeBox = Utils.castView(view, R.id.iv_free_box, "field 'mIvFreeBox'", ImageView.class);
    ivFreeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These five are stored without listeners. findRequiredViewAsType looks up and type-checks in
    // one call, throwing IllegalStateException on a missing or mistyped view.
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
    target.mCstlFreeToLeague = Utils.findRequiredViewAsType(source, R.id.cstl_free_to_league, "field 'mCstlFreeToLeague'", ConstraintLayout.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'mTvWechatPay'", TextView.class);
    target.mTvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'mTvAliPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    // Each line is a plain assignment, so the order of clearing, which differs from the order of
    // binding, has no effect.
    target.mLlPayInfo = null;
    target.mBtnConfirm = null;
    target.mCstlFreeToLeague = null;
    target.mIvWechatPay = null;
    target.mIvAliPay = null;
    target.mIvWechat = null;
    target.mIvAli = null;
    target.mIvFreeBox = null;
    target.mTvWechatPay = null;
    target.mTvAliPay = null;
    target.mIvClose = null;

    // Detaching the listeners drops the anonymous classes that still reference the dialog.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivAliView.setOnClickListener(null);
    ivAliView = null;
    ivWechatPayView.setOnClickListener(null);
    ivWechatPayView = null;
    ivAliPayView.setOnClickListener(null);
    ivAliPayView = null;
    ivFreeBoxView.setOnClickListener(null);
    ivFreeBoxView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
