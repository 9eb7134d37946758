/*
 * Connects WithdrawFragment2's annotated fields to views found under a root view, and routes
 * clicks on the withdraw-all text and the withdraw button to its onClick. The constructor must run
 * against a layout that has every listed id, because each required lookup fails otherwise. unbind
 * undoes this once, clearing the fields and listeners.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class WithdrawFragment2_ViewBinding implements Unbinder {
  private WithdrawFragment2 target;

  /**
   * Kept so that unbind can remove the click listeners after the target's fields are cleared.
   */
  private View withdrawAllView;
  private View withdrawView;

  @UiThread
  public WithdrawFragment2_ViewBinding(final WithdrawFragment2 target, View source) {
    this.target = target;

    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener, and the error message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onClick'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    withdrawAllView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, which limits
    // repeated requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_money, "field 'tvCanWithdrawMoney'", TextView.class);
    target.tvWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_info, "field 'tvWithdrawInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawFragment2 target = this.target;
    // A second call throws, so WithdrawFragment2 must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.etMoney = null;
    target.tvWithdrawAll = null;
    target.tvCanWithdrawMoney = null;
    target.tvWithdrawInfo = null;
    target.btnWithdraw = null;
    target.pbLoading = null;

    // Detaching the listeners drops their reference to the fragment.
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
