package com.valmeren.zyqp.base;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A home-page tab that shows a web page (android WebView): a BaseWebViewFragment whose subclass
 * shows and hides its own error view, with no progress bar.
 */
public abstract class Home2WebViewFragment extends BaseWebViewFragment {

    @Override
    protected ProgressBar getProgressBar() {
        return null;
    }

    @Override
    protected RelativeLayout getErrorView() {
        return null;
    }

    @Override
    protected abstract void showErrorView();

    @Override
    protected abstract void hiddleErrorView();
}
