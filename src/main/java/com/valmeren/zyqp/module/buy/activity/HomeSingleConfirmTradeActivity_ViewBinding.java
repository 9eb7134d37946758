/*
 * Binds the confirm-trade activity's views from its layout into the activity's fields and sends
 * clicks on six views to the activity's single onClick handler. The one-argument constructor
 * searches from the window's decor view. The two-argument constructor looks up each id, casts the
 * view to the field's type, and keeps each click target in a private field so unbind can detach
 * its listener. unbind is meant to run once after construction: it nulls every field it set on the
 * activity and every stored view, and a second call throws.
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

public class HomeSingleConfirmTradeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared, which unbind checks before doing
   * anything.
   */
  private HomeSingleConfirmTradeActivity target;

  /**
   * Each of these views is kept only so unbind can remove the click listener installed in the
   * constructor; there is one per onClick binding.
   */
  private View llAddressContainerView;
  private View mTvQuestionTextView;
  private View mCstlWechatPayView;
  private View mCstlAliPayView;
  private View mBtnConfirmView;
  private View flFreeToLeagueView;

  @UiThread
  public HomeSingleConfirmTradeActivity_ViewBinding(HomeSingleConfirmTradeActivity target) {
    // Searching from the decor view means the activity's content view must already be set, since a
    // required id that is missing from the tree makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSingleConfirmTradeActivity_ViewBinding(final HomeSingleConfirmTradeActivity target,
      View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is found untyped first,
    // then cast into the field, then kept for unbind.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelectMore = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_select_more, "field 'ivSelectMore'", ImageView.class);
    // The description string names both the field and the method, so an error about a missing id
    // identifies which binding needed it.
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.ll_address_container, "field 'llAddressContainer' and method 'onClick'");
    target.llAddressContainer = Utils.castView(view, com.valmeren.zyqp.R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    llAddressContainerView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. All six click
    // targets forward to the same onClick, which receives the clicked view so it can tell them
    // apart.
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
    mTvQuestionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFreeBox = Utils.findRequiredViewAsType(source, R.id.iv_free_box, "field 'mIvFreeBox'", ImageView.class);
    // Bound without a cast, so this field is a plain View rather than a widget subtype.
    target.mPayViewLine1 = Utils.findRequiredView(source, R.id.pay_view_line1, "field 'mPayViewLine1'");
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mTvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'mTvWechatPay'", TextView.class);
    target.mTvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'mTvAliPay'", TextView.class);
    target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
    target.mIvAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'mIvAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cstl_wechat_pay, "field 'mCstlWechatPay' and method 'onClick'");
    target.mCstlWechatPay = Utils.castView(view, R.id.cstl_wechat_pay, "field 'mCstlWechatPay'", ConstraintLayout.class);
    mCstlWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cstl_ali_pay, "field 'mCstlAliPay' and method 'onClick'");
    target.mCstlAliPay = Utils.castView(view, R.id.cstl_ali_pay, "field 'mCstlAliPay'", ConstraintLayout.class);
    mCstlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, com.valmeren.zyqp.R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id has only a click binding and no field on the activity, so unbind only removes its
    // listener. It is a different id from cstl_free_to_league, which is bound as a field above.
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.fl_free_to_league, "method 'onClick'");
    flFreeToLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first while the activity's fields can still be
    // cleared through it.
    HomeSingleConfirmTradeActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound view fields are null, so any code in the activity that
    // runs after unbind must not use them.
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

    // Each listener captures the final target parameter, so removing it stops the view from
    // keeping a reference to the activity.
    llAddressContainerView.setOnClickListener(null);
    llAddressContainerView = null;
    mTvQuestionTextView.setOnClickListener(null);
    mTvQuestionTextView = null;
    mCstlWechatPayView.setOnClickListener(null);
    mCstlWechatPayView = null;
    mCstlAliPayView.setOnClickListener(null);
    mCstlAliPayView = null;
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
    flFreeToLeagueView.setOnClickListener(null);
    flFreeToLeagueView = null;
  }
}
