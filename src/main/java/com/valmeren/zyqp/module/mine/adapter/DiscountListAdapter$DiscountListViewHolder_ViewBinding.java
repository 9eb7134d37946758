/*
 * Resolves the seven views of a discount-list row by id, assigning the currency mark, amount, use
 * condition, description, valid period, status icon and container layout to the holder's fields.
 * Each lookup throws with the field name when the view is absent or not of the expected type, so
 * the layout must contain all seven ids. unbind clears the same fields and may run only once per
 * binding.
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

public class DiscountListAdapter$DiscountListViewHolder_ViewBinding implements Unbinder {
  private DiscountListAdapter.DiscountListViewHolder target;

  @UiThread
  public DiscountListAdapter$DiscountListViewHolder_ViewBinding(
      DiscountListAdapter.DiscountListViewHolder target, View source) {
    this.target = target;

    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb_flag, "field 'tvRmb'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'tvUseCondition'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountListAdapter.DiscountListViewHolder target = this.target;
    // The target is taken and cleared before the fields are nulled, so a repeated unbind hits this
    // check rather than a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRmb = null;
    target.tvDiscountMoney = null;
    target.tvUseCondition = null;
    target.tvDesc = null;
    target.tvValidTime = null;
    target.ivStatus = null;
    target.clContainer = null;
  }
}
