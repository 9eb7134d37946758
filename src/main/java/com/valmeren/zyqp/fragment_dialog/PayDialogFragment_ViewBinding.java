/*
 * Connects six clickable views of a PayDialogFragment's view tree to its onViewClick handler, and
 * undoes that in unbind. The constructor looks each view up under source, keeps it in a field of
 * this binding and gives it a debouncing listener. No field of the dialog is set. unbind detaches
 * those listeners and clears the fields. The constructor needs the dialog's layout to exist, and
 * unbind may run only once after it.
 */
package com.valmeren.zyqp.fragment_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

/**
 * Hand-written in the shape of ButterKnife 8.8.1's generated code: the six clickable views of the pay
 * dialog all go to onViewClick.
 */
public class PayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind finds it null and throws.
   */
  private PayDialogFragment target;

  /**
   * These six fields exist only so unbind can reach the views again and detach their listeners.
   */
  private View cstlWechatPayView;

  private View cstlAliPayView;

  private View tvQuestionTextView;

  private View btnConfirmView;

  private View flFreeToLeagueView;

  private View ivCloseView;

  @UiThread
  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the id and this description, when
    // source lacks the view. A layout missing any of the six ids therefore fails at bind time
    // rather than on a click.
    view = Utils.findRequiredView(source, R.id.cstl_wechat_pay, "method 'onViewClick'");
    cstlWechatPayView = view;
    // ButterKnife's debouncer shares one enabled flag across all its listeners. After a click on
    // any bound view, further clicks are dropped until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same handler, which has to tell them apart by p0's id.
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
    view = Utils.findRequiredView(source, R.id.tv_question_text, "method 'onViewClick'");
    tvQuestionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_free_to_league, "method 'onViewClick'");
    flFreeToLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogFragment target = this.target;
    // Clearing target first marks the binding as spent, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    cstlWechatPayView.setOnClickListener(null);
    cstlWechatPayView = null;
    cstlAliPayView.setOnClickListener(null);
    cstlAliPayView = null;
    tvQuestionTextView.setOnClickListener(null);
    tvQuestionTextView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    flFreeToLeagueView.setOnClickListener(null);
    flFreeToLeagueView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
