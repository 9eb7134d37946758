package com.valmeren.zyqp.util;

import android.content.Context;
import android.widget.EditText;

import com.valmeren.zyqp.IPinApp;

/**
 * Helpers shared by the web pages and forms.
 */
public class CommonUtils {

    /**
     * Adds what the H5 pages read from their address: the stored login token and the status bar
     * height in dp, always last and after "&", so "&statusHeight=" can be cut off again.
     * "https://h/product.html?goods_id=7" becomes
     * "https://h/product.html?goods_id=7&token=abc&statusHeight=24".
     */
    public static String urlAddParams(String url) {
        Context context = IPinApp.getInstance();
        String token = (String) SPUtils.get("token", "");
        float density = context.getResources().getDisplayMetrics().density;
        int statusHeight = Math.round(StatusBarUtil2.getStatusBarHeight(context) / density);
        return url + (url.contains("?") ? "&" : "?") + "token=" + token + "&statusHeight=" + statusHeight;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setCursorToEditTextEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
