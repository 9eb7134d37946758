package com.valmeren.zyqp.util;

import android.content.Context;

/**
 * The system status bar's size, for screens that draw under it.
 */
public class StatusBarUtil2 {

    /**
     * The height in pixels, or 0 where the system names no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
