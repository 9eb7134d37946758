/*
 * Binds the address dialog's row holder by looking up its name-and-phone text, address text,
 * default-mark image and clickable container in the item view; each view is required and checked
 * against its type. unbind nulls those fields so the holder drops its views, and it throws if run
 * a second time.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class AddressDialogListAdapter$MyAddressListViewHolder_ViewBinding implements Unbinder {
  private AddressDialogListAdapter.MyAddressListViewHolder target;

  @UiThread
  public AddressDialogListAdapter$MyAddressListViewHolder_ViewBinding(AddressDialogListAdapter.MyAddressListViewHolder target,
      View source) {
    this.target = target;

    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The ivSelect field is bound to iv_select_all; the adapter shows or hides it to mark the
    // default address.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelect'", ImageView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialogListAdapter.MyAddressListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNamePhone = null;
    target.tvAddress = null;
    target.ivSelect = null;
    target.llAddressContainer = null;
  }
}
