/*
 * Binds SettingActivity's view fields with ButterKnife: each id is looked up in the source view,
 * cast to the field's type and stored on the target. The exit, version, clear-cache and update
 * views also get debouncing listeners that call target.onClick. Those four clickable views are
 * kept here as well, so unbind can detach their listeners after the target's fields are cleared.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.LabelBarView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SettingActivity target;

  /**
   * Clickable views kept separately so their listeners can be removed even though unbind nulls the
   * matching fields on the target.
   */
  private View tvExitView;
  private View tvAppVersionView;
  private View lbvClearCacheView;
  private View lbvUpdateView;

  /**
   * Binds against the activity window's decor view, so the layout must already be on the window.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails with an error naming the field and method given in this
    // description string.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and passes the clicked view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion' and method 'onClick'");
    target.tvAppVersion = Utils.castView(view, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    tvAppVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debug-panel views are bound as plain fields without click handling.
    target.llDebugInfo = Utils.findRequiredViewAsType(source, R.id.ll_debug_info, "field 'llDebugInfo'", LinearLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvWebHost = Utils.findRequiredViewAsType(source, R.id.tv_web_host, "field 'tvWebHost'", TextView.class);
    target.tvInterfaceVersion = Utils.findRequiredViewAsType(source, R.id.tv_interface_version, "field 'tvInterfaceVersion'", TextView.class);
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_environment, "field 'tvEnvironment'", TextView.class);
    target.tvDevVersion = Utils.findRequiredViewAsType(source, R.id.tv_dev_version, "field 'tvDevVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lbv_clear_cache, "field 'mLbvClearCache' and method 'onClick'");
    target.mLbvClearCache = Utils.castView(view, R.id.lbv_clear_cache, "field 'mLbvClearCache'", LabelBarView.class);
    lbvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_update, "field 'mLbvUpdate' and method 'onClick'");
    target.mLbvUpdate = Utils.castView(view, R.id.lbv_update, "field 'mLbvUpdate'", LabelBarView.class);
    lbvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field and listener; a second call throws IllegalStateException because
   * target is already null. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so the guard above catches any repeat call.
    this.target = null;

    target.tvExit = null;
    target.tvAppVersion = null;
    target.llDebugInfo = null;
    target.tvServer = null;
    target.tvWebHost = null;
    target.tvInterfaceVersion = null;
    target.tvEnvironment = null;
    target.tvDevVersion = null;
    target.mLbvClearCache = null;
    target.mLbvUpdate = null;

    // Listeners are detached through the kept view references, since the target's fields were just
    // set to null.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvAppVersionView.setOnClickListener(null);
    tvAppVersionView = null;
    lbvClearCacheView.setOnClickListener(null);
    lbvClearCacheView = null;
    lbvUpdateView.setOnClickListener(null);
    lbvUpdateView = null;
  }
}
