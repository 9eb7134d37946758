/*
 * Sends the web-pay requests declared by IWebPayHttp through one shared instance reached with
 * getInstance. Every method takes the same path: a WebPayParamsHelper call turns the arguments
 * into a parameter map, BaseParamsHelper.addHeaderParams derives the header map from that map, and
 * the matching WebPayApiService call is wrapped by createDefaultObservable and subscribed with an
 * observer built from the caller's listener. Nothing is returned, so callers see the outcome only
 * through onRequestListener.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean
import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.IWebPayHttp
import com.valmeren.zyqp.net.retrofit_api.WebPayApiService
import com.valmeren.zyqp.params.WebPayParamsHelper
import com.valmeren.zyqp.result.PayWebOrderResult
import com.valmeren.zyqp.result.UnifyOrderInfoResult
import com.valmeren.zyqp.result.WebOrderInfoResult
import com.galsavia.lib_common.network.OnRequestListener

class WebPayHttp : BaseHttp<WebPayApiService>(), IWebPayHttp {

    /**
     * The nested holder object delays building the instance until getInstance first touches it,
     * and JVM class initialisation runs that construction once.
     */
    private object SingleHolder {
        internal val INSTANCE = WebPayHttp()
    }

    companion object {
        fun getInstance(): WebPayHttp
            = SingleHolder.INSTANCE
    }

    init {
        // Registers WebPayApiService with initRetrofit during construction, before any request
        // method can reach httpApi.
        initRetrofit(WebPayApiService::class.java)
    }

    override fun getWebOrderInfo(
        params: WebOrderInfoBean,
        onRequestListener: OnRequestListener<WebOrderInfoResult>
    ) {
        val paramsMap = WebPayParamsHelper.addGetWebOrderInfoParams(params)
        // The headers are derived from paramsMap, so the parameter map has to be built before this
        // step.
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        createDefaultObservable(httpApi.getWebOrderInfo(headerMap, paramsMap))
            .subscribe(createObserver(onRequestListener))
    }

    override fun payWebOrder(
        params: PayWebOrderBean,
        onRequestListener: OnRequestListener<PayWebOrderResult>
    ) {
        val paramsMap = WebPayParamsHelper.addPayWebOrderParams(params)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        createDefaultObservable(httpApi.payWebOrder(headerMap, paramsMap))
            .subscribe(createObserver(onRequestListener))
    }

    override fun getUnifyOrderInfo(
        pay_sn: String,
        onRequestListener: OnRequestListener<UnifyOrderInfoResult>
    ) {
        // Takes only the pay_sn string rather than a bean; the map, header and subscribe steps
        // match the other methods.
        val paramsMap = WebPayParamsHelper.addUnifyOrderInfoParams(pay_sn)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        createDefaultObservable(httpApi.getUnifyOrderInfo(headerMap, paramsMap))
            .subscribe(createObserver(onRequestListener))
    }

    override fun payUnifyOrder(
        pay_sn: String,
        pay_way: String,
        onRequestListener: OnRequestListener<PayWebOrderResult>
    ) {
        val paramsMap = WebPayParamsHelper.addPayUnifyOrderParams(pay_sn, pay_way)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        createDefaultObservable(httpApi.payUnifyOrder(headerMap, paramsMap))
            .subscribe(createObserver(onRequestListener))
    }

    override fun buyShopperGoods(
        num: Int,
        pay_way: String,
        onRequestListener: OnRequestListener<PayWebOrderResult>
    ) {
        val paramsMap = WebPayParamsHelper.addBuyShopperGoodsParams(num, pay_way)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        createDefaultObservable(httpApi.buyShopperGoods(headerMap, paramsMap))
            .subscribe(createObserver(onRequestListener))
    }
}
