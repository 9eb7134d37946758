/*
 * Connects HomeLeaguePaySuccessActivity to its layout, following Butter Knife's binding pattern.
 * The constructor finds each bound id in a root view, checks its type and stores it in the
 * matching activity field. The invite, complete and back views also get click listeners that
 * forward to the activity's onClick. unbind reverses all of this: it clears the fields and
 * detaches the three listeners, and it may be called only once.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class HomeLeaguePaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is what detects a second
   * call.
   */
  private HomeLeaguePaySuccessActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View btnInviteView;
  private View tvLeagueCompleteView;
  private View tvBackView;

  @UiThread
  public HomeLeaguePaySuccessActivity_ViewBinding(HomeLeaguePaySuccessActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLeaguePaySuccessActivity_ViewBinding(final HomeLeaguePaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has a different type,
    // and the quoted field description goes into the error message.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGourpCount = Utils.findRequiredViewAsType(source, R.id.tv_gourp_count, "field 'tvGourpCount'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    target.llLeagueContainer = Utils.findRequiredViewAsType(source, R.id.ll_league_container, "field 'llLeagueContainer'", LinearLayout.class);
    target.tvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tvGroupInfo'", TextView.class);
    target.tvGroupCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_group_count_down_time, "field 'tvGroupCountDownTime'", TextView.class);
    // The view is found once, cast into the field, and also given the listener, so the field and
    // the click handler refer to the same button.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    // A debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, so a double tap triggers a single share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShoppingCoinMsg = Utils.findRequiredViewAsType(source, R.id.tv_shopping_coin_msg, "field 'tvShoppingCoinMsg'", TextView.class);
    target.tvShoppingCoinQa = Utils.findRequiredViewAsType(source, R.id.tv_shopping_coin_qa, "field 'tvShoppingCoinQa'", TextView.class);
    target.tvExpressFree = Utils.findRequiredViewAsType(source, R.id.tv_express_free, "field 'tvExpressFree'", TextView.class);
    target.rlLeagueComplete = Utils.findRequiredViewAsType(source, R.id.rl_league_complete, "field 'rlLeagueComplete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_league_complete, "field 'tvLeagueComplete' and method 'onClick'");
    target.tvLeagueComplete = Utils.castView(view, R.id.tv_league_complete, "field 'tvLeagueComplete'", TextView.class);
    tvLeagueCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeagueInfo = Utils.findRequiredViewAsType(source, R.id.tv_league_info, "field 'tvLeagueInfo'", TextView.class);
    target.rlLeagueFailContainer = Utils.findRequiredViewAsType(source, R.id.rl_league_fail_container, "field 'rlLeagueFailContainer'", RelativeLayout.class);
    // tv_back has only a click handler and no field, so it is stored only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    HomeLeaguePaySuccessActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvSaveMoney = null;
    target.tvGoodsPrice = null;
    target.tvGourpCount = null;
    target.llContentContainer = null;
    target.llLeagueContainer = null;
    target.tvGroupInfo = null;
    target.tvGroupCountDownTime = null;
    target.btnInvite = null;
    target.tvShoppingCoinMsg = null;
    target.tvShoppingCoinQa = null;
    target.tvExpressFree = null;
    target.rlLeagueComplete = null;
    target.tvLeagueComplete = null;
    target.tvLeagueInfo = null;
    target.rlLeagueFailContainer = null;

    // Removing the listeners drops the references from these views to the activity.
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    tvLeagueCompleteView.setOnClickListener(null);
    tvLeagueCompleteView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
