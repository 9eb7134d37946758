/*
 * Looks up every view the trade detail screen uses in a given root view and stores each one in the
 * matching field of the activity, failing at once if any view is missing or has the wrong type.
 * Seven of those views also get a click listener, and each listener forwards to the activity's
 * single onClick method. The binding keeps its own reference to each clickable view so that unbind
 * can detach its listener. unbind then nulls both the activity's fields and its own, and it must
 * run at most once per binding.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.StatusTimeLineView;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  /**
   * Kept apart from target.tvTradeNoCopy because unbind nulls the target's fields first and still
   * needs this reference to remove the listener; the six fields below follow the same rule for
   * their buttons.
   */
  private View tvTradeNoCopyView;

  private View tvWaitShareView;

  private View tvCancelTradeView;

  private View tvPayView;

  private View tvWaitCommentView;

  private View tvViewExpressView;

  private View tvConfirmReceiveView;

  /**
   * Convenience form that uses the window's decor view as the search root, so lookups cover the
   * whole activity layout; the window must already hold the content view when this runs.
   */
  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, because its untyped form is needed both for
    // the cast and for setting the listener.
    View view;
    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'underlineLayout'", StatusTimeLineView.class);
    target.tvExpressMessage = Utils.findRequiredViewAsType(source, R.id.tv_express_message, "field 'tvExpressMessage'", TextView.class);
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    // Found untyped first and cast second, so the same View object can be saved for unbind and
    // given the listener; the description names both the field and the method to make a failure
    // message point at either use.
    view = Utils.findRequiredView(source, R.id.tv_trade_no_copy, "field 'tvTradeNoCopy' and method 'onClick'");
    target.tvTradeNoCopy = Utils.castView(view, R.id.tv_trade_no_copy, "field 'tvTradeNoCopy'", TextView.class);
    tvTradeNoCopyView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled and the main thread has run again, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views end up in this same target method with the tapped view as its
        // argument, so onClick must tell the buttons apart by the view, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvCreateTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_create_trade_time, "field 'tvCreateTradeTime'", TextView.class);
    target.tvSpellTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_spell_trade_time, "field 'tvSpellTradeTime'", TextView.class);
    target.tvExpressSendTime = Utils.findRequiredViewAsType(source, R.id.tv_express_send_time, "field 'tvExpressSendTime'", TextView.class);
    target.tvExpressCompName = Utils.findRequiredViewAsType(source, R.id.tv_express_comp_name, "field 'tvExpressCompName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'tvTotalMoney'", TextView.class);
    target.tvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_express_money, "field 'tvExpressMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rlTradeOptionContainer = Utils.findRequiredViewAsType(source, R.id.rl_trade_option_container, "field 'rlTradeOptionContainer'", LinearLayout.class);
    // Same find, cast, save, listen sequence as the copy button; every button up to
    // tvConfirmReceive repeats it with its own saved-view field.
    view = Utils.findRequiredView(source, R.id.tv_wait_share, "field 'tvWaitShare' and method 'onClick'");
    target.tvWaitShare = Utils.castView(view, R.id.tv_wait_share, "field 'tvWaitShare'", TextView.class);
    tvWaitShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_trade, "field 'tvCancelTrade' and method 'onClick'");
    target.tvCancelTrade = Utils.castView(view, R.id.tv_cancel_trade, "field 'tvCancelTrade'", TextView.class);
    tvCancelTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_comment, "field 'tvWaitComment' and method 'onClick'");
    target.tvWaitComment = Utils.castView(view, R.id.tv_wait_comment, "field 'tvWaitComment'", TextView.class);
    tvWaitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_express, "field 'tvViewExpress' and method 'onClick'");
    target.tvViewExpress = Utils.castView(view, R.id.tv_view_express, "field 'tvViewExpress'", TextView.class);
    tvViewExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'tvConfirmReceive' and method 'onClick'");
    target.tvConfirmReceive = Utils.castView(view, R.id.tv_confirm_receive, "field 'tvConfirmReceive'", TextView.class);
    tvConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plain lookups here have no ordering dependency on the clickable ones; order only decides
    // which missing view is reported first when several are absent.
    target.llCreateTradeTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_create_trade_time_container, "field 'llCreateTradeTimeContainer'", LinearLayout.class);
    target.llSpellTradeContainer = Utils.findRequiredViewAsType(source, R.id.ll_spell_trade_container, "field 'llSpellTradeContainer'", LinearLayout.class);
    target.llExpressSendTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_express_send_time_container, "field 'llExpressSendTimeContainer'", LinearLayout.class);
    target.tvLeagueStatus = Utils.findRequiredViewAsType(source, R.id.tv_league__status, "field 'tvLeagueStatus'", TextView.class);
    target.llLeagueContainer = Utils.findRequiredViewAsType(source, R.id.ll_league_container, "field 'llLeagueContainer'", LinearLayout.class);
    target.tvEmptyExpress = Utils.findRequiredViewAsType(source, R.id.tv_empty_express, "field 'tvEmptyExpress'", TextView.class);
    target.tvLeagueFailInfo = Utils.findRequiredViewAsType(source, R.id.tv_league_faile_info, "field 'tvLeagueFailInfo'", TextView.class);
    target.llOrderLineContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_line_container, "field 'llOrderLineContainer'", LinearLayout.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
  }

  /**
   * Callers that subclass this must call super so the listeners are still removed; a second call
   * on the same binding throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a repeat
    // call fails on the null check even if this one later throws partway through.
    TradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block any use of these fields in the activity throws a NullPointerException
    // instead of touching views from a torn-down layout.
    target.underlineLayout = null;
    target.tvExpressMessage = null;
    target.tvExpressTime = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.ivGoodsImg = null;
    target.tvShopName = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvSpec = null;
    target.tvCount = null;
    target.llContentContainer = null;
    target.tvTradeNo = null;
    target.tvTradeNoCopy = null;
    target.tvCreateTradeTime = null;
    target.tvSpellTradeTime = null;
    target.tvExpressSendTime = null;
    target.tvExpressCompName = null;
    target.tvExpressNo = null;
    target.tvPayChannel = null;
    target.tvTotalMoney = null;
    target.tvExpressMoney = null;
    target.tvPayMoney = null;
    target.rlTradeOptionContainer = null;
    target.tvWaitShare = null;
    target.tvCancelTrade = null;
    target.tvPay = null;
    target.tvWaitComment = null;
    target.tvViewExpress = null;
    target.tvConfirmReceive = null;
    target.llCreateTradeTimeContainer = null;
    target.llSpellTradeContainer = null;
    target.llExpressSendTimeContainer = null;
    target.tvLeagueStatus = null;
    target.llLeagueContainer = null;
    target.tvEmptyExpress = null;
    target.tvLeagueFailInfo = null;
    target.llOrderLineContainer = null;
    target.tvDiscountMoney = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; the saved view is then nulled so the binding keeps no views either.
    tvTradeNoCopyView.setOnClickListener(null);
    tvTradeNoCopyView = null;
    tvWaitShareView.setOnClickListener(null);
    tvWaitShareView = null;
    tvCancelTradeView.setOnClickListener(null);
    tvCancelTradeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvWaitCommentView.setOnClickListener(null);
    tvWaitCommentView = null;
    tvViewExpressView.setOnClickListener(null);
    tvViewExpressView = null;
    tvConfirmReceiveView.setOnClickListener(null);
    tvConfirmReceiveView = null;
  }
}
