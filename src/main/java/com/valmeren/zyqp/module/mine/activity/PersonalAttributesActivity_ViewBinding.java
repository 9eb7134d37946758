/*
 * Attaches a debounced click listener to the btn_change_confirm view under the given root and
 * forwards each click to PersonalAttributesActivity.onViewClick; it sets no field on the activity.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public final class PersonalAttributesActivity_ViewBinding implements Unbinder {
  private PersonalAttributesActivity target;

  private View view7f090067;

  @UiThread
  public PersonalAttributesActivity_ViewBinding(PersonalAttributesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAttributesActivity_ViewBinding(final PersonalAttributesActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_confirm, "method 'onViewClick'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException; after that, the
    // button's listener and its reference are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
