/*
 * Binds the single clear-invalid TextView of a ShoppingCartInvalidAdapter.ViewHolderTitle row and
 * releases it again. unbind nulls both the stored target and that field, and it throws
 * IllegalStateException on a second call.
 */
package com.valmeren.zyqp.module.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class ShoppingCartInvalidAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private ShoppingCartInvalidAdapter.ViewHolderTitle target;

  @UiThread
  public ShoppingCartInvalidAdapter$ViewHolderTitle_ViewBinding(
      ShoppingCartInvalidAdapter.ViewHolderTitle target, View source) {
    this.target = target;

    // Throws if the title layout has no TextView with this id.
    target.tvClearInvalid = Utils.findRequiredViewAsType(source, R.id.tv_clear_invalid, "field 'tvClearInvalid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartInvalidAdapter.ViewHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClearInvalid = null;
  }
}
