/*
 * Sends the store requests through StoreApiService and reports results to an OnRequestListener.
 * Each single-endpoint method builds its parameters with StoreParamsHelper, derives the headers
 * from them, calls httpApi and subscribes an observer from createObserver. getStoreGlobalInfo
 * instead fires the store-info, today-recommend and invite-code requests together and hands each
 * result to the listener in its own StoreGlobalResult. It clears the stored token when a result
 * carries code 303. One shared instance comes from getInstance, created lazily by the holder
 * object, with initRetrofit run in its init block.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.IStoreHttp
import com.valmeren.zyqp.net.new_net_widget.DefaultObserver
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.net.retrofit_api.StoreApiService
import com.valmeren.zyqp.params.StoreParamsHelper
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.InviteCodeInfoResult
import com.valmeren.zyqp.result.PayShopperOrderResult
import com.valmeren.zyqp.result.ShopperOrderInfoResult
import com.valmeren.zyqp.result.StoreGlobalResult
import com.valmeren.zyqp.result.StoreInfoResult
import com.valmeren.zyqp.result.StoreManagerShareResult
import com.valmeren.zyqp.result.TodayRecommendResult
import com.valmeren.zyqp.result.ZYPayResult
import com.valmeren.zyqp.util.SPUtils
import com.galsavia.lib_common.network.OnRequestListener
import io.reactivex.Observable

class StoreHttp : BaseHttp<StoreApiService>(), IStoreHttp {

    companion object {
        fun getInstance(): StoreHttp
            = SingleHolder.instance
    }

    /**
     * The holder is initialized on first access, so the instance is built and initRetrofit runs
     * only on the first getInstance call. JVM class initialization stops two concurrent first
     * calls from building two.
     */
    private object SingleHolder {
        val instance = StoreHttp()
    }

    init {
        initRetrofit(StoreApiService::class.java)
    }

    override fun getStoreInfo(onRequestListener: OnRequestListener<StoreInfoResult>) {
        val paramsMap = StoreParamsHelper.addStoreInfoParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.getStoreInfo(headerMap, paramsMap))
            .subscribe(createObserver<StoreInfoResult>(onRequestListener))
    }

    override fun getToadyRecommend(onRequestListener: OnRequestListener<TodayRecommendResult>) {
        val paramsMap = StoreParamsHelper.addTodayRecommendParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.getToadyRecommend(headerMap, paramsMap))
            .subscribe(createObserver<TodayRecommendResult>(onRequestListener))
    }

    override fun getStoreGlobalInfo(onRequestListener: OnRequestListener<StoreGlobalResult>) {
        val paramsMap = StoreParamsHelper.addStoreInfoParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        // Each of the three requests gets its own parameter map and a header map derived from that
        // map, because a header map belongs to the parameters it was built from.
        val paramsMap2 = StoreParamsHelper.addTodayRecommendParams()
        val headerMap2 = BaseParamsHelper.addHeaderParams(paramsMap2)

        val paramsMap3 = StoreParamsHelper.addGetInviteCodeInfoParams()
        val headerMap3 = BaseParamsHelper.addHeaderParams(paramsMap3)

        // Each emitted result is wrapped into a fresh StoreGlobalResult and delivered separately
        Observable.mergeDelayError(arrayListOf(
            httpApi.getStoreInfo(headerMap, paramsMap),
            httpApi.getToadyRecommend(headerMap2, paramsMap2),
            httpApi.getInviteCodeInfo(headerMap3, paramsMap3)
        )).compose(RxAssistUtil.observableIoToMain())
            .subscribe(object : DefaultObserver<Any>() {
                // mergeDelayError subscribes to all three sources at once and forwards items as
                // they arrive, so the listener may see the results in any order. If one source
                // fails, the others still deliver, and the error is passed on only after they
                // finish. The merged stream is typed Any, so each bean is sorted below by its
                // runtime type, and nothing is delivered once isNotDisposed turns false.
                override fun onHttpSuccess(bean: Any) {
                    if (isNotDisposed()) {
                        // Only the field matching this bean's type is filled, so each delivered
                        // StoreGlobalResult carries one result and leaves the rest unset. For
                        // example, if the today-recommend reply arrives first, the first onSuccess
                        // call sees only todayRecommendResult. A bean of any other type is still
                        // delivered, with all three fields unset.
                        val result = StoreGlobalResult()
                        if (bean is StoreInfoResult) {
                            val tmpObj = bean as StoreInfoResult
                            // A code of 303 in any of the three results removes the "token" entry
                            // through SPUtils, and the result is still stored and delivered
                            // afterwards.
                            if (tmpObj?.code == 303) {
                                SPUtils.remove("token")
                            }
                            result.storeInfoResult = tmpObj
                        }
                        if (bean is TodayRecommendResult) {
                            val tmpObj = bean as TodayRecommendResult
                            if (tmpObj?.code == 303) {
                                SPUtils.remove("token")
                            }
                            result.todayRecommendResult = tmpObj
                        }
                        if (bean is InviteCodeInfoResult) {
                            val tmpObj = bean as InviteCodeInfoResult
                            if (tmpObj?.code == 303) {
                                SPUtils.remove("token")
                            }
                            result.inviteCodeResult = tmpObj
                        }

                        // This runs once per emitted bean, so when all three requests succeed the
                        // listener's onSuccess is called three times.
                        onRequestListener.onSuccess(result)
                    }
                }

                // With mergeDelayError this fires at most once, after the remaining sources end,
                // and results already passed to onSuccess stay delivered. Unlike onHttpSuccess, it
                // is not gated by isNotDisposed.
                override fun onHttpFail(throwable: Throwable) {
                    onRequestListener.onException(throwable)
                }
            })
    }

    override fun shareUpdateStoreManager(
        id: Int,
        type: Int,
        onRequestListener: OnRequestListener<StoreManagerShareResult>
    ) {
        val paramsMap = StoreParamsHelper.addStoreManagerShareParams(id, type)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.shareUpdateStoreManager(headerMap, paramsMap))
            .subscribe(createObserver<StoreManagerShareResult>(onRequestListener))
    }

    override fun getShopperOrderInfo(onRequestListener: OnRequestListener<ShopperOrderInfoResult>) {
        val paramsMap = StoreParamsHelper.addShopperOrderInfoParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.getShopperOrderInfo(headerMap, paramsMap))
            .subscribe(createObserver<ShopperOrderInfoResult>(onRequestListener))
    }

    override fun payShopperOrder(
        payWay: String,
        onRequestListener: OnRequestListener<PayShopperOrderResult>
    ) {
        val paramsMap = StoreParamsHelper.addPayShopperOrderParams(payWay)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.payShopperOrder(headerMap, paramsMap))
            .subscribe(createObserver<PayShopperOrderResult>(onRequestListener))
    }

    override fun getInviteCodeInfo(onRequestListener: OnRequestListener<InviteCodeInfoResult>) {
        val paramsMap = StoreParamsHelper.addGetInviteCodeInfoParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.getInviteCodeInfo(headerMap, paramsMap))
            .subscribe(createObserver<InviteCodeInfoResult>(onRequestListener))
    }

    override fun bindInviteCode(
        inviteCode: String,
        onRequestListener: OnRequestListener<BindInviteResult>
    ) {
        val paramsMap = StoreParamsHelper.addBindInviteCodeParams(inviteCode)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        createDefaultObservable(httpApi.bindInviteCode(headerMap, paramsMap))
            .subscribe(createObserver<BindInviteResult>(onRequestListener))
    }

    override fun zyPay(pay_pwd: String, onRequestListener: OnRequestListener<ZYPayResult>) {
        // The payment password goes into the parameter map, and the header map is derived from
        // that map.
        val paramsMap = StoreParamsHelper.addZYPayParams(pay_pwd)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        httpApi.zyPay(paramsMap, headerMap)
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver(onRequestListener))
    }
}
