/*
 * Wires an address-editing activity's fields and click handlers to views of its layout and later
 * releases them. Construction looks up nine views and stores them into the activity's fields. It
 * routes clicks on the save button, the choose prompt and the address row to the activity's
 * onClick. unbind clears those fields and listeners, and may run only once.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * Raw views of the three clickable bindings, kept so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View btnSaveView;

  private View tvAddressChoiceView;

  private View llAddressView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws if the view is not a
    // Button. In either error, the quoted description names the binding.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and type check in one call for views that need no
    // listener.
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.tvAddressDisplay = Utils.findRequiredViewAsType(source, R.id.tv_address_display, "field 'tvAddressDisplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_choice, "field 'tvAddressChoice' and method 'onClick'");
    target.tvAddressChoice = Utils.castView(view, R.id.tv_address_choice, "field 'tvAddressChoice'", TextView.class);
    tvAddressChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAddressChoice = Utils.findRequiredViewAsType(source, R.id.iv_address_choice, "field 'ivAddressChoice'", ImageView.class);
    target.tvLabLeftText = Utils.findRequiredViewAsType(source, R.id.tv_lab_left_text, "field 'tvLabLeftText'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled;
    // a second call finds null and throws.
    AddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.tvAddressDisplay = null;
    target.tvAddressChoice = null;
    target.ivAddressChoice = null;
    target.tvLabLeftText = null;
    target.etDetailAddress = null;
    target.llAddress = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvAddressChoiceView.setOnClickListener(null);
    tvAddressChoiceView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
