/*
 * Binds CategoryFragment3's menu list and vertical pager, and routes clicks on the search icon to
 * its onClick; unbind undoes all of this.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.VerticalViewPager;

public class CategoryFragment3_ViewBinding implements Unbinder {
  private CategoryFragment3 target;

  private View ivSearchView;

  @UiThread
  public CategoryFragment3_ViewBinding(final CategoryFragment3 target, View source) {
    this.target = target;

    View view;
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lv_menu'", ListView.class);
    target.vvpager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'vvpager'", VerticalViewPager.class);
    // The search icon has no field in the fragment; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    // The debouncing listener drops extra clicks that arrive while an earlier one is still
    // pending, then forwards to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment3 target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_menu = null;
    target.vvpager = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
