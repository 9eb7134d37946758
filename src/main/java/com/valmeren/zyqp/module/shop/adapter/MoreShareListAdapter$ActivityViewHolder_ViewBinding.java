/*
 * Connects an ActivityViewHolder's four fields to the views inside its inflated row, and later
 * releases them. The constructor looks up each view by id in the given source view and stores it
 * in the holder. Unbind drops these references so the holder no longer keeps the views. The
 * constructor must run before unbind, and unbind may run only once per binding.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class MoreShareListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MoreShareListAdapter.ActivityViewHolder target;

  @UiThread
  public MoreShareListAdapter$ActivityViewHolder_ViewBinding(MoreShareListAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tvActivityInfo'", TextView.class);
    target.rvActivityList = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'rvActivityList'", RecyclerView.class);
    target.tvJoinInfo = Utils.findRequiredViewAsType(source, R.id.tv_join_info, "field 'tvJoinInfo'", TextView.class);
    target.tvActivityShare = Utils.findRequiredViewAsType(source, R.id.tv_activity_share, "field 'tvActivityShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreShareListAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityInfo = null;
    target.rvActivityList = null;
    target.tvJoinInfo = null;
    target.tvActivityShare = null;
  }
}
