/*
 * Binds HomeFragment2's four view fields from the given root view. Each lookup is a required one
 * that fails if the view is missing or has the wrong type. unbind sets the fields and its own
 * target to null.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.ControlSlideViewPager;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.slidingtablayout.SlidingTabLayout;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  @UiThread
  public HomeFragment2_ViewBinding(HomeFragment2 target, View source) {
    this.target = target;

    target.stbHomeManager = Utils.findRequiredViewAsType(source, R.id.stb_home_manager, "field 'stbHomeManager'", SlidingTabLayout.class);
    target.vpHomeManager = Utils.findRequiredViewAsType(source, R.id.vp_home_manager, "field 'vpHomeManager'", ControlSlideViewPager.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusBar'");
    // This id comes from com.game2000.zyqp.R, while the other ids come from com.valmeren.zyqp.R.
    target.ltvHomeNotify = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.lpv_home_notify, "field 'ltvHomeNotify'", LooperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    // Because target is cleared on the next line, calling unbind a second time throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbHomeManager = null;
    target.vpHomeManager = null;
    target.viewStatusBar = null;
    target.ltvHomeNotify = null;
  }
}
