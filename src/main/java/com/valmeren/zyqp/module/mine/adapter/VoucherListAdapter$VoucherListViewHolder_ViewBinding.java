/*
 * Binds and releases the view fields of a VoucherListAdapter.VoucherListViewHolder. The
 * constructor finds eight views under source by id and casts each one into a field of the holder.
 * unbind nulls them all, and it can be called only once.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class VoucherListAdapter$VoucherListViewHolder_ViewBinding implements Unbinder {
  private VoucherListAdapter.VoucherListViewHolder target;

  @UiThread
  public VoucherListAdapter$VoucherListViewHolder_ViewBinding(VoucherListAdapter.VoucherListViewHolder target,
      View source) {
    // The holder is kept so that unbind clears the same one later; null afterwards marks the
    // bindings as released.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class, with the quoted field name in the message. Fields assigned before a failing lookup
    // keep their values.
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.tvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'tvUseCondition'", TextView.class);
    target.tvValidInfo = Utils.findRequiredViewAsType(source, R.id.tv_valid_info, "field 'tvValidInfo'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvVoucherMoney = Utils.findRequiredViewAsType(source, R.id.tv_voucher_money, "field 'tvVoucherMoney'", TextView.class);
    target.tvVoucherType = Utils.findRequiredViewAsType(source, R.id.tv_voucher_type, "field 'tvVoucherType'", TextView.class);
    target.tvVoucherNO = Utils.findRequiredViewAsType(source, R.id.tv_voucher_no, "field 'tvVoucherNO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListAdapter.VoucherListViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to these views after release.
    target.clContainer = null;
    target.tvUseCondition = null;
    target.tvValidInfo = null;
    target.ivImg = null;
    target.tvShopName = null;
    target.tvVoucherMoney = null;
    target.tvVoucherType = null;
    target.tvVoucherNO = null;
  }
}
