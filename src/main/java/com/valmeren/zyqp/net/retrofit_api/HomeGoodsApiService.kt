package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 首页商品购买接口
 *
 */
interface HomeGoodsApiService {

    /**
     * 首页商品单品购买成功提交参数
     */
    @FormUrlEncoded
    @POST("api/wd/pay/pay_after")
    fun getSinglePaySucInfo(@HeaderMap headerParams: Map<String, String>,
                            @FieldMap bussinessParams: Map<String, String>)
        : Observable<HomeGoodsSingePaySucResult>

}
