/*
 * ButterKnife binding that finds rv_category in the inflated view and assigns it to the fragment's
 * rvCategory. unbind clears that reference and may run only once.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class CategoryItemFragment_ViewBinding implements Unbinder {
  private CategoryItemFragment target;

  @UiThread
  public CategoryItemFragment_ViewBinding(CategoryItemFragment target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryItemFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
  }
}
