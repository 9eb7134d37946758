/*
 * Binds the address dialog's footer holder. The constructor looks up ll_address_footer_container
 * in the item view and stores it in the holder, and unbind clears it. A view that is missing or is
 * not a LinearLayout throws at bind time, and a second unbind throws IllegalStateException because
 * the first one nulls target.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class AddressDialogListAdapter$MyAddressListFooterViewHolder_ViewBinding implements Unbinder {
  private AddressDialogListAdapter.MyAddressListFooterViewHolder target;

  @UiThread
  public AddressDialogListAdapter$MyAddressListFooterViewHolder_ViewBinding(AddressDialogListAdapter.MyAddressListFooterViewHolder target,
      View source) {
    this.target = target;

    target.llAddressFooterContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_footer_container, "field 'llAddressFooterContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialogListAdapter.MyAddressListFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddressFooterContainer = null;
  }
}
