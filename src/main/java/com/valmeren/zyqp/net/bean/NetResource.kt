/*
 * Wraps a network outcome as a status string plus an optional BaseResult payload. The constructor
 * is private, so a status comes only from the companion factories. Because T is declared out, the
 * NetResource<Nothing> ones can be assigned to any NetResource<T>.
 */
package com.valmeren.zyqp.net.bean

import com.valmeren.zyqp.base.BaseResult

class NetResource<out T: BaseResult> private constructor(val status: String, val data: T?) {

    companion object {

        fun loading(): NetResource<Nothing> {
            return NetResource("net_loading", null)
        }

        fun hideLoading(): NetResource<Nothing> {
            return NetResource("net_hideloading", null)
        }

        /**
         * Both hideLoading overloads take no arguments and erase to the same JVM signature, so
         * this one needs a different JVM name.
         */
        @JvmName("hideLoadingOf")
        fun <K : BaseResult> hideLoading(): NetResource<K> = hideLoading()

        fun <K : BaseResult> success(data: K?): NetResource<K> {
            return NetResource("net_success", data)
        }

        fun <K : BaseResult> failed(data: K?): NetResource<K> {
            return NetResource("net_failed", data)
        }

        fun exception(): NetResource<Nothing>{
            return NetResource("net_exception", null)
        }
    }

}
