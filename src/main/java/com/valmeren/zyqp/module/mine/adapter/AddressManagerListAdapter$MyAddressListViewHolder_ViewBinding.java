/*
 * Binds the address-management row holder. The constructor looks up seven required views in the
 * item view (the name, phone and address texts, the set-default button, the edit and delete texts,
 * and the row container) and stores them in the holder's fields. Each lookup throws if the id is
 * missing or the view has the wrong type. unbind nulls all seven and throws IllegalStateException
 * if called again, since the first call clears target.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class AddressManagerListAdapter$MyAddressListViewHolder_ViewBinding implements Unbinder {
  private AddressManagerListAdapter.MyAddressListViewHolder target;

  @UiThread
  public AddressManagerListAdapter$MyAddressListViewHolder_ViewBinding(AddressManagerListAdapter.MyAddressListViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The adapter relies on btnAsDefault for the selected state, the left icon and the set-default
    // click.
    target.btnAsDefault = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.btn_as_default, "field 'btnAsDefault'", Button.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerListAdapter.MyAddressListViewHolder target = this.target;
    // Reading target and then nulling it makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.btnAsDefault = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.llAddressContainer = null;
  }
}
