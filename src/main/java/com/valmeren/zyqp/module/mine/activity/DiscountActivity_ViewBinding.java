/*
 * The one-argument constructor searches the activity's decor view, so the content view must be set
 * first. A missing id, or a view that is not of the expected class, throws during construction.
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
public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    // Writes straight into the activity's fields, so tabLayout and viewPager must not be private.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before this.target is cleared, so the activity's fields can still be
    // nulled through it.
    DiscountActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
