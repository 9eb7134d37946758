/*
 * Finds the views of a MineFragment3 layout inside an inflated view tree, stores thirty of them in
 * the fragment's fields, and sends clicks on twenty-nine views to the single method
 * target.onViewClicked. The constructor does every lookup at once, and a missing id or a view of
 * the wrong class throws there, so a layout that no longer matches fails at bind time. Each
 * clickable view is also kept in a private field of this holder so that unbind can remove its
 * listener later. The owner calls unbind once, after a successful constructor; it nulls the
 * fragment's view fields and the listeners, and a second call throws.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.LabelBarView2;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.fangxu.library.DragContainer;

/**
 * Implements Unbinder so the owner can release every binding through that one interface, and holds
 * the fragment only until unbind runs.
 */
public class MineFragment3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which treats null as the sign that the
   * bindings are already cleared.
   */
  private MineFragment3 target;

  /**
   * These holder fields keep each clickable view so unbind can detach its listener. Nine of them
   * (lbvPrizeView through lbvTestView) have no matching fragment field, so this holder keeps the
   * only reference to those views.
   */
  private View ivNotifyMessageView;
  private View ivSettingView;
  private View civPhotoView;
  private View tvNameView;
  private View clUserInfoContainerView;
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
  private View lbv2VoucherView;
  private View lbvDailySignInView;
  private View ivMyPartnerView;
  private View storeShareView;
  private View shoppingCartView;
  private View lbvPrizeView;
  private View rlWechatView;
  private View rlQqView;
  private View llMyDiamondStarView;
  private View lbvTeamView;
  private View tvCopyView;
  private View lbv2MyMoneyView;
  private View tvWithdrawView;
  private View lbvTestView;

  /**
   * source must be the root of the inflated tree that contains every id looked up below. Binding
   * runs on the UI thread because it touches views. The lookups run in this fixed order, and the
   * first failure stops the constructor, leaving earlier fragment fields set and their listeners
   * attached.
   */
  @UiThread
  public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
    this.target = target;

    // Reused for each lookup; after each step only the matching holder field keeps the reference.
    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id. The
    // description names both the field and the method, so the message points to the binding that
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_notify_message, "field 'ivNotifyMessage' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView. The fragment field is assigned
    // directly, so it cannot be private.
    target.ivNotifyMessage = Utils.castView(view, R.id.iv_notify_message, "field 'ivNotifyMessage'", ImageView.class);
    ivNotifyMessageView = view;
    // ButterKnife's debouncing guard is shared by all of these listeners. After one click, a click
    // on any bound view is ignored until the guard is re-enabled by a later main-thread message,
    // so two taps in the same frame reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to this same method, so onViewClicked has to tell
        // the views apart, for example by v.getId(). A new clickable view added here also needs
        // its own case there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup and its cast take the id constant from com.game2000.zyqp.R, as do the tvName,
    // lbvCollect, lbvServer and tvInviteCode bindings. The view found is whichever view in source
    // carries that id value.
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, com.game2000.zyqp.R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_info_container, "field 'clUserInfoContainer' and method 'onViewClicked'");
    // The container is both a fragment field and a click target, so a tap anywhere inside it that
    // a child does not consume reaches onViewClicked.
    target.clUserInfoContainer = Utils.castView(view, R.id.cl_user_info_container, "field 'clUserInfoContainer'", ConstraintLayout.class);
    clUserInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_my_icon, "field 'lbvMyIcon' and method 'onViewClicked'");
    target.lbvMyIcon = Utils.castView(view, R.id.lbv_my_icon, "field 'lbvMyIcon'", LabelBarView.class);
    lbvMyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_my_friend, "field 'lbvMyFriend' and method 'onViewClicked'");
    // Cast to LabelBarView2, not LabelBarView, so the layout must declare this id with that class
    // or castView throws.
    target.lbvMyFriend = Utils.castView(view, R.id.lbv_my_friend, "field 'lbvMyFriend'", LabelBarView2.class);
    lbvMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_all, "field 'tvTradeAll' and method 'onViewClicked'");
    target.tvTradeAll = Utils.castView(view, R.id.tv_trade_all, "field 'tvTradeAll'", TextView.class);
    tvTradeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.lbv_collect, "field 'lbvCollect' and method 'onViewClicked'");
    target.lbvCollect = Utils.castView(view, com.game2000.zyqp.R.id.lbv_collect, "field 'lbvCollect'", LabelBarView.class);
    lbvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_discount, "field 'lbvDiscount' and method 'onViewClicked'");
    target.lbvDiscount = Utils.castView(view, R.id.lbv_discount, "field 'lbvDiscount'", LabelBarView.class);
    lbvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_history, "field 'lbvHistory' and method 'onViewClicked'");
    target.lbvHistory = Utils.castView(view, R.id.lbv_history, "field 'lbvHistory'", LabelBarView.class);
    lbvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_after_sale, "field 'lbvAfterSale' and method 'onViewClicked'");
    target.lbvAfterSale = Utils.castView(view, R.id.lbv_after_sale, "field 'lbvAfterSale'", LabelBarView.class);
    lbvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.lbv_server, "field 'lbvServer' and method 'onViewClicked'");
    target.lbvServer = Utils.castView(view, com.game2000.zyqp.R.id.lbv_server, "field 'lbvServer'", LabelBarView.class);
    lbvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_vip_level, "field 'lbvVipLevel' and method 'onViewClicked'");
    target.lbvVipLevel = Utils.castView(view, R.id.lbv_vip_level, "field 'lbvVipLevel'", LabelBarView.class);
    lbvVipLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_address, "field 'lbvAddress' and method 'onViewClicked'");
    target.lbvAddress = Utils.castView(view, R.id.lbv_address, "field 'lbvAddress'", LabelBarView2.class);
    lbvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the find and the cast in one call. These ten views get no
    // listener and no holder field, so unbind only nulls them on the fragment.
    target.mbtvNotifyCount = Utils.findRequiredViewAsType(source, R.id.mbtv_notify_count, "field 'mbtvNotifyCount'", MaterialBadgeTextView.class);
    target.shoppingCartCount = Utils.findRequiredViewAsType(source, R.id.shopping_cart_count, "field 'shoppingCartCount'", MaterialBadgeTextView.class);
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rv_trade, "field 'rvTrade'", RecyclerView.class);
    target.tvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechatNumber'", TextView.class);
    target.tvQQNumber = Utils.findRequiredViewAsType(source, R.id.tv_qq_number, "field 'tvQQNumber'", TextView.class);
    // The field name and the id differ (dragContainer and drag_recycler_view). Renaming the id in
    // the layout requires changing this line too.
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.drag_recycler_view, "field 'dragContainer'", DragContainer.class);
    // The description spells the field 'lbv2Vocher', matching the fragment field rather than the
    // id. The string only appears in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.lbv2_voucher, "field 'lbv2Vocher' and method 'onViewClicked'");
    target.lbv2Vocher = Utils.castView(view, R.id.lbv2_voucher, "field 'lbv2Vocher'", LabelBarView2.class);
    lbv2VoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_daily_sign_in, "field 'lbvDailySignIn' and method 'onViewClicked'");
    target.lbvDailySignIn = Utils.castView(view, R.id.lbv_daily_sign_in, "field 'lbvDailySignIn'", LabelBarView.class);
    lbvDailySignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another block of three views bound by type alone, with no click handling.
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tvMoney2'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_partner, "field 'ivMyPartner' and method 'onViewClicked'");
    target.ivMyPartner = Utils.castView(view, R.id.iv_my_partner, "field 'ivMyPartner'", ImageView.class);
    ivMyPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShopkeeperLevel = Utils.findRequiredViewAsType(source, R.id.iv_shopkeeper_level, "field 'ivShopkeeperLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_share, "field 'storeShare' and method 'onViewClicked'");
    target.storeShare = Utils.castView(view, R.id.store_share, "field 'storeShare'", ImageView.class);
    storeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart' and method 'onViewClicked'");
    target.shoppingCart = Utils.castView(view, R.id.shopping_cart, "field 'shoppingCart'", ImageView.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, nine views are bound for clicks only. The description mentions just the
    // method, no fragment field is written, and the holder field is the only reference this class
    // keeps.
    view = Utils.findRequiredView(source, R.id.lbv_prize, "method 'onViewClicked'");
    lbvPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlWechatView and rlQqView are click targets, while tvWechatNumber and tvQQNumber above are
    // separate fields bound without listeners.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_diamond_star, "method 'onViewClicked'");
    llMyDiamondStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_team, "method 'onViewClicked'");
    lbvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv2_my_money, "method 'onViewClicked'");
    lbv2MyMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like every lookup here, lbv_test must be present in the inflated layout, or binding throws
    // even though the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.lbv_test, "method 'onViewClicked'");
    lbvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it. The null check runs first, so a second call
    // throws instead of nulling again.
    MineFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so even an exception further down leaves the holder
    // marked as unbound.
    this.target = null;

    // Nulling the thirty fragment fields lets the old view tree be collected while the fragment
    // object lives on. Any fragment code that reads these fields after unbind gets null.
    target.ivNotifyMessage = null;
    target.ivSetting = null;
    target.civPhoto = null;
    target.tvName = null;
    target.clUserInfoContainer = null;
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
    target.shoppingCartCount = null;
    target.rvTrade = null;
    target.tvWechatNumber = null;
    target.tvQQNumber = null;
    target.dragContainer = null;
    target.lbv2Vocher = null;
    target.lbvDailySignIn = null;
    target.tvMoney2 = null;
    target.tvInviteCode = null;
    target.tvMyMoney = null;
    target.ivMyPartner = null;
    target.ivShopkeeperLevel = null;
    target.storeShare = null;
    target.shoppingCart = null;

    // Removing each listener drops the anonymous object that captures target, so the views stop
    // referencing the fragment. Every holder field is non-null here, because the constructor can
    // only return after all twenty-nine were set.
    ivNotifyMessageView.setOnClickListener(null);
    ivNotifyMessageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    clUserInfoContainerView.setOnClickListener(null);
    clUserInfoContainerView = null;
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
    lbv2VoucherView.setOnClickListener(null);
    lbv2VoucherView = null;
    lbvDailySignInView.setOnClickListener(null);
    lbvDailySignInView = null;
    ivMyPartnerView.setOnClickListener(null);
    ivMyPartnerView = null;
    storeShareView.setOnClickListener(null);
    storeShareView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    // The nine click-only views are released the same way. Their listeners can only be reached
    // through these holder fields.
    lbvPrizeView.setOnClickListener(null);
    lbvPrizeView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    llMyDiamondStarView.setOnClickListener(null);
    llMyDiamondStarView = null;
    lbvTeamView.setOnClickListener(null);
    lbvTeamView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    lbv2MyMoneyView.setOnClickListener(null);
    lbv2MyMoneyView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    // The last of the twenty-nine; after this no reference from this holder to the view tree
    // remains.
    lbvTestView.setOnClickListener(null);
    lbvTestView = null;
  }
}
