package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.result.HotSearchResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 推荐接口
 *
 */
interface RecommendationApiService {

    /**
     * 推荐-热搜关键词
     *
     */
    @FormUrlEncoded
    @POST("api/wd/search/get_hot_query")
    fun getHotSearchWord(@HeaderMap headerParams: Map<String, String>,
                         @FieldMap bussinessParams: Map<String, String>)
        : Observable<HotSearchResult>
}
