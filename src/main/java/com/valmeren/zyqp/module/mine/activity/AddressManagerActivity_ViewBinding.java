/*
 * Binds AddressManagerActivity's list, add button and empty-state view to their layout views with
 * ButterKnife, and sends taps on the add button to the activity's onClick. unbind clears those
 * fields and the click listener.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View btnAddAddressView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field \'rvAddressList\'", RecyclerView.class);
    // The button is looked up once and serves as both the field and the click source; the view is
    // kept so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.btn_add_address, "field \'btnAddAddress\' and method \'onClick\'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field \'btnAddAddress\'", Button.class);
    btnAddAddressView = view;
    // The debouncing listener drops taps that come in rapid succession, so a double tap does not
    // open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_address, "field 'rlEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    AddressManagerActivity target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddressList = null;
    target.btnAddAddress = null;
    target.rlEmptyView = null;

    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
  }
}
