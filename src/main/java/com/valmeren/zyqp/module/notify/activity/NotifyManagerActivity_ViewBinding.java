/*
 * Binds NotifyManagerActivity's xrvNotifyList to the view with id crv_notify_list. The view is
 * looked up in the activity's decor view unless a source view is given. unbind clears that field,
 * and a second unbind throws IllegalStateException.
 */
package com.valmeren.zyqp.module.notify.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  private NotifyManagerActivity target;

  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target, View source) {
    this.target = target;

    target.xrvNotifyList = Utils.findRequiredViewAsType(source, R.id.crv_notify_list, "field 'xrvNotifyList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the field so that any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.xrvNotifyList = null;
  }
}
