/*
 * Binds the two option views and the cancel view of a PopupDialogFragment. Each is looked up under
 * source, checked to be a TextView, stored in the dialog's field and given a click listener to
 * onViewClick. unbind nulls the dialog's three fields, then detaches the listeners, and may run
 * only once.
 */
package com.valmeren.zyqp.fragment_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game2000.zyqp.R;

/**
 * Hand-written in the shape of ButterKnife 8.8.1's generated code: the two options and cancel, each
 * bound to its field and to onViewClick.
 */
public class PopupDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; after that it is null.
   */
  private PopupDialogFragment target;

  /**
   * A second reference to the same view as the dialog's field, so the listener can still be
   * removed after that field is nulled.
   */
  private View tvOption1View;

  private View tvOption2View;

  private View tvCancelView;

  @UiThread
  public PopupDialogFragment_ViewBinding(final PopupDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_option1, "field 'mTvOption1' and method 'onViewClick'");
    // castView throws IllegalStateException if the view is not a TextView, so this id must name a
    // TextView or a subclass in the layout.
    target.mTvOption1 = Utils.castView(view, R.id.tv_option1, "field 'mTvOption1'", TextView.class);
    tvOption1View = view;
    // The debouncer's shared flag means a tap on one option briefly blocks taps on the other
    // option and on cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option2, "field 'mTvOption2' and method 'onViewClick'");
    target.mTvOption2 = Utils.castView(view, R.id.tv_option2, "field 'mTvOption2'", TextView.class);
    tvOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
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
    PopupDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw instead of acting twice.
    this.target = null;

    // After this, code in the dialog that touches mTvOption1, mTvOption2 or mTvCancel meets null.
    target.mTvOption1 = null;
    target.mTvOption2 = null;
    target.mTvCancel = null;

    tvOption1View.setOnClickListener(null);
    tvOption1View = null;
    tvOption2View.setOnClickListener(null);
    tvOption2View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
