/*
 * Connects nineteen views in the fragment's layout to one click handler. The constructor looks up
 * each view by id, keeps it in a private field and installs a debouncing listener that passes the
 * clicked view to onViewClick. unbind removes every listener and drops the references. The
 * constructor needs the fragment's inflated root view, and unbind may run only once after it.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

/**
 * ButterKnife binder for MineFragment4, written in the shape of the generated ones. The fragment
 * reaches its views through kotlinx synthetic properties and binds no fields, so this only sends
 * the clicks of the listed views to onViewClick.
 */
public class MineFragment4_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private MineFragment4 target;

  /**
   * Each private field keeps the exact view that received a listener, so unbind can detach it
   * without searching the view tree again.
   */
  private View flWithdrawNowView;
  private View btnWithdrawNowView;
  private View flEnterUserInfoView;
  private View llOrderReadySendView;
  private View llOrderReadyReceiveView;
  private View llOrderCompletedView;
  private View llOrderLeaguingView;
  private View tvTradeAllView;
  private View civPhotoView;
  private View tvNameView;
  private View ivNotifyMessageView;
  private View ivSettingView;
  private View lbvCollectView;
  private View llUpdateStoreManagerView;
  private View lbvAddressView;
  private View tvCertificationStateView;
  private View cstlCoinsLeftView;
  private View lbvServerView;
  private View lbvFleaMarketView;

  /**
   * source is the root to search. findRequiredView throws IllegalStateException, with the quoted
   * method text in its message, when an id is absent, so the layout must contain all nineteen ids.
   * target is final because the anonymous listeners capture it.
   */
  @UiThread
  public MineFragment4_ViewBinding(final MineFragment4 target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.fl_withdraw_now, "method 'onViewClick'");
    flWithdrawNowView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run on the main thread. That gate is shared by every such listener, so two fast
    // taps on different views here fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view reaches the same handler, so onViewClick has to tell them apart by p0, the
        // view that was clicked.
        target.onViewClick(p0);
      }
    });
    // The withdraw button is wired like the frame above it, so onViewClick can receive either id.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_now, "method 'onViewClick'");
    btnWithdrawNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each block repeats the same three steps: look up, store, attach. Adding a clickable view
    // needs a field, a block here and a matching pair in unbind.
    view = Utils.findRequiredView(source, R.id.fl_enter_user_info, "method 'onViewClick'");
    flEnterUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four order entries, from ready to send through leaguing, share the handler and differ
    // only by id.
    view = Utils.findRequiredView(source, R.id.ll_order_ready_send, "method 'onViewClick'");
    llOrderReadySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_ready_receive, "method 'onViewClick'");
    llOrderReadyReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_completed, "method 'onViewClick'");
    llOrderCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_leaguing, "method 'onViewClick'");
    llOrderLeaguingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_trade_all is wired separately from the four status entries above.
    view = Utils.findRequiredView(source, R.id.tv_trade_all, "method 'onViewClick'");
    tvTradeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The photo and the name are both click targets, so each must be handled by its own id in
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.civ_photo, "method 'onViewClick'");
    civPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClick'");
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The notification and settings icons follow the same pattern and have no fields on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_notify_message, "method 'onViewClick'");
    ivNotifyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_collect, "method 'onViewClick'");
    lbvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_store_manager, "method 'onViewClick'");
    llUpdateStoreManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_address, "method 'onViewClick'");
    lbvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_certification_state is a text view that is still wired as a click target.
    view = Utils.findRequiredView(source, R.id.tv_certification_state, "method 'onViewClick'");
    tvCertificationStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cstl_coins_left, "method 'onViewClick'");
    cstlCoinsLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_server, "method 'onViewClick'");
    lbvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last lookup; if any earlier lookup throws, the views before it keep their listeners,
    // because the constructor does not finish.
    view = Utils.findRequiredView(source, R.id.lbv_flea_market, "method 'onViewClick'");
    lbvFleaMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeated call fails fast. Then each stored view's listener is
   * set to null before its field is dropped, which releases the anonymous listeners and, with
   * them, the captured fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment4 target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching matters because each listener holds the fragment. If the view outlives this
    // binder, a click after unbind would otherwise still reach the fragment.
    flWithdrawNowView.setOnClickListener(null);
    flWithdrawNowView = null;
    btnWithdrawNowView.setOnClickListener(null);
    btnWithdrawNowView = null;
    flEnterUserInfoView.setOnClickListener(null);
    flEnterUserInfoView = null;
    llOrderReadySendView.setOnClickListener(null);
    llOrderReadySendView = null;
    llOrderReadyReceiveView.setOnClickListener(null);
    llOrderReadyReceiveView = null;
    llOrderCompletedView.setOnClickListener(null);
    llOrderCompletedView = null;
    llOrderLeaguingView.setOnClickListener(null);
    llOrderLeaguingView = null;
    tvTradeAllView.setOnClickListener(null);
    tvTradeAllView = null;
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivNotifyMessageView.setOnClickListener(null);
    ivNotifyMessageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    lbvCollectView.setOnClickListener(null);
    lbvCollectView = null;
    llUpdateStoreManagerView.setOnClickListener(null);
    llUpdateStoreManagerView = null;
    lbvAddressView.setOnClickListener(null);
    lbvAddressView = null;
    tvCertificationStateView.setOnClickListener(null);
    tvCertificationStateView = null;
    cstlCoinsLeftView.setOnClickListener(null);
    cstlCoinsLeftView = null;
    lbvServerView.setOnClickListener(null);
    lbvServerView = null;
    // The last pair. The order of these pairs has no effect, but any view left out here keeps its
    // listener attached.
    lbvFleaMarketView.setOnClickListener(null);
    lbvFleaMarketView = null;
  }
}
