/*
 * Binds the shop name text and the shop icon image of a TradeGoodsListAdapter.ViewHolderTitle row,
 * and releases both in unbind. Here the bare R is com.game2000.zyqp.R, so R.id.tv_shop_name
 * resolves there, while the icon id is qualified with the com.valmeren.zyqp package.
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

public class TradeGoodsListAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private TradeGoodsListAdapter.ViewHolderTitle target;

  @UiThread
  public TradeGoodsListAdapter$ViewHolderTitle_ViewBinding(
      TradeGoodsListAdapter.ViewHolderTitle target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeGoodsListAdapter.ViewHolderTitle target = this.target;
    // Throws on a repeated unbind once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.ivShopIcon = null;
  }
}
