/*
 * Fills the fragment's view fields and connects the clickable views to one handler. Each entry is
 * either a typed field assignment only, or a lookup whose result is cast into the field, kept in a
 * private copy and given a debouncing listener. unbind nulls all fragment fields first and then
 * detaches each listener through the private copies. Construction needs the inflated root view,
 * and unbind may run only once.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;

/**
 * ButterKnife binder for MineFragment, written in the shape of the generated ones: it finds the
 * bound views by the ids the fragment names (com.game2000.zyqp.R, the same ids as the app's R) and
 * sends the clicks to onViewClicked; lbv_prize is bound for its click only.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind throws once this has been cleared.
   */
  private MineFragment target;

  /**
   * The private copies of the clickable views let unbind detach listeners after the fragment's own
   * fields have already been nulled.
   */
  private View civPhotoView;
  private View tvCollectView;
  private View tvHistoryView;
  private View tvDiscountView;
  private View rlUserInfoContainerView;
  private View rlTradeAllView;
  private View rlTradeWaitPayView;
  private View rlTradeWaitShareView;
  private View rlTradeWaitSendView;
  private View rlTradeWaitReceiveView;
  private View rlTradeWaitCommentView;
  private View lbvVipLevelView;
  private View lbvServerView;
  private View lbvAddressView;
  private View lbvAfterSaleView;
  private View lbvNotifyMessageView;
  private View lvbSettingView;
  /**
   * lbvPrizeView has no matching fragment field, so this private reference is the only handle
   * unbind has on that view.
   */
  private View lbvPrizeView;

  /**
   * Each lookup throws IllegalStateException naming the field when its id is missing, and castView
   * throws the same way when a view is not of the stated class; for example, lbv_address must be a
   * LabelBarView. target is final because every listener captures it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once as a plain View and then cast,
    // so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls onViewClicked with the clicked view, so the handler must tell the
        // targets apart by p0.
        target.onViewClicked(p0);
      }
    });
    // tv_name and tv_vip_level are fields only: they get no listener, so they have no private copy
    // and nothing to detach in unbind.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lbv_vip_level, "field 'lbvVipLevel' and method 'onViewClicked'");
    target.lbvVipLevel = Utils.castView(view, R.id.lbv_vip_level, "field 'lbvVipLevel'", LabelBarView.class);
    lbvVipLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five badge views are display-only fields and get no click listener here.
    target.mbtvTradeWaitPayCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_pay_count, "field 'mbtvTradeWaitPayCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitShareCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_share_count, "field 'mbtvTradeWaitShareCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitSendCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_send_count, "field 'mbtvTradeWaitSendCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitReceiveCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_receive_count, "field 'mbtvTradeWaitReceiveCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitCommentCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_comment_count, "field 'mbtvTradeWaitCommentCount'", MaterialBadgeTextView.class);
    // The rows below each go through lookup, cast, private copy and listener; a new clickable
    // field needs all four steps plus two lines in unbind.
    view = Utils.findRequiredView(source, R.id.lbv_address, "field 'lbvAddress' and method 'onViewClicked'");
    target.lbvAddress = Utils.castView(view, R.id.lbv_address, "field 'lbvAddress'", LabelBarView.class);
    lbvAddressView = view;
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
    // The field name lbvServerChat differs from the id lbv_server, and the quoted text names the
    // field, so a lookup failure here mentions lbvServerChat.
    view = Utils.findRequiredView(source, R.id.lbv_server, "field 'lbvServerChat' and method 'onViewClicked'");
    target.lbvServerChat = Utils.castView(view, R.id.lbv_server, "field 'lbvServerChat'", LabelBarView.class);
    lbvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_notify_message, "field 'lbvNotifyMessage' and method 'onViewClicked'");
    target.lbvNotifyMessage = Utils.castView(view, R.id.lbv_notify_message, "field 'lbvNotifyMessage'", LabelBarView.class);
    lbvNotifyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvb_setting, "field 'lvbSetting' and method 'onViewClicked'");
    target.lvbSetting = Utils.castView(view, R.id.lvb_setting, "field 'lvbSetting'", LabelBarView.class);
    lvbSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect, history and discount text views are click targets as well as fields.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    tvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_trade_all and the five rl_trade_wait containers take clicks, while the badge views with
    // matching names above do not.
    view = Utils.findRequiredView(source, R.id.rl_trade_all, "field 'rlTradeAll' and method 'onViewClicked'");
    target.rlTradeAll = Utils.castView(view, R.id.rl_trade_all, "field 'rlTradeAll'", RelativeLayout.class);
    rlTradeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_pay, "field 'rlTradeWaitPay' and method 'onViewClicked'");
    target.rlTradeWaitPay = Utils.castView(view, R.id.rl_trade_wait_pay, "field 'rlTradeWaitPay'", RelativeLayout.class);
    rlTradeWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_share, "field 'rlTradeWaitShare' and method 'onViewClicked'");
    target.rlTradeWaitShare = Utils.castView(view, R.id.rl_trade_wait_share, "field 'rlTradeWaitShare'", RelativeLayout.class);
    rlTradeWaitShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_send, "field 'rlTradeWaitSend' and method 'onViewClicked'");
    target.rlTradeWaitSend = Utils.castView(view, R.id.rl_trade_wait_send, "field 'rlTradeWaitSend'", RelativeLayout.class);
    rlTradeWaitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_receive, "field 'rlTradeWaitReceive' and method 'onViewClicked'");
    target.rlTradeWaitReceive = Utils.castView(view, R.id.rl_trade_wait_receive, "field 'rlTradeWaitReceive'", RelativeLayout.class);
    rlTradeWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_comment, "field 'rlTradeWaitComment' and method 'onViewClicked'");
    target.rlTradeWaitComment = Utils.castView(view, R.id.rl_trade_wait_comment, "field 'rlTradeWaitComment'", RelativeLayout.class);
    rlTradeWaitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each view gets its own listener, so the order of these blocks does not change which views
    // respond.
    view = Utils.findRequiredView(source, R.id.rl_user_info_container, "field 'rlUserInfoContainer' and method 'onViewClicked'");
    target.rlUserInfoContainer = Utils.castView(view, R.id.rl_user_info_container, "field 'rlUserInfoContainer'", RelativeLayout.class);
    rlUserInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing lbv_prize still throws, because findRequiredView is used even though no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.lbv_prize, "method 'onViewClicked'");
    lbvPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs in two phases: it first nulls the twenty-four fragment fields, then removes the listeners
   * from the eighteen stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a failure partway through still leaves the binder marked
    // as unbound.
    this.target = null;

    // After this point every bound field on the fragment reads null until a new binding is made,
    // so fragment code running later must not dereference them.
    target.civPhoto = null;
    target.tvName = null;
    target.tvVipLevel = null;
    target.lbvVipLevel = null;
    target.mbtvTradeWaitPayCount = null;
    target.mbtvTradeWaitShareCount = null;
    target.mbtvTradeWaitSendCount = null;
    target.mbtvTradeWaitReceiveCount = null;
    target.mbtvTradeWaitCommentCount = null;
    target.lbvAddress = null;
    target.lbvAfterSale = null;
    target.lbvServerChat = null;
    target.lbvNotifyMessage = null;
    target.lvbSetting = null;
    target.tvCollect = null;
    target.tvHistory = null;
    target.tvDiscount = null;
    target.rlTradeAll = null;
    target.rlTradeWaitPay = null;
    target.rlTradeWaitShare = null;
    target.rlTradeWaitSend = null;
    target.rlTradeWaitReceive = null;
    target.rlTradeWaitComment = null;
    target.rlUserInfoContainer = null;

    // Listeners are removed through the private copies because the fragment fields are already
    // null. Each anonymous listener captured the fragment, so leaving one in place would keep the
    // fragment reachable from its view.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvDiscountView.setOnClickListener(null);
    tvDiscountView = null;
    rlUserInfoContainerView.setOnClickListener(null);
    rlUserInfoContainerView = null;
    rlTradeAllView.setOnClickListener(null);
    rlTradeAllView = null;
    rlTradeWaitPayView.setOnClickListener(null);
    rlTradeWaitPayView = null;
    rlTradeWaitShareView.setOnClickListener(null);
    rlTradeWaitShareView = null;
    rlTradeWaitSendView.setOnClickListener(null);
    rlTradeWaitSendView = null;
    rlTradeWaitReceiveView.setOnClickListener(null);
    rlTradeWaitReceiveView = null;
    rlTradeWaitCommentView.setOnClickListener(null);
    rlTradeWaitCommentView = null;
    lbvVipLevelView.setOnClickListener(null);
    lbvVipLevelView = null;
    lbvServerView.setOnClickListener(null);
    lbvServerView = null;
    lbvAddressView.setOnClickListener(null);
    lbvAddressView = null;
    lbvAfterSaleView.setOnClickListener(null);
    lbvAfterSaleView = null;
    lbvNotifyMessageView.setOnClickListener(null);
    lbvNotifyMessageView = null;
    lvbSettingView.setOnClickListener(null);
    lvbSettingView = null;
    // Having no fragment field, lbv_prize can be detached only through this private copy.
    lbvPrizeView.setOnClickListener(null);
    lbvPrizeView = null;
  }
}
