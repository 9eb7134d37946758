/*
 * Declares store requests covering store and global info, a zyPay payment with pay_pwd, invite
 * codes, recommendations, manager sharing and shopper orders. Each delivers its typed result
 * through an OnRequestListener and returns nothing.
 */
package com.valmeren.zyqp.net.http.interfaces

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

interface IStoreHttp {

    fun getStoreInfo(onRequestListener: OnRequestListener<StoreInfoResult>)

    fun zyPay(pay_pwd: String, onRequestListener: OnRequestListener<ZYPayResult>)

    /**
     * Has the same signature and result type as ILoginHttp.bindInviteCode, so a class implementing
     * both interfaces could satisfy them with a single method.
     */
    fun bindInviteCode(inviteCode: String, onRequestListener: OnRequestListener<BindInviteResult>)

    fun getToadyRecommend(onRequestListener: OnRequestListener<TodayRecommendResult>)

    fun getInviteCodeInfo(onRequestListener: OnRequestListener<InviteCodeInfoResult>)

    /**
     * id and type are both Int and passed by position, so swapping them compiles without any
     * error.
     */
    fun shareUpdateStoreManager(
        id: Int,
        type: Int,
        onRequestListener: OnRequestListener<StoreManagerShareResult>
    )

    fun getShopperOrderInfo(onRequestListener: OnRequestListener<ShopperOrderInfoResult>)

    fun payShopperOrder(payWay: String, onRequestListener: OnRequestListener<PayShopperOrderResult>)

    fun getStoreGlobalInfo(onRequestListener: OnRequestListener<StoreGlobalResult>)
}
