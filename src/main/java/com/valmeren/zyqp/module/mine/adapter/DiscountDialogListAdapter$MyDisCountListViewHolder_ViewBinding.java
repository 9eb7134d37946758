/*
 * Finds the description text and selection image of a discount-dialog row by id and assigns them
 * to the holder's fields. It throws if either view is missing or has another type. unbind nulls
 * both fields and throws if called a second time.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class DiscountDialogListAdapter$MyDisCountListViewHolder_ViewBinding implements Unbinder {
  private DiscountDialogListAdapter.MyDisCountListViewHolder target;

  @UiThread
  public DiscountDialogListAdapter$MyDisCountListViewHolder_ViewBinding(
      DiscountDialogListAdapter.MyDisCountListViewHolder target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDesc'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountDialogListAdapter.MyDisCountListViewHolder target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.ivSelect = null;
  }
}
