/*
 * Connects the view fields of a trade list row holder to the views inside its inflated row layout.
 * The constructor looks up each view by id under the given row view, checks its type and stores it
 * in the holder, and unbind later clears those same fields. The instance keeps the holder only
 * between these two calls, and a second unbind throws.
 */
package com.valmeren.zyqp.module.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class TradeListAdapter$TradeListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private TradeListAdapter.TradeListViewHolder target;

  /**
   * Must run on the UI thread; each lookup throws an exception naming the field when the id is
   * missing under source or the view there is of another type.
   */
  @UiThread
  public TradeListAdapter$TradeListViewHolder_ViewBinding(TradeListAdapter.TradeListViewHolder target,
      View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_trade_status, "field 'tvTradeStatus'", TextView.class);
    // The class given here must match both the view in the layout and the field type, so this
    // container is a RelativeLayout.
    target.llTradeItemContainer = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.ll_trade_item_container, "field 'llTradeItemContainer'", RelativeLayout.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOldPrice = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_goods_old_price, "field 'tvGoodsOldPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    target.tvViewExpress = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_view_express, "field 'tvViewExpress'", TextView.class);
    target.tvConfirmReceive = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_confirm_receive, "field 'tvConfirmReceive'", TextView.class);
    // Despite its rl prefix, this option bar is looked up and stored as a LinearLayout, which must
    // agree with the holder's field declaration.
    target.rlTradeOptionContainer = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.rl_trade_option_container, "field 'rlTradeOptionContainer'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvWaitShare = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_wait_share, "field 'tvWaitShare'", TextView.class);
    target.tvCancelTrade = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_cancel_trade, "field 'tvCancelTrade'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvWaitComment = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_wait_comment, "field 'tvWaitComment'", TextView.class);
    target.tvExpressMoney = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_express_money, "field 'tvExpressMoney'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because the clearing of every field happens only
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    TradeListAdapter.TradeListViewHolder target = this.target;
    // Detects an earlier unbind from the cleared target, so calling unbind twice fails here
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the binding is no
    // longer needed.
    target.tvShopName = null;
    target.tvTradeStatus = null;
    target.llTradeItemContainer = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOldPrice = null;
    target.tvSpec = null;
    target.tvCount = null;
    target.llContentContainer = null;
    target.tvViewExpress = null;
    target.tvConfirmReceive = null;
    target.rlTradeOptionContainer = null;
    target.tvPayMoney = null;
    target.tvWaitShare = null;
    target.tvCancelTrade = null;
    target.tvPay = null;
    target.tvWaitComment = null;
    target.tvExpressMoney = null;
  }
}
