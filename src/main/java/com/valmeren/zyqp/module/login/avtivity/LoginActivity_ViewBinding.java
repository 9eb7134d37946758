/*
 * Binds the WeChat login, mobile login and user protocol views of LoginActivity to its one
 * onViewClick, and removes those listeners on unbind. The one-argument form looks up views in the
 * decor view, so setContentView must come first. A missing id throws during construction rather
 * than at click time.
 */
package com.valmeren.zyqp.module.login.avtivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvWechatLogin;

  private View tvMobileLogin;

  private View tvUserProtocol;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClick'");
    tvWechatLogin = view;
    // Debounced listener: a second tap before the main thread has handled the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // All three views share onViewClick, so the activity must tell them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "method 'onViewClick'");
    tvMobileLogin = view;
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
    // Guards against a repeated unbind; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners go before references, so the detached views stop pointing back at the activity.
    tvWechatLogin.setOnClickListener(null);
    tvWechatLogin = null;
    tvMobileLogin.setOnClickListener(null);
    tvMobileLogin = null;
    tvUserProtocol.setOnClickListener(null);
    tvUserProtocol = null;
  }
}
