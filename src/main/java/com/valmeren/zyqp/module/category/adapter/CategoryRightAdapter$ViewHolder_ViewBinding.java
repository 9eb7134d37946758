/*
 * Binds the thumbnail, title and container views of a CategoryRightAdapter row holder by required
 * id lookup, throwing an exception that names the field when a view is missing or of the wrong
 * type. unbind clears all three fields and refuses a second call, since the first one drops the
 * stored target.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class CategoryRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryRightAdapter.ViewHolder target;

  @UiThread
  public CategoryRightAdapter$ViewHolder_ViewBinding(CategoryRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvTitle = null;
    target.llContainer = null;
  }
}
