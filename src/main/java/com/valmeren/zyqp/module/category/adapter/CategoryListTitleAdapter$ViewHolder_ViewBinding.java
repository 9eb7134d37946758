/*
 * Binds the two views of a CategoryListTitleAdapter row holder, the row container and its name
 * label, by required id lookup, failing with an exception naming the field when one is missing or
 * of the wrong type. unbind nulls both fields and throws if called again after the holder was
 * already released.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class CategoryListTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryListTitleAdapter.ViewHolder target;

  @UiThread
  public CategoryListTitleAdapter$ViewHolder_ViewBinding(CategoryListTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'itemView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.tvName = null;
  }
}
