package com.valmeren.zyqp.util;

import android.content.Context;

/**
 * Unit conversions for sizes set from code.
 */
public class UIHelper {

    /**
     * 8dp on a density-3 screen gives 24px; the result is rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
