/*
 * Binds ExpressDetailActivity's logo, carrier name, tracking number, copy control, phone and trace
 * layout to its fields, and sends clicks on the copy control to the activity's onClick. The
 * one-argument constructor looks views up under the window's decor view. unbind clears the fields,
 * removes the listener from the held copy view and throws if called twice.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.UnderLineLinearLayout;

public class ExpressDetailActivity_ViewBinding implements Unbinder {
  private ExpressDetailActivity target;

  /**
   * Holds the copy control so unbind can detach its listener after the activity's field has been
   * nulled.
   */
  private View view2131297181;

  @UiThread
  public ExpressDetailActivity_ViewBinding(ExpressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressDetailActivity_ViewBinding(final ExpressDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivExpressIcon = Utils.findRequiredViewAsType(source, R.id.iv_express_icon, "field 'ivExpressIcon'", ImageView.class);
    target.tvExpressCompName = Utils.findRequiredViewAsType(source, R.id.tv_express_comp_name, "field 'tvExpressCompName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    // Found as a plain View first, so one reference serves the cast field, the held view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_express_no_copy, "field 'tvExpressNoCopy' and method 'onClick'");
    target.tvExpressNoCopy = Utils.castView(view, R.id.tv_express_no_copy, "field 'tvExpressNoCopy'", TextView.class);
    view2131297181 = view;
    // Same debouncing as other bound clicks: a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tvExpressPhone'", TextView.class);
    target.ullExpressTrace = Utils.findRequiredViewAsType(source, R.id.ull_express_trace, "field 'ullExpressTrace'", UnderLineLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDetailActivity target = this.target;
    // A second unbind throws here instead of touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpressIcon = null;
    target.tvExpressCompName = null;
    target.tvExpressNo = null;
    target.tvExpressNoCopy = null;
    target.tvExpressPhone = null;
    target.ullExpressTrace = null;

    // Removing the listener drops this view's reference to the activity through the anonymous
    // listener.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
