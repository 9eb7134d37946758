/*
 * Routes clicks from four views of a verification fragment to a single onViewClick method, which
 * must tell them apart by view. The four views are a protocol checkbox, the send-code and confirm
 * buttons, and the protocol text. Each view is kept in a field only so unbind can later remove its
 * listener, and unbind is valid exactly once.
 */
package com.valmeren.zyqp.module.login.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public final class LoginVerifyFragment_ViewBinding implements Unbinder {
  private LoginVerifyFragment target;

  private View cbProtocol;

  private View btnSendVcode;

  private View btnVerifyConfirm;

  private View tvProtocol;

  @UiThread
  public LoginVerifyFragment_ViewBinding(final LoginVerifyFragment target, View source) {
    this.target = target;

    View view;
    // The checkbox gets a click listener rather than a checked-change listener, so the handler
    // runs on every tap.
    view = Utils.findRequiredView(source, R.id.cb_protocol, "method 'onViewClick'");
    cbProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "method 'onViewClick'");
    btnSendVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_confirm, "method 'onViewClick'");
    btnVerifyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClick'");
    tvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call. The listeners are then
    // cleared so the views no longer hold the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cbProtocol.setOnClickListener(null);
    cbProtocol = null;
    btnSendVcode.setOnClickListener(null);
    btnSendVcode = null;
    btnVerifyConfirm.setOnClickListener(null);
    btnVerifyConfirm = null;
    tvProtocol.setOnClickListener(null);
    tvProtocol = null;
  }
}
