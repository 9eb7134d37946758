/*
 * Declares one call, which fetches hot search words into an OnRequestListener of HotSearchResult.
 */
package com.valmeren.zyqp.module.home.model.interfaces

import com.valmeren.zyqp.result.HotSearchResult
import com.galsavia.lib_common.network.OnRequestListener

interface IRecommendationModel {
    fun getHotSearchWord(onRequestListener: OnRequestListener<HotSearchResult>)
}
