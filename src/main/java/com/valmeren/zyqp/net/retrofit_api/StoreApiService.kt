/*
 * Declares the Retrofit endpoints for the shop area: shop home data, today's recommendations,
 * store-manager share details, the open-shop order and its payment, invite team info, invite-code
 * binding, and full payment of the store-manager order. Every call is a form-encoded POST that
 * takes its headers from one map and its form fields from another. StoreParamsHelper has field-map
 * builders named after these calls. Each method returns an RxJava Observable of its result type,
 * and with Retrofit's RxJava adapter the request is sent when that Observable is subscribed.
 */
package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.InviteCodeInfoResult
import com.valmeren.zyqp.result.PayShopperOrderResult
import com.valmeren.zyqp.result.ShopperOrderInfoResult
import com.valmeren.zyqp.result.StoreInfoResult
import com.valmeren.zyqp.result.StoreManagerShareResult
import com.valmeren.zyqp.result.TodayRecommendResult
import com.valmeren.zyqp.result.ZYPayResult

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit binds each argument by its annotation, not by its position. zyPay takes the field map
 * first and the header map second, the reverse of every other method here, so callers must pass
 * the maps in that order. All paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this service.
 */
interface StoreApiService{
    /**
     * 获取我的店铺首页数据
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/my_shop_center")
    fun getStoreInfo(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>): Observable<StoreInfoResult>

    /**
     * 获取今日推荐
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/today_recommend")
    fun getToadyRecommend(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>): Observable<TodayRecommendResult>

    /**
     * 店长分润分享
     */
    @FormUrlEncoded
    @POST("api/share/share_detail")
    fun shareUpdateStoreManager(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>): Observable<StoreManagerShareResult>

    /**
     * 获取开店订单信息
     */
    @FormUrlEncoded
    @POST("api/wd/shop/buy_shopper")
    fun getShopperOrderInfo(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>): Observable<ShopperOrderInfoResult>

    /**
     * 支付开店订单
     */
    @FormUrlEncoded
    @POST("api/wd/shop/pay")
    fun payShopperOrder(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>):Observable<PayShopperOrderResult>

    /**
     * 获取我邀请的信息(包括邀请码)
     */
    @FormUrlEncoded
    @POST("api/distribution/my_team")
    fun getInviteCodeInfo(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>):Observable<InviteCodeInfoResult>

    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("api/distribution/bind_invite")
    fun bindInviteCode(@HeaderMap headerParams: Map<String, String>,@FieldMap bussinessParams:Map<String,String>):Observable<BindInviteResult>

    /**
     * 全额支付店长订单
     */
    @FormUrlEncoded
    @POST("zy/buy/shopper")
    fun zyPay(@FieldMap bussinessParams:Map<String,String>,@HeaderMap headerParams: Map<String, String>):Observable<ZYPayResult>
}
