/*
 * Hosts a WebView supplied by a subclass and configures it once the fragment's view exists.
 * onViewCreated binds ButterKnife, then initWebView installs a page client and a progress client,
 * enables JavaScript and, when isOpenCache is true, storage and the app cache, and loads
 * getLoadUrl; only after that does the subclass's initialize run. The page client routes every
 * link, shows or hides the error view when each load finishes, and clears the back stack on
 * request. The flags isError and needClearHistory carry state between these callbacks.
 */
package com.valmeren.zyqp.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;

/**
 * A tab that shows a web page (android WebView): the twin of TecentWebViewFragment, with a
 * progress bar for the load and an error view shown when the page fails.
 */
public abstract class BaseWebViewFragment extends Fragment {

    private WebView mWebView;
    private boolean needClearHistory;
    /**
     * Set by a failed page load and consumed by the next onPageFinished.
     */
    private boolean isError = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A value of 0 or less falls back to Fragment's own onCreateView instead of inflating a
        // layout.
        int layoutResId = getLayoutResID();
        if (layoutResId <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return inflater.inflate(layoutResId, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // The WebView is configured before initialize, so subclasses find it set up and already
        // loading.
        initWebView();
        initialize(view, savedInstanceState);
    }

    private void initWebView() {
        mWebView = getWebView();
        // getWebView must return the view by this point; a null aborts view creation with an
        // exception.
        if (mWebView == null) {
            throw new RuntimeException("webView is null");
        }
        mWebView.setWebViewClient(new DefaultWebClient());
        mWebView.setWebChromeClient(new DefaultChromeClient());
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setTextZoom(100); //设置字体不随系统字体变化

        // These settings apply only when isOpenCache is true; the app cache then lives in the
        // folder that IPinApp.clearWebCache empties.
        if (isOpenCache()) {
            webSetting.setDomStorageEnabled(true);
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSetting.setDatabaseEnabled(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setAppCachePath(IPinApp.getInstance().getWebCachePath());
        }

        // An empty or null URL loads nothing at this point.
        if (!TextUtils.isEmpty(getLoadUrl())) {
            mWebView.loadUrl(getLoadUrl());
        }
    }

    protected abstract WebView getWebView();

    protected abstract ProgressBar getProgressBar();

    protected abstract RelativeLayout getErrorView();

    protected abstract int getLayoutResID();

    protected abstract void initialize(View view, Bundle savedInstanceState);

    protected abstract String getLoadUrl();

    /**
     * True when the fragment handled the key (e.g. went back in the page's history).
     */
    public abstract boolean onKeyDown(int keyCode);

    public abstract boolean isOpenCache();

    /**
     * Subclasses return true to handle a URL themselves and skip the default handling.
     */
    protected boolean interceptUrl(View view, String url) {
        return false;
    }

    /**
     * Takes effect at the next history update: the page then loading becomes the start of the
     * back stack.
     */
    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    /**
     * Shares the page's goods; the base shares nothing.
     */
    public void toshare() {
    }

    private class DefaultWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // True is always returned, so the WebView never opens a URL on its own: a subclass may
            // claim the URL, a newtab link opens the goods page in a new activity, and any other
            // URL is loaded into this same WebView.
            if (!interceptUrl(webView, url)) {
                if (url.startsWith("newtab:")) {
                    // "newtab://" is followed by the goods page's path on the web host
                    String goodsPath = url.substring(9);
                    LogUtils.d("goods", "goodspath:" + goodsPath);
                    // The host saved under Config_web_host_url is used when present; HttpConst's
                    // WEB_HOST is the default.
                    String host = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
                    JumpUtils.toGoodsDetailWebViewActivity(getActivity(), host + goodsPath);
                } else {
                    webView.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // isError is set by either onReceivedError form and reset once shown.
            if (!isError) {
                hiddleErrorView();
            } else {
                isError = false;
                showErrorView();
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // Errors in sub-resources such as images are ignored; only a failed main page turns
            // the error view on.
            if (request.isForMainFrame()) {
                isError = true;
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // This older callback gives no request, so every error it reports counts as a page
            // error.
            isError = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request instead of letting it proceed.
            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            // The flag is cleared before clearHistory, so only the first history update after
            // setNeedClearHistory(true) wipes the back stack.
            if (needClearHistory) {
                needClearHistory = false;
                mWebView.clearHistory();
            }
        }
    }

    private class DefaultChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ProgressBar progressBar = getProgressBar();
            // Subclasses without a progress bar return null, as Home2WebViewFragment does.
            if (progressBar == null) {
                return;
            }
            progressBar.setProgress(newProgress);
            // A progress of 100 hides the bar, and any lower value shows it again, so each new
            // load brings it back.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the error view; a tap on it loads the page again.
     */
    protected void showErrorView() {
        RelativeLayout errorView = getErrorView();
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            // The listener is set again each time the view is shown; reload repeats the last load,
            // and onPageFinished then decides whether the view stays.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
        }
    }

    protected void hiddleErrorView() {
        RelativeLayout errorView = getErrorView();
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
