/*
 * Binds the seven view fields of a DiscountListSelectAdapter.DiscountListViewHolder to views found
 * under a source view, and clears them again on unbind. The constructor runs when the holder calls
 * ButterKnife.bind. unbind works only once, because a second call finds target already null and
 * throws.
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

public class DiscountListSelectAdapter$DiscountListViewHolder_ViewBinding implements Unbinder {
  private DiscountListSelectAdapter.DiscountListViewHolder target;

  @UiThread
  public DiscountListSelectAdapter$DiscountListViewHolder_ViewBinding(
      DiscountListSelectAdapter.DiscountListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type, so the item layout must contain all seven ids.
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
    DiscountListSelectAdapter.DiscountListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, which is what makes a repeated
    // unbind throw.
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
