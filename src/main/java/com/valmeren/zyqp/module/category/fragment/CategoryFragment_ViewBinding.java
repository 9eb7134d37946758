/*
 * Binds CategoryFragment's web view, progress bar, error layout and search label, and forwards
 * search-label clicks to the fragment's onClick; unbind reverses all of it.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View tvSearchView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.osw_web, "field 'mWebView'", OnScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlNetworkError = Utils.findRequiredViewAsType(source, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    // The search label is both a field and a click target. It is fetched once as a plain view and
    // then cast, and the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Kept so that unbind can remove the click listener after the fragment's field has been
    // cleared.
    tvSearchView = view;
    // Debounced, so repeated taps while one click is pending reach onClick only once.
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
    CategoryFragment target = this.target;
    // unbind is one-shot; calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.rlNetworkError = null;
    target.tvSearch = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous
    // listener holds.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
