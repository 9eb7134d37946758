/*
 * Connects six clickable views in the pay dialog's layout to the fragment's single onViewClick
 * method, and later disconnects them. The constructor looks up each view by id under the source
 * view. It stores the view and installs a debouncing listener that passes the clicked view on, so
 * the fragment can tell the views apart only by that argument. Call unbind just once, after
 * construction.
 */
package com.valmeren.zyqp.fragment_dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public final class ZYPayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the clicks. When unbind sets it to null, that also marks the bindings
   * as already cleared.
   */
  private ZYPayDialogFragment target;

  /**
   * These View fields hold the found views only so unbind can remove their listeners. The fragment
   * gets no field for any of them.
   */
  private View ivCloseView;

  private View tvQuestionTextView;

  private View flFreeToLeagueView;

  private View cstlWechatPayView;

  private View cstlAliPayView;

  private View btnConfirmView;

  @UiThread
  public ZYPayDialogFragment_ViewBinding(final ZYPayDialogFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent under source, findRequiredView throws, and the quoted text names the
    // handler in the error message. A layout that lacks any of these six views therefore fails
    // during binding rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.tv_question_text, "method 'onViewClick'");
    tvQuestionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.fl_free_to_league, "method 'onViewClick'");
    flFreeToLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cstl_wechat_pay, "method 'onViewClick'");
    cstlWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cstl_ali_pay, "method 'onViewClick'");
    cstlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.btn_confirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvQuestionTextView.setOnClickListener(null);
    tvQuestionTextView = null;
    flFreeToLeagueView.setOnClickListener(null);
    flFreeToLeagueView = null;
    cstlWechatPayView.setOnClickListener(null);
    cstlWechatPayView = null;
    cstlAliPayView.setOnClickListener(null);
    cstlAliPayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
