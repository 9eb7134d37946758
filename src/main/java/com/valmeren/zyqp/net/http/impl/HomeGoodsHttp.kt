/*
 * Exposes a single call of the home goods service. It builds a parameter map from the payment
 * serial through HomeGoodsParamsHelper and derives the header map from it. Both maps are sent, and
 * the result reaches the listener through the io-to-main transformer and createObserver. A holder
 * object keeps one instance for the whole process.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.IHomeGoodsHttp
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.net.retrofit_api.HomeGoodsApiService
import com.valmeren.zyqp.params.HomeGoodsParamsHelper
import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.galsavia.lib_common.network.OnRequestListener

class HomeGoodsHttp private constructor() : BaseHttp<HomeGoodsApiService>(), IHomeGoodsHttp {

    /**
     * Runs during construction, so initRetrofit has been given HomeGoodsApiService before the
     * holder returns the instance.
     */
    init {
        initRetrofit(HomeGoodsApiService::class.java)
    }

    companion object {
        fun getInstance(): HomeGoodsHttp
            = SingleHolder.INSTANCE
    }

    private object SingleHolder {
        internal val INSTANCE = HomeGoodsHttp()
    }

    override fun getSinglePaySucInfo(pay_sn: String, onRequestListener: OnRequestListener<HomeGoodsSingePaySucResult>) {
        val originalParams = HomeGoodsParamsHelper.addSinglePaySucInfoParams(pay_sn)
        val params = BaseParamsHelper.addHeaderParams(originalParams)
        // Unlike the goods lookups in the half-league class, this call has no cache step, so every
        // request reaches the service.
        httpApi.getSinglePaySucInfo(params, originalParams).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }
}
