/*
 * Fills the activity's progress bar, list and drawer fields from the layout and clears them again
 * on unbind. Each lookup throws if its view is missing or of another type, so the layout must hold
 * all three.
 */
package com.valmeren.zyqp.module.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HotShareMoreActivity_ViewBinding implements Unbinder {
  private HotShareMoreActivity target;

  @UiThread
  public HotShareMoreActivity_ViewBinding(HotShareMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotShareMoreActivity_ViewBinding(HotShareMoreActivity target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.xrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", XRecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotShareMoreActivity target = this.target;
    // Unbinding twice throws; after the first call every bound field is null, so any later use of
    // them in the activity gets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.xrvList = null;
    target.drawer = null;
  }
}
