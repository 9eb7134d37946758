/*
 * Reports the current connection as one of three string constants and picks the lookup by API
 * level. Below API 28 it reads the active NetworkInfo; on newer versions it defers to a separate
 * method.
 */
package com.valmeren.zyqp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

object NetworkStateUtil {

    const val NETWORK_WIFI = "network_wifi"
    const val NETWORK_MOBILE = "network_mobile"
    const val NO_NETWORK = "no_network"

    fun getCurrentState(context: Context): String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        getCurrentStateBeforeN(context)
    } else {
        getCurrentStateAfterN(context)
    }

    /**
     * 此方法适用于API28以下
     */
    private fun getCurrentStateBeforeN(context: Context): String {
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo

        // A missing active network, or one that is not available, counts as no network. Any
        // connected type other than Wi-Fi is reported as mobile; for example, TYPE_ETHERNET gives
        // NETWORK_MOBILE.
        return if (networkInfo == null || !networkInfo.isAvailable) {
            // 无网络
            NO_NETWORK
        } else {
            when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    NETWORK_WIFI
                }
                else -> {
                    NETWORK_MOBILE
                }
            }
        }
    }

    /**
     * 此方法适用于API28及以上（Android P+）
     */
    private fun getCurrentStateAfterN(context: Context): String {
        return ""
    }
}
