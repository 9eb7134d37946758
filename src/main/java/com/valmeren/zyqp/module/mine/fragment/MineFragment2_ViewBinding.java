/*
 * Connects MineFragment2's package-visible view fields and its onViewClicked handler to the views
 * in the fragment's layout. The constructor looks up each id in the source view, stores the cast
 * view into the fragment, and attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * Each view that gets a listener is also kept in a private field of this class, so unbind can
 * still detach it after clearing the fragment's fields. unbind may be called once; it releases
 * both the fragment's references and the listeners.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null and uses that to reject a second
   * call.
   */
  private MineFragment2 target;

  /**
   * These references are the only place this class keeps the views that have listeners, since
   * unbind nulls the matching fragment fields before it removes the listeners.
   */
  private View ivNotifyMessageView;
  private View ivSettingView;
  private View civPhotoView;
  private View tvNameView;
  private View rlUserInfoContainerView;
  private View lbvMyIconView;
  private View lbvMyFriendView;
  private View tvTradeAllView;
  private View lbvCollectView;
  private View lbvDiscountView;
  private View lbvHistoryView;
  private View lbvAfterSaleView;
  private View lbvServerView;
  private View lbvVipLevelView;
  private View lbvAddressView;
  private View lbvPrizeView;

  /**
   * Must run on the UI thread after the layout is inflated. Each findRequiredView call fails with
   * the given description as soon as an id is missing, so the layout has to contain every id
   * looked up here.
   */
  @UiThread
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_notify_message, "field 'ivNotifyMessage' and method 'onViewClicked'");
    target.ivNotifyMessage = Utils.castView(view, R.id.iv_notify_message, "field 'ivNotifyMessage'", ImageView.class);
    ivNotifyMessageView = view;
    // Every listener created in this constructor forwards the clicked view to the same
    // target.onViewClicked, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settings icon gets its field and its click listener in the same way as the notify icon
    // above.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids come from com.game2000.zyqp.R and the rest from com.valmeren.zyqp.R. Both sets must
    // resolve to views in the same layout.
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, com.game2000.zyqp.R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name text is bound as a field and as a click source, both forwarding into onViewClicked.
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container around the user info is looked up, cast and given a listener, so taps anywhere
    // on it reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_user_info_container, "field 'rlUserInfoContainer' and method 'onViewClicked'");
    target.rlUserInfoContainer = Utils.castView(view, R.id.rl_user_info_container, "field 'rlUserInfoContainer'", RelativeLayout.class);
    rlUserInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_my_icon, "field 'lbvMyIcon' and method 'onViewClicked'");
    target.lbvMyIcon = Utils.castView(view, R.id.lbv_my_icon, "field 'lbvMyIcon'", LabelBarView.class);
    lbvMyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_my_friend, "field 'lbvMyFriend' and method 'onViewClicked'");
    target.lbvMyFriend = Utils.castView(view, R.id.lbv_my_friend, "field 'lbvMyFriend'", LabelBarView.class);
    lbvMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "all orders" text is bound the same way; its click reaches the order-manager case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_trade_all, "field 'tvTradeAll' and method 'onViewClicked'");
    target.tvTradeAll = Utils.castView(view, R.id.tv_trade_all, "field 'tvTradeAll'", TextView.class);
    tvTradeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.lbv_collect, "field 'lbvCollect' and method 'onViewClicked'");
    target.lbvCollect = Utils.castView(view, com.game2000.zyqp.R.id.lbv_collect, "field 'lbvCollect'", LabelBarView.class);
    lbvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_discount, "field 'lbvDiscount' and method 'onViewClicked'");
    target.lbvDiscount = Utils.castView(view, R.id.lbv_discount, "field 'lbvDiscount'", LabelBarView.class);
    lbvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_history, "field 'lbvHistory' and method 'onViewClicked'");
    target.lbvHistory = Utils.castView(view, R.id.lbv_history, "field 'lbvHistory'", LabelBarView.class);
    lbvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_after_sale, "field 'lbvAfterSale' and method 'onViewClicked'");
    target.lbvAfterSale = Utils.castView(view, R.id.lbv_after_sale, "field 'lbvAfterSale'", LabelBarView.class);
    lbvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.lbv_server, "field 'lbvServer' and method 'onViewClicked'");
    target.lbvServer = Utils.castView(view, com.game2000.zyqp.R.id.lbv_server, "field 'lbvServer'", LabelBarView.class);
    lbvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_vip_level, "field 'lbvVipLevel' and method 'onViewClicked'");
    target.lbvVipLevel = Utils.castView(view, R.id.lbv_vip_level, "field 'lbvVipLevel'", LabelBarView.class);
    lbvVipLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_address, "field 'lbvAddress' and method 'onViewClicked'");
    target.lbvAddress = Utils.castView(view, R.id.lbv_address, "field 'lbvAddress'", LabelBarView.class);
    lbvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only receive values in setDot and resp2LocalData, so they are assigned as
    // fields with no click listener.
    target.mbtvNotifyCount = Utils.findRequiredViewAsType(source, R.id.mbtv_notify_count, "field 'mbtvNotifyCount'", MaterialBadgeTextView.class);
    target.vpTrade = Utils.findRequiredViewAsType(source, R.id.vp_trade, "field 'vpTrade'", ViewPager.class);
    // This id gets only a listener and no fragment field, which is why the lookup description
    // names only the method and unbind has no field to null for it.
    view = Utils.findRequiredView(source, R.id.lbv_prize, "method 'onViewClicked'");
    lbvPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local variable before the field is cleared, so the fragment's
    // fields can still be nulled through it.
    MineFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first so the fragment no longer holds views from a layout that is
    // being released.
    target.ivNotifyMessage = null;
    target.ivSetting = null;
    target.civPhoto = null;
    target.tvName = null;
    target.rlUserInfoContainer = null;
    target.lbvMyIcon = null;
    target.lbvMyFriend = null;
    target.tvTradeAll = null;
    target.lbvCollect = null;
    target.lbvDiscount = null;
    target.lbvHistory = null;
    target.lbvAfterSale = null;
    target.lbvServer = null;
    target.lbvVipLevel = null;
    target.lbvAddress = null;
    target.mbtvNotifyCount = null;
    target.vpTrade = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures
    // target; then the stored view reference is released as well.
    ivNotifyMessageView.setOnClickListener(null);
    ivNotifyMessageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlUserInfoContainerView.setOnClickListener(null);
    rlUserInfoContainerView = null;
    lbvMyIconView.setOnClickListener(null);
    lbvMyIconView = null;
    lbvMyFriendView.setOnClickListener(null);
    lbvMyFriendView = null;
    tvTradeAllView.setOnClickListener(null);
    tvTradeAllView = null;
    lbvCollectView.setOnClickListener(null);
    lbvCollectView = null;
    lbvDiscountView.setOnClickListener(null);
    lbvDiscountView = null;
    lbvHistoryView.setOnClickListener(null);
    lbvHistoryView = null;
    lbvAfterSaleView.setOnClickListener(null);
    lbvAfterSaleView = null;
    lbvServerView.setOnClickListener(null);
    lbvServerView = null;
    lbvVipLevelView.setOnClickListener(null);
    lbvVipLevelView = null;
    lbvAddressView.setOnClickListener(null);
    lbvAddressView = null;
    lbvPrizeView.setOnClickListener(null);
    lbvPrizeView = null;
  }
}
