/*
 * Finds the tab strip and the plain ViewPager of TradeManagerActivity in a root view and stores
 * them in its fields. A missing view or a class mismatch throws at bind time. unbind nulls both
 * fields and throws if called a second time.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.slidingtablayout.SlidingTabLayout;

public class TradeManagerActivity_ViewBinding implements Unbinder {
  private TradeManagerActivity target;

  @UiThread
  public TradeManagerActivity_ViewBinding(TradeManagerActivity target) {
    // Searches the whole window from its decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeManagerActivity_ViewBinding(TradeManagerActivity target, View source) {
    this.target = target;

    target.stbTradeManager = Utils.findRequiredViewAsType(source, R.id.stb_trade_manager, "field 'stbTradeManager'", SlidingTabLayout.class);
    target.vpTradeManager = Utils.findRequiredViewAsType(source, R.id.vp_trade_manager, "field 'vpTradeManager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated unbind fails on the check above.
    this.target = null;

    target.stbTradeManager = null;
    target.vpTradeManager = null;
  }
}
