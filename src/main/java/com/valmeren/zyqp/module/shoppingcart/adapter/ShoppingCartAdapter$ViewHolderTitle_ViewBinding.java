/*
 * Fills the select mark, shop name and shop icon fields of a shop title-row holder, and clears
 * them on unbind; unbind may run only once.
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

public class ShoppingCartAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.ViewHolderTitle target;

  @UiThread
  public ShoppingCartAdapter$ViewHolderTitle_ViewBinding(ShoppingCartAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    // The title layout must hold all three ids, or construction throws with the quoted field name.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelect'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ViewHolderTitle target = this.target;
    // Repeated unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvShopName = null;
    target.ivShopIcon = null;
  }
}
