/*
 * Wires TradeFragment's list and empty-state container from the layout on construction, and nulls
 * both in unbind; a missing or wrongly typed view throws at binding time.
 */
package com.valmeren.zyqp.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TradeFragment_ViewBinding implements Unbinder {
  private TradeFragment target;

  @UiThread
  public TradeFragment_ViewBinding(TradeFragment target, View source) {
    this.target = target;

    // Direct assignment requires these fields to be non-private in TradeFragment.
    target.xrvTradeList = Utils.findRequiredViewAsType(source, R.id.xrv_trade_list, "field 'xrvTradeList'", XRecyclerView.class);
    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvTradeList = null;
    target.llEmptyContainer = null;
  }
}
