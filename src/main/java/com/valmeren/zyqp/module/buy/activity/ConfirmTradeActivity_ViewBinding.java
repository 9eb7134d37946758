/*
 * Binds the confirm-order screen's views to fields on a ConfirmTradeActivity and routes four of
 * its views' clicks to that activity's onClick. The constructor runs once per screen: it looks up
 * each view under the given root, stores it on the activity, and for clickable views keeps the
 * View in a private field and attaches a debounced listener. unbind() reverses this: it must come
 * after construction and may run only once, because it clears the activity's fields and then
 * detaches every listener it attached.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.LabelBarView2;
import com.valmeren.zyqp.widget.RoundImageView;

public class ConfirmTradeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to mean the bindings were
   * already cleared.
   */
  private ConfirmTradeActivity target;

  /**
   * The four View fields hold the clickable views only so unbind() can remove their listeners;
   * nothing else reads them.
   */
  private View view7f090164;

  private View view7f0901b4;

  private View view7f0903ff;

  private View view7f09016c;

  /**
   * Uses the window's decor view as the lookup root, so it works only after the activity's layout
   * is set; before that every required lookup throws.
   */
  @UiThread
  public ConfirmTradeActivity_ViewBinding(ConfirmTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing under source or has the wrong
   * type, so a layout lacking any of these views fails here, not later on a null field.
   */
  @UiThread
  public ConfirmTradeActivity_ViewBinding(final ConfirmTradeActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A clickable view is found once and then cast, so the same View object becomes the activity
    // field, the kept reference and the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_address_more, "field 'ivAddressMore' and method 'onClick'");
    target.ivAddressMore = Utils.castView(view, R.id.iv_address_more, "field 'ivAddressMore'", ImageView.class);
    view7f090164 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread's
    // next message runs, so a quick double tap calls onClick only once. Each listener passes the
    // clicked view p0, so one onClick serves all four views and can tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.riv1 = Utils.findRequiredViewAsType(source, R.id.riv_1, "field 'riv1'", RoundImageView.class);
    target.riv2 = Utils.findRequiredViewAsType(source, R.id.riv_2, "field 'riv2'", RoundImageView.class);
    target.riv3 = Utils.findRequiredViewAsType(source, R.id.riv_3, "field 'riv3'", RoundImageView.class);
    target.rlDotContainer = Utils.findRequiredViewAsType(source, R.id.rl_dot_container, "field 'rlDotContainer'", RelativeLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.llServerInfo = Utils.findRequiredViewAsType(source, R.id.ll_server_info, "field 'llServerInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lbv2_discount, "field 'lbv2Discount' and method 'onClick'");
    target.lbv2Discount = Utils.castView(view, R.id.lbv2_discount, "field 'lbv2Discount'", LabelBarView2.class);
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids bound here decide which views these fields get, even where the field names differ
    // from the ids (tv_total_sales, tv_discount_coupon).
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'tvTotalMoney'", TextView.class);
    target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'tvFreightMoney'", TextView.class);
    target.tvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvExpressMoney'", TextView.class);
    target.tvBoringMoneyDeduction = Utils.findRequiredViewAsType(source, R.id.tv_boring_money_deduction, "field 'tvBoringMoneyDeduction'", TextView.class);
    target.tvBalanceDeduction = Utils.findRequiredViewAsType(source, R.id.tv_balance_deduction, "field 'tvBalanceDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_immediately, "field 'tvPayImmediately' and method 'onClick'");
    target.tvPayImmediately = Utils.castView(view, R.id.tv_pay_immediately, "field 'tvPayImmediately'", TextView.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.clMultiContainer = Utils.findRequiredViewAsType(source, R.id.cl_multi_container, "field 'clMultiContainer'", ConstraintLayout.class);
    target.clSingleContainer = Utils.findRequiredViewAsType(source, R.id.cl_single_container, "field 'clSingleContainer'", LinearLayout.class);
    target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
    target.llDiscountContainer = Utils.findRequiredViewAsType(source, R.id.ll_discount_container, "field 'llDiscountContainer'", LinearLayout.class);
    target.tv27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'tv27'", TextView.class);
    target.tv28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'tv28'", TextView.class);
    target.tvDiamondsInfo = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_info, "field 'tvDiamondsInfo'", TextView.class);
    target.switchDiamonds = Utils.findRequiredViewAsType(source, R.id.switch_diamonds, "field 'switchDiamonds'", Switch.class);
    target.switchQb = Utils.findRequiredViewAsType(source, R.id.switch_qb, "field 'switchQb'", Switch.class);
    target.tvQbDeduction = Utils.findRequiredViewAsType(source, R.id.tv_qb_deduction, "field 'tvQbDeduction'", TextView.class);
    target.llQstarContainer = Utils.findRequiredViewAsType(source, R.id.ll_qstar_container, "field 'llQstarContainer'", LinearLayout.class);
    target.llDiamondsContainer = Utils.findRequiredViewAsType(source, R.id.ll_diamonds_container, "field 'llDiamondsContainer'", LinearLayout.class);
    // This view is bound only for its click: the activity gets no field for it, and view7f09016c
    // is the only reference kept, for unbind().
    view = Utils.findRequiredView(source, R.id.iv_check_trade_goods, "method 'onClick'");
    view7f09016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners are removed as well as fields cleared because each anonymous listener captured the
   * constructor's target parameter, not this.target. Left attached, they would still call the
   * activity and keep it reachable from its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmTradeActivity target = this.target;
    // A second call throws instead of silently doing nothing, since this.target is nulled on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivAddressMore = null;
    target.riv1 = null;
    target.riv2 = null;
    target.riv3 = null;
    target.rlDotContainer = null;
    target.tvTotalCount = null;
    target.llServerInfo = null;
    target.lbv2Discount = null;
    target.tvTotalMoney = null;
    target.tvFreightMoney = null;
    target.tvExpressMoney = null;
    target.tvBoringMoneyDeduction = null;
    target.tvBalanceDeduction = null;
    target.tvPayImmediately = null;
    target.tvPayMoney = null;
    target.clMultiContainer = null;
    target.clSingleContainer = null;
    target.clAddressContainer = null;
    target.llDiscountContainer = null;
    target.tv27 = null;
    target.tv28 = null;
    target.tvDiamondsInfo = null;
    target.switchDiamonds = null;
    target.switchQb = null;
    target.tvQbDeduction = null;
    target.llQstarContainer = null;
    target.llDiamondsContainer = null;

    // Each view gets a null listener before its reference is dropped; after this the four views no
    // longer call into the activity.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
  }
}
