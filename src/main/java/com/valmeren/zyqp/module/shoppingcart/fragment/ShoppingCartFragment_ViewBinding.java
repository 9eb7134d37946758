/*
 * Links the fragment's view fields to views found under a root view, and routes clicks from five
 * views to the fragment's single onClick through debouncing listeners. The constructor must run
 * once, on the UI thread, before the fragment touches any bound field. unbind must be called once
 * afterwards; a second call throws. unbind clears the bound fields and removes the click
 * listeners.
 */
package com.valmeren.zyqp.module.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private ShoppingCartFragment target;

  /**
   * These references to clickable views are kept only so that unbind can detach their listeners.
   */
  private View boundTvEdit;
  private View boundIvNotifyMessage;
  private View boundIvSelectAll;
  private View boundTvNext;
  private View boundTvToIndex;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws
   * IllegalStateException, using the quoted field or method text in its message.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.clTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'clTitleBar'", ConstraintLayout.class);
    target.rvCartList = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart_list, "field 'rvCartList'", RecyclerView.class);
    target.rvInvalidList = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart_invalid_list, "field 'rvInvalidList'", RecyclerView.class);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'rvRecommendList'", RecyclerView.class);
    // Found first as a plain View and cast afterwards, because the same view is needed both for
    // the field and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    boundTvEdit = view;
    // The debouncing listener filters out rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the fragment's onClick must branch
        // on the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notify_message, "field 'ivNotifyMessage' and method 'onClick'");
    target.ivNotifyMessage = Utils.castView(view, R.id.iv_notify_message, "field 'ivNotifyMessage'", ImageView.class);
    boundIvNotifyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mbtvNotifyCount = Utils.findRequiredViewAsType(source, R.id.mbtv_notify_count, "field 'mbtvNotifyCount'", MaterialBadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    boundIvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'tvTotalMoney'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    boundTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.clEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty_container, "field 'clEmptyView'", ConstraintLayout.class);
    target.clOperationContainer = Utils.findRequiredViewAsType(source, R.id.cl_operation_container, "field 'clOperationContainer'", ConstraintLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
    // This view is bound only for its click and has no field on the fragment. boundTvToIndex is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_to_index, "method 'onClick'");
    boundTvToIndex = view;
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
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the guard above rather than clearing
    // twice.
    this.target = null;

    // Nulling the fields drops the fragment's references into the view tree. After this, any use
    // of these fields in the fragment throws NullPointerException.
    target.clTitleBar = null;
    target.rvCartList = null;
    target.rvInvalidList = null;
    target.rvRecommendList = null;
    target.tvEdit = null;
    target.ivNotifyMessage = null;
    target.mbtvNotifyCount = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.tvTotal = null;
    target.tvTotalMoney = null;
    target.tvSaveMoney = null;
    target.tvNext = null;
    target.swipeRefreshLayout = null;
    target.nsv = null;
    target.clEmptyView = null;
    target.clOperationContainer = null;
    target.ivBack = null;
    target.tvTitleCount = null;

    // Removing each listener stops the view from holding the anonymous listener, which in turn
    // references the fragment.
    boundTvEdit.setOnClickListener(null);
    boundTvEdit = null;
    boundIvNotifyMessage.setOnClickListener(null);
    boundIvNotifyMessage = null;
    boundIvSelectAll.setOnClickListener(null);
    boundIvSelectAll = null;
    boundTvNext.setOnClickListener(null);
    boundTvNext = null;
    boundTvToIndex.setOnClickListener(null);
    boundTvToIndex = null;
  }
}
