/*
 * Binding for one label row: the constructor looks up tv_label in the row view and stores it in
 * the holder's mTvLabel. unbind clears it again.
 */
package com.valmeren.zyqp.module.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class LabelSelectorAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private LabelSelectorAdapter.LabelViewHolder target;

  @UiThread
  public LabelSelectorAdapter$LabelViewHolder_ViewBinding(LabelSelectorAdapter.LabelViewHolder target,
      View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    LabelSelectorAdapter.LabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
  }
}
