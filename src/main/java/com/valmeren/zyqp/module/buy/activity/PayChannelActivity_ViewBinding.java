/*
 * Binds a PayChannelActivity's views. Ten views go into typed fields of the activity, and five of
 * them also send clicks to onViewClicked. The one-argument constructor uses the activity's decor
 * view as the lookup root, so it must run after the content view is set or the first lookup
 * throws. unbind nulls the ten fields and removes the five listeners, and may run only once.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class PayChannelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PayChannelActivity target;

  /**
   * These five keep the clickable views in binding order, rl_wechat_pay, rl_ali_pay, btn_to_pay,
   * tv_total_sales and tv_express_money, so unbind can detach their listeners.
   */
  private View view7f090294;

  private View view7f090279;

  private View view7f09007b;

  private View view7f090456;

  private View view7f09039b;

  @UiThread
  public PayChannelActivity_ViewBinding(PayChannelActivity target) {
    // The decor view is the root of the whole window, so every view the activity has set as
    // content can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayChannelActivity_ViewBinding(final PayChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and type-checks at once; a missing id or a view that is not
    // an ImageView throws IllegalStateException.
    target.ivSelectWechat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'ivSelectWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onViewClicked'");
    // rlWechatPay must be a RelativeLayout; castView throws IllegalStateException otherwise.
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
    view7f090294 = view;
    // The shared debouncing flag means a tap on any of the five clickable views briefly blocks
    // taps on the others until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked, which must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    target.ivSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'ivSelectAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnToPay must be a Button and is clickable like the two payment rows above.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'tv14'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'tv10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total_sales, "field 'tvTotalMoney' and method 'onViewClicked'");
    target.tvTotalMoney = Utils.castView(view, R.id.tv_total_sales, "field 'tvTotalMoney'", TextView.class);
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express_money, "field 'tvExpressMoney' and method 'onViewClicked'");
    target.tvExpressMoney = Utils.castView(view, R.id.tv_express_money, "field 'tvExpressMoney'", TextView.class);
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDiscountMoney is stored with no listener, unlike the two money views bound just before it.
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call always fails at the check above.
    this.target = null;

    // After these assignments, code in the activity that reads any of the ten view fields gets
    // null.
    target.ivSelectWechat = null;
    target.rlWechatPay = null;
    target.ivSelectAli = null;
    target.rlAliPay = null;
    target.btnToPay = null;
    target.tv14 = null;
    target.tv10 = null;
    target.tvTotalMoney = null;
    target.tvExpressMoney = null;
    target.tvDiscountMoney = null;

    // Removing each listener frees the anonymous class that captured target.
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
  }
}
