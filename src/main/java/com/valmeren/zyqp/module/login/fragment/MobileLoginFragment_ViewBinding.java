/*
 * Binds three views of a phone-login fragment to the fragment's onViewClick: the login button, the
 * send-code button and the user-protocol text. Each view is kept so unbind can detach it. The
 * constructor installs listeners on views found under source, and unbind clears them once and
 * drops the fragment.
 */
package com.valmeren.zyqp.module.login.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public final class MobileLoginFragment_ViewBinding implements Unbinder {
  private MobileLoginFragment target;

  private View btnLogin;

  private View btnSendVcode;

  private View tvUserProtocol;

  @UiThread
  public MobileLoginFragment_ViewBinding(final MobileLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLogin = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier bound click is still
    // pending, so a quick double tap does not call onViewClick twice.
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
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.tv_user_protocol, "method 'onViewClick'");
    tvUserProtocol = view;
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

    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnSendVcode.setOnClickListener(null);
    btnSendVcode = null;
    tvUserProtocol.setOnClickListener(null);
    tvUserProtocol = null;
  }
}
