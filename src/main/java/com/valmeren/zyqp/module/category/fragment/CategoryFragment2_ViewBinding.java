/*
 * Binds CategoryFragment2's left list and right recycler view from the inflated layout, and clears
 * both fields again on unbind.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CategoryFragment2_ViewBinding implements Unbinder {
  private CategoryFragment2 target;

  @UiThread
  public CategoryFragment2_ViewBinding(CategoryFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lv_menu'", ListView.class);
    target.xrvRight = Utils.findRequiredViewAsType(source, R.id.xrv_right, "field 'xrvRight'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment2 target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_menu = null;
    target.xrvRight = null;
  }
}
