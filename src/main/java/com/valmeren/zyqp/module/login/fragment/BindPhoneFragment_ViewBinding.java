/*
 * Connects the send-code and login buttons of a fragment's layout to its onViewClick handler and
 * later detaches them. The constructor looks up both views under the given root and installs
 * listeners. unbind must then run once to drop those listeners and the fragment reference.
 */
package com.valmeren.zyqp.module.login.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public final class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  private View btnSendVcode;

  private View btnLogin;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "method 'onViewClick'");
    btnSendVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSendVcode.setOnClickListener(null);
    btnSendVcode = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
