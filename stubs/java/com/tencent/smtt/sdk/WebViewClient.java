// Stand-in for Tencent X5 (com.tencent.smtt): page events handed on from the system WebView under
// com.tencent.smtt.sdk.WebView, in X5's shapes.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    /** True when the client took the URL itself; false lets the WebView load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** A main-frame load failed. */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** Any resource load failed. */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    /** By default the load is stopped. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }
}
