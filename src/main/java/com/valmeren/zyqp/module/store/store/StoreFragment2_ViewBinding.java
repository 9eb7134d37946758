/*
 * Binds a StoreFragment2 to its inflated layout. The constructor looks up the network-error
 * container and six clickable views in source, stores the container on the target and routes every
 * view's clicks to target.onViewClick. unbind reverses all of it. The constructor must run on the
 * UI thread after the layout exists, and unbind may be called only once afterwards.
 */
package com.valmeren.zyqp.module.store.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public final class StoreFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and read and cleared first in unbind, so a second unbind finds null and
   * throws.
   */
  private StoreFragment2 target;

  private View flPromotionView;

  private View tvSuggestView;

  private View tvCopyView;

  private View tvReplenishInviteCodeView;

  private View tvRefreshView;

  private View ivShopManageView;

  @UiThread
  public StoreFragment2_ViewBinding(final StoreFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not a
    // RelativeLayout, naming the field in the message.
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'mRlNetError'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_promotion, "method 'onViewClick'");
    flPromotionView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted, so a quick double tap reaches onViewClick once. All six views share one
    // handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'onViewClick'");
    tvSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.tv_replenish_invite_code, "method 'onViewClick'");
    tvReplenishInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClick'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_manage, "method 'onViewClick'");
    ivShopManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreFragment2 target = this.target;
    // Guards against a second call; without it the listener fields below, already null, would
    // throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNetError = null;

    // Removing each listener drops the anonymous listener's reference to target, so the fragment
    // is not kept alive through views that outlive it.
    flPromotionView.setOnClickListener(null);
    flPromotionView = null;
    tvSuggestView.setOnClickListener(null);
    tvSuggestView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvReplenishInviteCodeView.setOnClickListener(null);
    tvReplenishInviteCodeView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    ivShopManageView.setOnClickListener(null);
    ivShopManageView = null;
  }
}
