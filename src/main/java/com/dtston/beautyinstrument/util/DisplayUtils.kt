package com.dtston.beautyinstrument.util

import android.app.Activity
import android.app.Application
import android.content.res.Resources

/**
 * dp/sp/px conversions, and the screen adaptation that makes the screen DESIGN_WIDTH_DP dp wide
 * whatever its density.
 */
object DisplayUtils {

    /** The width, in dp, that the layouts are drawn for. */
    private const val DESIGN_WIDTH_DP = 360f

    private var application: Application? = null

    /** The density in use: the adapted one once setCustomDensity has run, else the system's. */
    private fun metrics() = (application?.resources ?: Resources.getSystem()).displayMetrics

    fun dip2px(dpValue: Float): Int = (dpValue * metrics().density + 0.5f).toInt()

    fun sp2px(spValue: Float): Int = (spValue * metrics().scaledDensity + 0.5f).toInt()

    fun px2sp(pxValue: Float): Int = (pxValue / metrics().scaledDensity + 0.5f).toInt()

    /**
     * Sets the density of the application and of the activity so that the screen's width is
     * DESIGN_WIDTH_DP dp; the font scale the user chose is kept. Run before setContentView.
     */
    fun setCustomDensity(activity: Activity, application: Application) {
        this.application = application
        val appMetrics = application.resources.displayMetrics
        val system = Resources.getSystem().displayMetrics
        val targetDensity = system.widthPixels / DESIGN_WIDTH_DP
        val targetScaledDensity = targetDensity * (system.scaledDensity / system.density)
        val targetDensityDpi = (160 * targetDensity).toInt()
        for (m in listOf(appMetrics, activity.resources.displayMetrics)) {
            m.density = targetDensity
            m.scaledDensity = targetScaledDensity
            m.densityDpi = targetDensityDpi
        }
    }
}
