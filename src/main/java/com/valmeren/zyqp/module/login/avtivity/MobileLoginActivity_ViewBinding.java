/*
 * Binds the login button, the send-code button and the user protocol text of MobileLoginActivity
 * to its one onViewClick, and removes those listeners on unbind. The one-argument constructor
 * searches the decor view and so needs the content view set first. A missing id throws during
 * construction.
 */
package com.valmeren.zyqp.module.login.avtivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  private View btnLogin;

  private View btnSendVcode;

  private View tvUserProtocol;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLogin = view;
    // Debounced, so rapid repeated taps on the login button reach onViewClick only once per
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The send-code button goes through the same handler as the login button; the activity
    // distinguishes them by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "method 'onViewClick'");
    btnSendVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClick'");
    tvUserProtocol = view;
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
    // Unbinding twice throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the view references, so no view keeps the activity reachable.
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnSendVcode.setOnClickListener(null);
    btnSendVcode = null;
    tvUserProtocol.setOnClickListener(null);
    tvUserProtocol = null;
  }
}
