/*
 * Exposes openPicSelect to page JavaScript through @JavascriptInterface; it returns an empty
 * string.
 */
package com.valmeren.zyqp.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebAppInterface {

    private Context mContext;

    public WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public String openPicSelect() {
        return "";
    }
}
