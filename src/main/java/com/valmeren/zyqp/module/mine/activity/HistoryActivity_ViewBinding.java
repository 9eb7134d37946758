/*
 * Connects HistoryActivity's xrvHistoryList field to the view with id xrv_history and sets the
 * field back to null on unbind.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the activity window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.xrvHistoryList = Utils.findRequiredViewAsType(source, R.id.xrv_history, "field 'xrvHistoryList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Because target is nulled on the first call, calling unbind twice throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvHistoryList = null;
  }
}
