/*
 * Fills the eight view fields of a last goods-row holder from its inflated layout, then clears
 * them again on unbind. The constructor does all lookups at once, and unbind may run only once per
 * binding object.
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

public class ShoppingCartAdapter$ViewHolderLast_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ShoppingCartAdapter.ViewHolderLast target;

  @UiThread
  public ShoppingCartAdapter$ViewHolderLast_ViewBinding(ShoppingCartAdapter.ViewHolderLast target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted text names
    // the field in the exception thrown when the view is missing or of another type.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelect'", ImageView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ViewHolderLast target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views.
    target.ivSelect = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.ivPlus = null;
    target.ivMinus = null;
  }
}
