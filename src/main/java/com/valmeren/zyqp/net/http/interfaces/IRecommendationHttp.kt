/*
 * Declares one request that delivers hot search words through an OnRequestListener.
 */
package com.valmeren.zyqp.net.http.interfaces

import com.valmeren.zyqp.result.HotSearchResult
import com.galsavia.lib_common.network.OnRequestListener

interface IRecommendationHttp {

    fun getHotSearchWord(onRequestListener: OnRequestListener<HotSearchResult>)

}
