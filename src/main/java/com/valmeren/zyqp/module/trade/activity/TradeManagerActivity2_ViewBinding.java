/*
 * Finds the tab strip and the pager of TradeManagerActivity2 in a root view and stores them in its
 * fields. A missing view, or one of the wrong class, throws at bind time. unbind clears both
 * fields and may run only once.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.ControlSlideViewPager;
import com.valmeren.zyqp.widget.slidingtablayout.SlidingTabLayout;

public class TradeManagerActivity2_ViewBinding implements Unbinder {
  private TradeManagerActivity2 target;

  @UiThread
  public TradeManagerActivity2_ViewBinding(TradeManagerActivity2 target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeManagerActivity2_ViewBinding(TradeManagerActivity2 target, View source) {
    this.target = target;

    target.stbTradeManager = Utils.findRequiredViewAsType(source, R.id.stb_trade_manager, "field 'stbTradeManager'", SlidingTabLayout.class);
    target.vpTradeManager = Utils.findRequiredViewAsType(source, R.id.vp_trade_manager, "field 'vpTradeManager'", ControlSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeManagerActivity2 target = this.target;
    // Clearing the reference before nulling the fields makes a second unbind call fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbTradeManager = null;
    target.vpTradeManager = null;
  }
}
