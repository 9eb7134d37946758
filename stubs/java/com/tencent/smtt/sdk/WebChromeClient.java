// Stand-in for Tencent X5 (com.tencent.smtt): page title and load progress, handed on from the
// system WebView under com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
