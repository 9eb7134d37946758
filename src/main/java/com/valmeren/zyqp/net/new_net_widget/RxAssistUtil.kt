/*
 * Provides a reusable transformer that runs upstream subscription work on the IO scheduler and
 * delivers emissions on the Android main thread.
 */
package com.valmeren.zyqp.net.new_net_widget

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * rxjava辅助类
 *
 */
object RxAssistUtil {

    /**
     * 线程切换
     */
    fun <T> observableIoToMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
