/*
 * Looks up the title, time and content TextViews of a notification row by resource ID and stores
 * them in the holder's fields, failing at once if one is missing or has the wrong type; unbind()
 * sets those fields back to null and can succeed only once per binding.
 */
package com.valmeren.zyqp.module.notify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class NotifyListAdapter$NotifyItemViewHolder_ViewBinding implements Unbinder {
  private NotifyListAdapter.NotifyItemViewHolder target;

  @UiThread
  public NotifyListAdapter$NotifyItemViewHolder_ViewBinding(
      NotifyListAdapter.NotifyItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_time, "field 'tvTime'", TextView.class);
    // The holder's tvContent field is filled from the etv_content view, so the field name and the
    // ID differ.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.etv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListAdapter.NotifyItemViewHolder target = this.target;
    // Because the next line clears target, a second unbind() call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
