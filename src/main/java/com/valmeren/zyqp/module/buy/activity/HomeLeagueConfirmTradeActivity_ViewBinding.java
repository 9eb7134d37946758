/*
 * Binds the league order-confirmation screen for a HomeLeagueConfirmTradeActivity. It covers
 * address, goods, price, free-to-league and payment-method views, and routes six views' clicks to
 * the activity's onClick. The constructor looks up and stores each view, keeping clickable ones in
 * private fields with a debounced listener; unbind() must follow construction, runs once, clears
 * the activity's fields and then detaches those listeners.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class HomeLeagueConfirmTradeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how unbind() detects that the
   * bindings are already cleared.
   */
  private HomeLeagueConfirmTradeActivity target;

  /**
   * The six View fields hold the clickable views only so unbind() can remove their listeners.
   */
  private View view7f0901dd;

  private View view7f090415;

  private View view7f0900d9;

  private View view7f0900bf;

  private View view7f09006b;

  private View view7f09011a;

  /**
   * The decor view is the lookup root, so this must run after the activity's layout is set;
   * otherwise every required lookup throws.
   */
  @UiThread
  public HomeLeagueConfirmTradeActivity_ViewBinding(HomeLeagueConfirmTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first missing or wrongly typed view throws IllegalStateException,
   * leaving the remaining fields and listeners unset.
   */
  @UiThread
  public HomeLeagueConfirmTradeActivity_ViewBinding(final HomeLeagueConfirmTradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelectMore = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_select_more, "field 'ivSelectMore'", ImageView.class);
    // The address row is bound as a whole container, so a tap anywhere in it reaches onClick with
    // that container as the clicked view.
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.ll_address_container, "field 'llAddressContainer' and method 'onClick'");
    target.llAddressContainer = Utils.castView(view, com.valmeren.zyqp.R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    view7f0901dd = view;
    // The debounced listener drops further clicks on any debounced view until the main thread's
    // next message, so a double tap yields one onClick. All six listeners share onClick and pass
    // the clicked view, so that method can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    target.llContactInfoContainer = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.ll_contact_info_conatiner, "field 'llContactInfoContainer'", LinearLayout.class);
    target.mTvLeaguePrice = Utils.findRequiredViewAsType(source, R.id.tv_league_price, "field 'mTvLeaguePrice'", TextView.class);
    target.mTvDiscountPriceText = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_discount_price_text, "field 'mTvDiscountPriceText'", TextView.class);
    target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvChargePrice = Utils.findRequiredViewAsType(source, R.id.tv_charge_price, "field 'mTvChargePrice'", TextView.class);
    target.mCstlFreeToLeague = Utils.findRequiredViewAsType(source, R.id.cstl_free_to_league, "field 'mCstlFreeToLeague'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.tv_question_text, "field 'mTvQuestionText' and method 'onClick'");
    target.mTvQuestionText = Utils.castView(view, com.valmeren.zyqp.R.id.tv_question_text, "field 'mTvQuestionText'", TextView.class);
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFreeBox = Utils.findRequiredViewAsType(source, R.id.iv_free_box, "field 'mIvFreeBox'", ImageView.class);
    // Bound with findRequiredView and no type, so this field accepts any View the id resolves to.
    target.mPayViewLine1 = Utils.findRequiredView(source, R.id.pay_view_line1, "field 'mPayViewLine1'");
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mTvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'mTvWechatPay'", TextView.class);
    target.mTvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'mTvAliPay'", TextView.class);
    target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
    target.mIvAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'mIvAliPay'", ImageView.class);
    // The WeChat and Alipay rows are each a clickable container, so onClick receives the
    // container, not its inner icon or text.
    view = Utils.findRequiredView(source, R.id.cstl_wechat_pay, "field 'mCstlWechatPay' and method 'onClick'");
    target.mCstlWechatPay = Utils.castView(view, R.id.cstl_wechat_pay, "field 'mCstlWechatPay'", ConstraintLayout.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cstl_ali_pay, "field 'mCstlAliPay' and method 'onClick'");
    target.mCstlAliPay = Utils.castView(view, R.id.cstl_ali_pay, "field 'mCstlAliPay'", ConstraintLayout.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is both a stored field and a click source, through the same
    // found-then-cast View.
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, com.valmeren.zyqp.R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no activity field; view7f09011a is the only reference kept, and unbind()
    // needs it to detach the listener.
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.fl_free_to_league, "method 'onClick'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call throw instead of touching
   * already-cleared state.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeLeagueConfirmTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets it drop its references to the view tree once the
    // bindings are cleared.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivSelectMore = null;
    target.llAddressContainer = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvSpec = null;
    target.tvGoodsPrice = null;
    target.tvCount = null;
    target.llContentContainer = null;
    target.llContactInfoContainer = null;
    target.mTvLeaguePrice = null;
    target.mTvDiscountPriceText = null;
    target.mTvDiscountPrice = null;
    target.mTvDeduction = null;
    target.mTvChargePrice = null;
    target.mCstlFreeToLeague = null;
    target.mTvQuestionText = null;
    target.mIvFreeBox = null;
    target.mPayViewLine1 = null;
    target.mIvWechat = null;
    target.mIvAli = null;
    target.mTvWechatPay = null;
    target.mTvAliPay = null;
    target.mIvWechatPay = null;
    target.mIvAliPay = null;
    target.mCstlWechatPay = null;
    target.mCstlAliPay = null;
    target.mBtnConfirm = null;

    // Each anonymous listener captured the constructor's target parameter, so removing the
    // listeners here is what stops these views from calling and referencing the activity.
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
