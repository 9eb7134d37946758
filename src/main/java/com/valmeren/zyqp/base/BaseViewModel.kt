/*
 * Turns request outcomes into NetResource values on a LiveData. Each helper, and each callback of
 * the listener from createRequestListener, first sets a hideLoading value and then the success,
 * failed or exception value, so an observer receives two updates in that order.
 */
package com.valmeren.zyqp.base

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.util.LogUtils
import com.galsavia.lib_common.network.OnRequestListener

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun <T : BaseResult>onSuccessValue(liveData: MutableLiveData<NetResource<T>>, dataResult: T) {
        // LiveData.value must be set on the main thread, so these helpers and the listener
        // callbacks need to run there.
        NetResource.hideLoading<T>().apply { liveData.value = this }
        liveData.value = NetResource.success(dataResult)
    }
    fun <T : BaseResult>onFailedValue(liveData: MutableLiveData<NetResource<T>>, dataResult: T) {
        NetResource.hideLoading<T>().apply { liveData.value = this }
        liveData.value = NetResource.failed(dataResult)
    }
    fun <T : BaseResult>onExceptionValue(liveData: MutableLiveData<NetResource<T>>,throwable: Throwable) {
        NetResource.hideLoading<T>().apply { liveData.value = this }
        throwable.printStackTrace()
        liveData.value = NetResource.exception()
    }

    /**
     * 与后台交互数据   请求监听响应
     */
    fun <T : BaseResult> createRequestListener(liveData: MutableLiveData<NetResource<T>>): OnRequestListener<T> {
        return object : OnRequestListener<T> {
            override fun onSuccess(bean: T) {
                NetResource.hideLoading<T>().apply { liveData.value = this }
                liveData.value = NetResource.success(bean)
                // Only success results are logged, via their toString.
                LogUtils.e(bean.toString())
            }

            override fun onFailed(bean: T) {
                NetResource.hideLoading<T>().apply { liveData.value = this }
                liveData.value = NetResource.failed(bean)
            }

            /**
             * The error details are printed but not passed on, since the exception value carries
             * no data.
             */
            override fun onException(throwable: Throwable) {
                NetResource.hideLoading<T>().apply { liveData.value = this }
                throwable.printStackTrace()
                liveData.value = NetResource.exception()
            }
        }
    }
}
