/*
 * ButterKnife binding for SecondCategoryFragment. It assigns ivBack, tvTitle and llFilter from the
 * inflated view and sends clicks on iv_back and ll_filter to the fragment's single onClick. The
 * two clickable views are also kept in fields of their own, so unbind can remove their listeners.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class SecondCategoryFragment_ViewBinding implements Unbinder {
  private SecondCategoryFragment target;

  private View ivBackView;

  private View llFilterView;

  @UiThread
  public SecondCategoryFragment_ViewBinding(final SecondCategoryFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails. The description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still pending
    // in the same frame, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle has no click handler, so only its reference is stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryFragment target = this.target;
    // Because target is set to null on the first call, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llFilter = null;

    // The listeners are cleared so that these views stop holding the fragment after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
