/*
 * Wraps the half-league goods endpoints of a Retrofit service in one shared instance, with one
 * method per call. Each method builds a parameter map through HalfGoodsParamsHelper, derives a
 * header map from it with BaseParamsHelper, and passes both maps to the service. Every call goes
 * through RxAssistUtil's io-to-main transformer and ends in an observer from createObserver, which
 * reports to the caller's OnRequestListener. The goods class and goods detail lookups also pass
 * through the app's RxCache under a per-call key. Order info, payment and payment success go
 * straight to the service with no cache step.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.IPinApp
import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.IHalfGoodsHttp
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.net.retrofit_api.HalfLeagueApiService
import com.valmeren.zyqp.params.HalfGoodsParamsHelper
import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.GoodsOrderInfoResult
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.result.PayOrderResult
import com.valmeren.zyqp.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.galsavia.lib_common.network.OnRequestListener
import com.zchu.rxcache.stategy.CacheStrategy
import com.zchu.rxcache.stategy.IObservableStrategy
import io.reactivex.Observable

class HalfGoodsHttp private constructor() : BaseHttp<HalfLeagueApiService>(), IHalfGoodsHttp {

    /**
     * Runs inside the constructor, so initRetrofit has been given HalfLeagueApiService before
     * SingleHolder hands the instance to any caller.
     */
    init {
        initRetrofit(HalfLeagueApiService::class.java)
    }

    companion object {
        fun getInstance(): HalfGoodsHttp
            = SingleHolder.INSTANCE
    }

    /**
     * INSTANCE is built on the first access through getInstance, and JVM class initialisation
     * makes that happen once even when several threads call at the same time.
     */
    private object SingleHolder {
        internal val INSTANCE = HalfGoodsHttp()
    }

    override fun getGoodsClass(onRequestListener: OnRequestListener<GoodsClassResult>, isUseCache: Boolean) {
        val originalParams = HalfGoodsParamsHelper.addHalfGoodsClassParams()
        val params = BaseParamsHelper.addHeaderParams(originalParams)

        // The cache key is the fixed string "getGoodsClass", so every caller shares one entry. The
        // TypeToken tells the cache which generic type to restore, and 60000 is the timeout passed
        // to the cache-then-remote strategy.
        httpApi.getHalfGoodsClass(params, originalParams)
            .compose(RxAssistUtil.observableIoToMain())
            .compose(IPinApp.getInstance().rxCache.transformObservable<GoodsClassResult>("getGoodsClass", object : TypeToken<GoodsClassResult>() {}.type, CacheStrategy.cacheTimeOutAndRemoteStrategy(60000) as IObservableStrategy))
            .flatMap<GoodsClassResult> {
                // The cache transformer emits a wrapper around each response. This inner
                // observable passes on only its data and then completes, so the listener receives
                // a plain GoodsClassResult.
                Observable.create({ subscriber ->
                    LogUtils.e("发送数据信息：" + it.toString())
                    subscriber.onNext(it.data)
                    subscriber.onComplete()

                })
            }
            .compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    override fun getGoodsDetail(classId: Int, onRequestListener: OnRequestListener<GoodsDetailResult>, isUseCache: Boolean) {
        val originalParams = HalfGoodsParamsHelper.addHalfGoodsDetailParams(classId)
        val params = BaseParamsHelper.addHeaderParams(originalParams)

        // The key embeds classId, so classId 7 gives "getGoodsDetail_classId=7". Each class
        // therefore gets its own cache entry, and cached details of one class never answer a
        // request for another.
        httpApi.getHalfGoodsDetail(params, originalParams)
            .compose(RxAssistUtil.observableIoToMain())
            .compose(IPinApp.getInstance().rxCache.transformObservable<GoodsDetailResult>("getGoodsDetail_classId=$classId", object : TypeToken<GoodsDetailResult>() {}.type, CacheStrategy.cacheTimeOutAndRemoteStrategy(60000) as IObservableStrategy))
            .flatMap<GoodsDetailResult> {
                // Same unwrapping as in getGoodsClass: pass on the data of the cache wrapper, then
                // complete.
                Observable.create({ subscriber ->
                    LogUtils.e("发送数据信息：" + it.toString())
                    subscriber.onNext(it.data)
                    subscriber.onComplete()

                })
            }
            .compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    override fun getGoodsOrderInfo(type: Int, h_id: Int, p_id: Int, onRequestListener: OnRequestListener<GoodsOrderInfoResult>, isUseCache: Boolean) {
        val params = HalfGoodsParamsHelper.addGoodsOrderInfoParams(type,h_id,p_id)
        val tempParams = BaseParamsHelper.addHeaderParams(params)
        // There is no cache layer here, so each call reaches the service. The helper's map is sent
        // together with the header map derived from it.
        httpApi.getGoodsOrderInfo(tempParams, params).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    override fun payOrder(type: Int, h_id: Int, p_id: Int,pay_name:String, onRequestListener: OnRequestListener<PayOrderResult>, isUseCache: Boolean) {
        val params = HalfGoodsParamsHelper.addPayOrderParams(type,h_id,p_id,pay_name)
        val tempParams = BaseParamsHelper.addHeaderParams(params)
        // Not cached: every call is sent to the service. pay_name goes into the same parameter map
        // as type, h_id and p_id.
        httpApi.payOrder(tempParams, params).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    override fun getPaySuccessInfo(orderId: Int, onRequestListener: OnRequestListener<HalfPaySuccessResult>, isUseCache: Boolean) {
        // Uses the one-argument addPayOrderParams overload with the order id to build the
        // parameters for this query.
        val params = HalfGoodsParamsHelper.addPayOrderParams(orderId)
        val tempParams = BaseParamsHelper.addHeaderParams(params)
        httpApi.getPaySuccessInfo(tempParams, params).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }
}
