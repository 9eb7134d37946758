/*
 * Wires ThirdCategoryActivity's annotated fields to views and its click handler to six views. The
 * constructor finds each view by id under a root view, stores it in the activity's field, and
 * fails if the view is missing or of the wrong type. Each of the six clickable views gets a
 * debouncing listener that passes the tapped view to the activity's onClick. unbind nulls every
 * field and listener, and it can be called only once.
 */
package com.valmeren.zyqp.module.category.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ThirdCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private ThirdCategoryActivity target;

  /**
   * These six references are kept only so unbind can detach the click listeners.
   */
  private View ivBackView;
  private View tvSortCommonView;
  private View tvSortSaleCountView;
  private View tvSortNewView;
  private View tvSortPriceView;
  private View tvFilterView;

  @UiThread
  public ThirdCategoryActivity_ViewBinding(ThirdCategoryActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdCategoryActivity_ViewBinding(final ThirdCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar. The string
    // names the field so the error message says which binding failed.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after another one, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_common, "field 'tvSortCommon' and method 'onClick'");
    target.tvSortCommon = Utils.castView(view, R.id.tv_sort_common, "field 'tvSortCommon'", TextView.class);
    tvSortCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_sale_count, "field 'tvSortSaleCount' and method 'onClick'");
    target.tvSortSaleCount = Utils.castView(view, R.id.tv_sort_sale_count, "field 'tvSortSaleCount'", TextView.class);
    tvSortSaleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'tv_sort_new' and method 'onClick'");
    target.tv_sort_new = Utils.castView(view, R.id.tv_sort_new, "field 'tv_sort_new'", TextView.class);
    tvSortNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice' and method 'onClick'");
    target.tvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
    tvSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the drawer are bound as fields only; they get no click listeners.
    target.xrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", XRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdCategoryActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSortCommon = null;
    target.tvSortSaleCount = null;
    target.tv_sort_new = null;
    target.tvSortPrice = null;
    target.tvFilter = null;
    target.xrvList = null;
    target.drawerLayout = null;

    // Removing each listener drops the reference from the anonymous listener back to the activity,
    // so the views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSortCommonView.setOnClickListener(null);
    tvSortCommonView = null;
    tvSortSaleCountView.setOnClickListener(null);
    tvSortSaleCountView = null;
    tvSortNewView.setOnClickListener(null);
    tvSortNewView = null;
    tvSortPriceView.setOnClickListener(null);
    tvSortPriceView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
