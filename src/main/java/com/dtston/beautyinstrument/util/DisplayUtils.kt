package com.dtston.beautyinstrument.util

import android.content.res.Resources

/**
 * Unit conversions at the display's density (no Context: the system resources' metrics).
 */
object DisplayUtils {

    fun dip2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2sp(pxValue: Float): Int {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }
}
