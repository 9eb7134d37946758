/*
 * Requests the hot-search words through RecommendationApiService and passes the response or
 * failure to the caller's listener. It uses one shared instance from getInstance, built lazily by
 * the holder object, whose init block gives the service class to initRetrofit.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.IRecommendationHttp
import com.valmeren.zyqp.net.retrofit_api.RecommendationApiService
import com.valmeren.zyqp.params.PersonalCenterParamsHelper
import com.valmeren.zyqp.result.HotSearchResult
import com.galsavia.lib_common.network.OnRequestListener

class RecommendationHttp : BaseHttp<RecommendationApiService>(), IRecommendationHttp {

    companion object {
        fun getInstance(): RecommendationHttp
            = SingleHolder.instance
    }

    private object SingleHolder {
        val instance = RecommendationHttp()
    }

    init {
        initRetrofit(RecommendationApiService::class.java)
    }

    override fun getHotSearchWord(onRequestListener: OnRequestListener<HotSearchResult>) {
        // The parameter map comes from PersonalCenterParamsHelper.addPersonalInfoParams and the
        // header map is derived from it, so the two must be built in this order.
        val paramsMap = PersonalCenterParamsHelper.addPersonalInfoParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        createDefaultObservable(httpApi.getHotSearchWord(headerMap, paramsMap))
            .subscribe(createObserver(onRequestListener))
    }
}
