/*
 * Binds the register-confirm button, the protocol checkbox and the protocol text of LoginActivity2
 * to its single onViewClick, and undoes that in unbind. The one-argument constructor searches the
 * activity's decor view, so it must run after the content view is set. The two-argument form
 * accepts any root view. The bound views are kept here so unbind can detach their listeners.
 */
package com.valmeren.zyqp.module.login.avtivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  private LoginActivity2 target;

  private View btnRegisterConfirm;

  private View cbProtocol;

  private View tvProtocol;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so all three views must be in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_register_confirm, "method 'onViewClick'");
    btnRegisterConfirm = view;
    // Debounced: clicks that arrive before the main thread has handled the previous one are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The checkbox also goes through onViewClick, so its click reaches the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.cb_protocol, "method 'onViewClick'");
    cbProtocol = view;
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
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its view reference is dropped, so no view keeps the activity
    // reachable.
    btnRegisterConfirm.setOnClickListener(null);
    btnRegisterConfirm = null;
    cbProtocol.setOnClickListener(null);
    cbProtocol = null;
    tvProtocol.setOnClickListener(null);
    tvProtocol = null;
  }
}
