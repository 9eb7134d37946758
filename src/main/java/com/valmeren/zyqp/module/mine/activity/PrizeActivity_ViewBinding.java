/*
 * Finds the activity's tab strip and pager in its view tree when constructed and writes them into
 * the activity's fields. unbind nulls those fields again and may run only once per binder.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

/**
 * Assigns the bound tab strip and pager to the activity and clears them on unbind.
 */
public class PrizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means this binder has already been
   * cleared.
   */
  private PrizeActivity target;

  @UiThread
  public PrizeActivity_ViewBinding(PrizeActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this constructor runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeActivity_ViewBinding(PrizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not a TabLayout.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
  }
}
