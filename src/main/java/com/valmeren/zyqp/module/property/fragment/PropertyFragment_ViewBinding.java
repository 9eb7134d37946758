/*
 * Butter Knife binding for PropertyFragment. The constructor finds eight views by id in the given
 * root view and stores them in the fragment's fields. It also attaches a listener that forwards to
 * PropertyFragment.onClick on each of the eleven clickable ids. Those eleven views are kept here
 * so unbind can detach their listeners and drop every reference. The clickable ids must match the
 * cases in onClick's switch.
 */
package com.valmeren.zyqp.module.property.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class PropertyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PropertyFragment target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener.
   */
  private View viewEyer;

  private View viewShoppingIcon;

  private View viewEtIcon;

  private View viewMyTeam;

  private View viewInviteFriend;

  private View viewWechat;

  private View viewQq;

  private View viewRank;

  private View viewAccount;

  private View viewTransfer;

  private View viewReceiverMoney;

  @UiThread
  public PropertyFragment_ViewBinding(final PropertyFragment target, View source) {
    this.target = target;

    View view;
    // iv_eyer is both a bound field and a click target. It is looked up once as a plain View, cast
    // to ImageView for the field, and kept as viewEyer.
    view = Utils.findRequiredView(source, R.id.iv_eyer, "field 'ivEyer' and method 'onClick'");
    target.ivEyer = Utils.castView(view, R.id.iv_eyer, "field 'ivEyer'", ImageView.class);
    viewEyer = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap does not open two pages. doClick passes the view to onClick, which
    // branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShoppingCoin = Utils.findRequiredViewAsType(source, R.id.tv_shopping_coin, "field 'tvShoppingCoin'", TextView.class);
    target.tvShoppingCoinPercent = Utils.findRequiredViewAsType(source, R.id.tv_shopping_coin_percent, "field 'tvShoppingCoinPercent'", TextView.class);
    target.tvEtIcon = Utils.findRequiredViewAsType(source, R.id.tv_et_icon, "field 'tvEtIcon'", TextView.class);
    target.tvEtCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_et_coin_price, "field 'tvEtCoinPrice'", TextView.class);
    target.tvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechatNumber'", TextView.class);
    target.tvQQNumber = Utils.findRequiredViewAsType(source, R.id.tv_qq_number, "field 'tvQQNumber'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The remaining ten clickable ids are looked up only for their listeners and are not stored in
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.ll_shopping_icon, "method 'onClick'");
    viewShoppingIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eticon, "method 'onClick'");
    viewEtIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_team, "method 'onClick'");
    viewMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onClick'");
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "method 'onClick'");
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onClick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onClick'");
    viewTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiver_money, "method 'onClick'");
    viewReceiverMoney = view;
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
    PropertyFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds these views.
    target.ivEyer = null;
    target.tvShoppingCoin = null;
    target.tvShoppingCoinPercent = null;
    target.tvEtIcon = null;
    target.tvEtCoinPrice = null;
    target.tvWechatNumber = null;
    target.tvQQNumber = null;
    target.mToolbar = null;

    // Listeners are removed before the references are dropped, so a later click on a retained view
    // no longer reaches the fragment.
    viewEyer.setOnClickListener(null);
    viewEyer = null;
    viewShoppingIcon.setOnClickListener(null);
    viewShoppingIcon = null;
    viewEtIcon.setOnClickListener(null);
    viewEtIcon = null;
    viewMyTeam.setOnClickListener(null);
    viewMyTeam = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewTransfer.setOnClickListener(null);
    viewTransfer = null;
    viewReceiverMoney.setOnClickListener(null);
    viewReceiverMoney = null;
  }
}
