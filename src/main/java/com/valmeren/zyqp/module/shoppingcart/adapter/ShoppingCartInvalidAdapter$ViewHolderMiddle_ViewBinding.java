/*
 * Connects a ShoppingCartInvalidAdapter.ViewHolderMiddle row to its image, title, spec, price and
 * count views, and releases them again. The constructor resolves each id under the source view and
 * stores the typed view in the holder. unbind nulls the holder reference first and then the five
 * fields, and it throws if it is called twice.
 */
package com.valmeren.zyqp.module.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class ShoppingCartInvalidAdapter$ViewHolderMiddle_ViewBinding implements Unbinder {
  private ShoppingCartInvalidAdapter.ViewHolderMiddle target;

  @UiThread
  public ShoppingCartInvalidAdapter$ViewHolderMiddle_ViewBinding(
      ShoppingCartInvalidAdapter.ViewHolderMiddle target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, raises an exception naming the quoted field, so
    // the middle layout must contain all five ids.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartInvalidAdapter.ViewHolderMiddle target = this.target;
    // The null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
