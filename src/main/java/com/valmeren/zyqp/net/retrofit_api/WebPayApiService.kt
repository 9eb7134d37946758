/*
 * Declares the Retrofit endpoints for web and unified payment: fetching and submitting a
 * selected-goods order, fetching unified pay-order info, paying that order, and buying
 * store-manager goods. Each is a form-encoded POST that takes a header map and then a field map,
 * and returns an RxJava Observable. WebPayParamsHelper has builders for the field maps of these
 * calls.
 */
package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.result.PayWebOrderResult
import com.valmeren.zyqp.result.UnifyOrderInfoResult
import com.valmeren.zyqp.result.WebOrderInfoResult

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * payWebOrder, payUnifyOrder and buyShopperGoods all parse their response into PayWebOrderResult,
 * so any change to that class affects all three payment calls.
 */
interface WebPayApiService {
    /**
     * 获取订单信息
     */
    @FormUrlEncoded
    @POST("api/wd/selectgoods/comfirm_select")
    fun getWebOrderInfo(@HeaderMap headerParams: Map<String, String>, @FieldMap bussinessParams: Map<String, String>): Observable<WebOrderInfoResult>

    /**
     * 提交订单，发起支付
     */
    @FormUrlEncoded
    @POST("api/wd/selectgoods/submit_select")
    fun payWebOrder(@HeaderMap headerParams: Map<String, String>, @FieldMap bussinessParams: Map<String, String>): Observable<PayWebOrderResult>

    /**
     * 获取统一支付下单信息
     */
    @FormUrlEncoded
    @POST("api/wd/order/sec_pay_calc")
    fun getUnifyOrderInfo(@HeaderMap headerParams: Map<String, String>, @FieldMap bussinessParams: Map<String, String>): Observable<UnifyOrderInfoResult>

    /**
     * 统一支付
     */
    @FormUrlEncoded
    @POST("api/pay/pay_now")
    fun payUnifyOrder(@HeaderMap headerParams: Map<String, String>, @FieldMap bussinessParams: Map<String, String>): Observable<PayWebOrderResult>

    /**
     * 购买店长商品
     */
    @FormUrlEncoded
    @POST("api/wd/shop/buy_shopper_goods")
    fun buyShopperGoods(@HeaderMap headerParams: Map<String, String>, @FieldMap bussinessParams: Map<String, String>): Observable<PayWebOrderResult>
}
