/*
 * Wires the seven view fields of a WithdrawPrizeRecommendListAdapter.ContentViewHolder to child
 * views of the row root, and clears them again on unbind. The constructor finds each field's view
 * by id and type. unbind nulls the fields and throws if it is called a second time.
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

public class WithdrawPrizeRecommendListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private WithdrawPrizeRecommendListAdapter.ContentViewHolder target;

  @UiThread
  public WithdrawPrizeRecommendListAdapter$ContentViewHolder_ViewBinding(
      WithdrawPrizeRecommendListAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivSellOut = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_sell_out, "field 'ivSellOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawPrizeRecommendListAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above instead
    // of clearing an already cleared holder.
    this.target = null;

    target.ivGoods = null;
    target.tvBuyNow = null;
    target.tvTitle = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvPrice = null;
    target.ivSellOut = null;
  }
}
