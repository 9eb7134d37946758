/*
 * Declares store calls for global and store info, today's recommendations, invite codes, shopper
 * orders, store-manager sharing and a password-based pay. Each call returns Unit and delivers its
 * typed result only through the given OnRequestListener.
 */
package com.valmeren.zyqp.module.home.model.interfaces

import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.InviteCodeInfoResult
import com.valmeren.zyqp.result.PayShopperOrderResult
import com.valmeren.zyqp.result.ShopperOrderInfoResult
import com.valmeren.zyqp.result.StoreGlobalResult
import com.valmeren.zyqp.result.StoreInfoResult
import com.valmeren.zyqp.result.StoreManagerShareResult
import com.valmeren.zyqp.result.TodayRecommendResult
import com.valmeren.zyqp.result.ZYPayResult
import com.galsavia.lib_common.network.OnRequestListener

interface IStoreModel {

    fun getStoreGlobalInfo(onRequestListener: OnRequestListener<StoreGlobalResult>)

    fun getStoreInfo(onRequestListener: OnRequestListener<StoreInfoResult>)

    fun getToadyRecommend(onRequestListener: OnRequestListener<TodayRecommendResult>)

    fun getInviteCodeInfo(onRequestListener: OnRequestListener<InviteCodeInfoResult>)

    /**
     * Binds the inviteCode string as given, and the outcome comes back as a BindInviteResult.
     */
    fun bindInviteCode(inviteCode: String, onRequestListener: OnRequestListener<BindInviteResult>)

    fun getShopperOrderInfo(onRequestListener: OnRequestListener<ShopperOrderInfoResult>)

    /**
     * The pay method is passed as a plain String, payWay, rather than as a typed value.
     */
    fun payShopperOrder(payWay:String,onRequestListener: OnRequestListener<PayShopperOrderResult>)

    fun shareUpdateStoreManager(
        id: Int, type: Int,
        onRequestListener: OnRequestListener<StoreManagerShareResult>
    )

    fun zyPay(pay_pwd: String, onRequestListener: OnRequestListener<ZYPayResult>)
}
