package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.GoodsOrderInfoResult
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.result.PayOrderResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 半价联盟接口
 *
 */
interface HalfLeagueApiService {

    /**
     * 获取半价商品分类
     */
    @FormUrlEncoded
    @POST("api/wd/qpshop/half_class")
    fun getHalfGoodsClass(@HeaderMap headerParams: Map<String, String>,
                          @FieldMap bussinessParams: Map<String, String>)
        : Observable<GoodsClassResult>

    /**
     * 获取半价商品某分类详情
     */
    @FormUrlEncoded
    @POST("api/wd/qpshop/class_detail")
    fun getHalfGoodsDetail(@HeaderMap headerParams: Map<String, String>,
                           @FieldMap bussinessParams: Map<String, String>)
        : Observable<GoodsDetailResult>

    /**
     * 半价商品订单信息
     */
    @FormUrlEncoded
    @POST("api/wd/wdpintuan/confirm_pintuan")
    fun getGoodsOrderInfo(@HeaderMap headerParams: Map<String, String>,
                          @FieldMap bussinessParams: Map<String, String>)
        : Observable<GoodsOrderInfoResult>

    /**
     * 支付半价商品订单
     */
    @FormUrlEncoded
    @POST("api/wd/wdpintuan/submit_pintuan")
    fun payOrder(@HeaderMap headerParams: Map<String, String>,
                 @FieldMap bussinessParams: Map<String, String>)
        : Observable<PayOrderResult>

    /**
     * 半价商品支付成功提交参数
     */
    @FormUrlEncoded
    @POST("api/wd/wdpintuan/pintuan_succ_show")
    fun getPaySuccessInfo(@HeaderMap headerParams: Map<String, String>,
                          @FieldMap bussinessParams: Map<String, String>)
        : Observable<HalfPaySuccessResult>

}
