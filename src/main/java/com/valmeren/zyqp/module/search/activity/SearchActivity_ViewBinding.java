/*
 * Wires three views of a SearchActivity to its onViewClick handler and undoes that wiring on
 * unbind. The constructor looks up each required view, keeps a reference to it and attaches a
 * debouncing listener. Unbind clears target first, then detaches every listener and drops each
 * view reference.
 */
package com.valmeren.zyqp.module.search.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View flSearchBackView;

  private View tvSearchView;

  private View ivDeleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the views are found only if the content view is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string only names this
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.fl_search_back, "method 'onViewClick'");
    flSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.iv_delete, "method 'onViewClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    flSearchBackView.setOnClickListener(null);
    flSearchBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
