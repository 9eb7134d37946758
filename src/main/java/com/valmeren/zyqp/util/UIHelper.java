package com.valmeren.zyqp.util;

import android.content.Context;

public class UIHelper {

    /**
     * dp to px at the context's density, rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dipToPx(Context context, int dp) {
        return dipToPx(context, (float) dp);
    }
}
