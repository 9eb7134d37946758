/*
 * Connects NotifyDetailActivity's three annotated view fields to views found by ID, and routes
 * clicks on the show-more button to its onClick method. The constructor must run before those
 * fields are used. unbind reverses every assignment, removes the click listener, and throws if
 * called a second time.
 */
package com.valmeren.zyqp.module.notify.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  private View btnShowMoreView;

  @UiThread
  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyDetailActivity_ViewBinding(final NotifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an ID is absent or the view has the wrong type, so a layout
    // change fails here at bind time.
    target.webViewNotify = Utils.findRequiredViewAsType(source, R.id.webview_notify, "field 'webViewNotify'", WebView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_show_more, "field 'btnShowMore' and method 'onClick'");
    target.btnShowMore = Utils.castView(view, R.id.btn_show_more, "field 'btnShowMore'", Button.class);
    btnShowMoreView = view;
    // The debouncing listener drops repeat clicks arriving before the previous one is handled,
    // then calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyDetailActivity target = this.target;
    // Clearing target first makes any second unbind call throw here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewNotify = null;
    target.llContainer = null;
    target.btnShowMore = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    btnShowMoreView.setOnClickListener(null);
    btnShowMoreView = null;
  }
}
