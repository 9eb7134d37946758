/*
 * Binds ServerChatActivity's chat list, swipe layout and input field by id, and routes clicks on
 * btn_send to target.onClick through a DebouncingOnClickListener. The views are looked up in the
 * activity's decor view unless a source view is given. unbind clears the three fields, detaches
 * the click listener and drops the button reference. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.valmeren.zyqp.module.notify.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class ServerChatActivity_ViewBinding implements Unbinder {
  private ServerChatActivity target;

  /**
   * The send button is kept so that unbind can detach its listener.
   */
  private View btnSendView;

  @UiThread
  public ServerChatActivity_ViewBinding(ServerChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerChatActivity_ViewBinding(final ServerChatActivity target, View source) {
    this.target = target;

    target.xrvChatList = Utils.findRequiredViewAsType(source, R.id.xrv_chat, "field 'xrvChatList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    btnSendView = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    // The debouncing listener ignores a second tap that arrives straight after the first, so one
    // quick double tap sends once.
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that a repeated unbind fails at the check
    // above.
    this.target = null;

    target.xrvChatList = null;
    target.swipeRefreshLayout = null;
    target.etInput = null;

    // Detaching the listener stops the button from calling back into an activity that has been
    // unbound.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
