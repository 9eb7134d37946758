/*
 * Finds the time, avatar and message views of a user chat row by resource ID and stores them in
 * the holder's fields, failing if one is missing or has the wrong type. unbind() sets them back to
 * null and throws if it is called again.
 */
package com.valmeren.zyqp.module.notify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;

public class ServerChatListAdapter$ChatCustomerViewHolder_ViewBinding implements Unbinder {
  private ServerChatListAdapter.ChatCustomerViewHolder target;

  @UiThread
  public ServerChatListAdapter$ChatCustomerViewHolder_ViewBinding(
      ServerChatListAdapter.ChatCustomerViewHolder target, View source) {
    this.target = target;

    // The tvTime field is filled from the tv_message_time view. The server row binding uses the
    // same three IDs.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvTime'", TextView.class);
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civHeadImg'", CircleImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerChatListAdapter.ChatCustomerViewHolder target = this.target;
    // target is nulled just below, so a repeated unbind() reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.civHeadImg = null;
    target.tvMessage = null;
  }
}
