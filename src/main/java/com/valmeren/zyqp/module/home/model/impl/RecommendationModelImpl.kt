/*
 * Implements IRecommendationModel with one call that passes the hot-search listener straight to
 * the RecommendationHttp singleton, holding no state of its own.
 */
package com.valmeren.zyqp.module.home.model.impl

import com.valmeren.zyqp.module.home.model.interfaces.IRecommendationModel
import com.valmeren.zyqp.net.http.impl.RecommendationHttp
import com.valmeren.zyqp.result.HotSearchResult
import com.galsavia.lib_common.network.OnRequestListener

class RecommendationModelImpl : IRecommendationModel {
    override fun getHotSearchWord(onRequestListener: OnRequestListener<HotSearchResult>) {
        RecommendationHttp.getInstance().getHotSearchWord(onRequestListener)
    }
}
