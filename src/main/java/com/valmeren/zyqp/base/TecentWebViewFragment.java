/*
 * Abstract base fragment that hosts a Tencent X5 WebView: a subclass supplies the layout, the
 * WebView instance, the start URL, the cache choice and the error and normal views. onCreateView
 * inflates the layout; onViewCreated binds views with ButterKnife, configures the WebView and
 * starts loading the URL, and only then calls the subclass's initialize. Link clicks pass through
 * shouldOverrideUrlLoading, which routes each URL itself. Load errors are flagged in
 * onReceivedError and turned into the error view when the page finishes, and a history-clear
 * request is carried out on the next history update.
 */
package com.valmeren.zyqp.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯web
 */

public abstract class TecentWebViewFragment extends Fragment {


    private WebView mWebView;
    private WebViewClient mWebClient;
    private WebChromeClient webChromeClient;
    /**
     * One-shot flag: set by setNeedClearHistory and reset in doUpdateVisitedHistory once the
     * history has been cleared.
     */
    private boolean needClearHistory;
    /**
     * Set by either onReceivedError overload, then read and reset in onPageFinished, so each
     * failed load shows the error view once.
     */
    private boolean isError = false;
    /**
     * Flips on each finish on SDK 19 and below, so the forced reload in onPageFinished runs only
     * on every other finish.
     */
    private boolean reloadedOnFinish = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId = getLayoutResID();
        // A zero or negative id falls back to Fragment's default, which returns no view, and then
        // onViewCreated is not called.
        if (layoutResId <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return inflater.inflate(layoutResId, container, false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound first because initWebView calls getWebView, which may return a bound
        // field.
        unbinder = ButterKnife.bind(this, view);
        initWebView();
        // initialize runs after the start URL has already been requested.
        initialize(view, savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        mWebView = getWebView();
        // getWebView must return a view by now; otherwise view creation fails with this exception.
        if (mWebView == null) {
            throw new RuntimeException("webView is null");
        }
        mWebClient = new DefaultWebClinet();
        webChromeClient = new DefaultChromeClient();
        // Clears the cache, including files on disk, each time the view is created.
        mWebView.clearCache(true);
        mWebView.setWebViewClient(mWebClient);
        mWebView.setWebChromeClient(webChromeClient);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setTextZoom(100); //设置字体不随系统字体变化
        webSetting.setPluginState(WebSettings.PluginState.ON);

        FragmentActivity activity = getActivity();
        try {
            // Any failure here, such as getActivity returning null, is only logged, and setup goes
            // on without the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseWebViewFragment", "open_hardware_accelerated_fail");
        }


        // DOM, database and app cache storage are turned on only when the subclass opts in, with
        // the app cache kept under the application's web cache path.
        if (isOpenCache()) {
            webSetting.setDomStorageEnabled(true);//开启 DOM storage API 功能
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSetting.setDatabaseEnabled(true);//开启 database storage API 功能
            webSetting.setAllowFileAccess(true);

            webSetting.setAppCacheEnabled(true);//开启 Application Caches 功能
            webSetting.setAppCachePath(IPinApp.getInstance().getWebCachePath());
        }

        // getLoadUrl is called twice, so it must return the same value each time; a null or empty
        // URL starts no load here.
        if (!TextUtils.isEmpty(getLoadUrl())) {
            mWebView.loadUrl(getLoadUrl());
        }
    }

    protected abstract WebView getWebView();

    protected abstract int getLayoutResID();

    protected abstract void initialize(View view, Bundle savedInstanceState);

    protected abstract String getLoadUrl();

    public abstract boolean onKeyDown(int keyCode);

    public abstract boolean isOpenCache();

    public class DefaultWebClinet extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true means the WebView never navigates on its own: each URL is taken by
            // interceptUrl, opened as a goods page, or loaded again with an explicit loadUrl.
            if (!interceptUrl(webView, url)) {
                if (url.startsWith("newtab:")) {
                    int len = url.length();
                    String goodsPath = url.substring(9, len);
                    LogUtils.d("goods", "goodspath:" + goodsPath);
                    String config_web_host_url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
                    String goodsUrl = config_web_host_url + goodsPath;
                    JumpUtils.toGoodsDetailWebViewActivity(getActivity(), goodsUrl);
                } else {
                    webView.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Above SDK 19 the evaluateJavascript hook runs; at 19 and below, the first finish
            // loads "" and reloads, and the next finish only resets the flag, so each page reloads
            // once.
            if (Build.VERSION.SDK_INT > 19) {
                evaluateJavascript(webView);
            } else if (!reloadedOnFinish) {
                reloadedOnFinish = true;
                webView.loadUrl("");
                webView.reload();
            } else {
                reloadedOnFinish = false;
            }
            // The error flag from this load decides which view is shown and is then reset, so the
            // next load starts clean.
            if (!isError) {
                hiddleErrorView();
            } else {
                isError = false;
                showErrorView();
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            isError = true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s2) {
            super.onReceivedError(webView, i, s, s2);
            isError = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // On any SSL error the load is cancelled, and the page does not load.
            sslErrorHandler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            // History is cleared once, right after the next entry is recorded, so the newly loaded
            // page becomes the start of the back stack.
            if (needClearHistory) {
                needClearHistory = false;
                mWebView.clearHistory();
            }
        }
    }

    /**
     * Subclass hook; returning true means the subclass has handled the URL, and the default
     * routing below is skipped.
     */
    protected boolean interceptUrl(View view, String url) {
        return false;
    }

    /**
     * Static, so it keeps no reference to the fragment; progress updates are ignored.
     */
    private static class DefaultChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }


    protected abstract void showErrorView();


    protected abstract void hiddleErrorView();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views bound in onViewCreated; unbinder stays null if the view was never
        // created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    /**
     * Default does nothing; it is called after each page finish on SDK versions above 19.
     */
    protected void evaluateJavascript(WebView webView) {
    }

    /**
     * Does nothing until initWebView has set mWebView.
     */
    public void clearCache() {
        if (mWebView != null) {
            mWebView.clearCache(true);
        }
    }
}
