/*
 * Connects the six views of a recommended-goods row to the matching fields of a
 * RecommendListAdapter.ContentViewHolder, and unbind clears them again. The constructor looks each
 * view up by id in the row's view. unbind drops both the holder reference and every view field.
 */
package com.valmeren.zyqp.module.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class RecommendListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private RecommendListAdapter.ContentViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails with the quoted field description if the
   * id is missing or the view has the wrong type. A row layout lacking any of these ids therefore
   * cannot be bound.
   */
  @UiThread
  public RecommendListAdapter$ContentViewHolder_ViewBinding(RecommendListAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_sale_info, "field 'tvSaleInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
  }

  /**
   * Works only once: the first call clears target, so a second call sees null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendListAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's hold on the row's views.
    target.ivGoods = null;
    target.tvDesc = null;
    target.tvSaleInfo = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivShoppingCart = null;
  }
}
