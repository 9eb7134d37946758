/*
 * Binds ApplyShopkeeperActivity's labels, input fields, submit button and agreement label to their
 * layout views with ButterKnife, and routes taps on submit and on the agreement label to the
 * activity's single onClick, which tells them apart by view id. unbind clears every bound field
 * and both click listeners, in that order.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

public class ApplyShopkeeperActivity_ViewBinding implements Unbinder {
  private ApplyShopkeeperActivity target;

  private View submitView;

  private View userTreatyView;

  @UiThread
  public ApplyShopkeeperActivity_ViewBinding(ApplyShopkeeperActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyShopkeeperActivity_ViewBinding(final ApplyShopkeeperActivity target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field if the view is missing or of the
    // wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.edit_name, "field 'editName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.editNickName = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.edit_nick_name, "field 'editNickName'", EditText.class);
    target.tvContactInformation = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.tv_contact_information, "field 'tvContactInformation'", TextView.class);
    target.editContactInformation = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.edit_contact_information, "field 'editContactInformation'", EditText.class);
    target.editStoreName = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.edit_store_name, "field 'editStoreName'", EditText.class);
    target.editStoreLocation = Utils.findRequiredViewAsType(source, com.valmeren.zyqp.R.id.edit_store_location, "field 'editStoreLocation'", EditText.class);
    // Submit is bound both as a field and as a click source; the view is kept in submitView so
    // unbind can detach its listener.
    View view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, com.valmeren.zyqp.R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps submitInfo from firing twice
    // on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for the agreement label, which gets its own stored
    // reference and listener.
    view = Utils.findRequiredView(source, com.valmeren.zyqp.R.id.tv_user_treaty, "field 'tvUserTreaty' and method 'onClick'");
    target.tvUserTreaty = Utils.castView(view, com.valmeren.zyqp.R.id.tv_user_treaty, "field 'tvUserTreaty'", TextView.class);
    userTreatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ApplyShopkeeperActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.editName = null;
    target.tvNickName = null;
    target.editNickName = null;
    target.tvContactInformation = null;
    target.editContactInformation = null;
    target.editStoreName = null;
    target.editStoreLocation = null;
    target.submit = null;
    target.tvUserTreaty = null;

    // Listeners are removed from the kept views so they no longer hold the activity after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    userTreatyView.setOnClickListener(null);
    userTreatyView = null;
  }
}
