/*
 * Wires the four view fields of a WithdrawRecommendListAdapter.ContentViewHolder to views under
 * the row root, and nulls them on unbind. Each lookup throws if the id is missing or the view has
 * the wrong type.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class WithdrawRecommendListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private WithdrawRecommendListAdapter.ContentViewHolder target;

  @UiThread
  public WithdrawRecommendListAdapter$ContentViewHolder_ViewBinding(
      WithdrawRecommendListAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when this view cannot be found or
    // cast.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecommendListAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the null check above.
    this.target = null;

    target.ivGoods = null;
    target.tvBuyNow = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
