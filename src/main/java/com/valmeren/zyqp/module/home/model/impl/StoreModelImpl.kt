/*
 * Implements IStoreModel as a stateless pass-through: each method fetches the StoreHttp singleton
 * through getInstance() and forwards its arguments and OnRequestListener unchanged. The model
 * neither checks inputs nor orders calls itself, so it does nothing to make shopper order info be
 * fetched before payShopperOrder, or invite code info before bindInviteCode. Results reach the
 * caller only through the listener it passes in.
 */
package com.valmeren.zyqp.module.home.model.impl

import com.valmeren.zyqp.module.home.model.interfaces.IStoreModel
import com.valmeren.zyqp.net.http.impl.StoreHttp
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

class StoreModelImpl : IStoreModel {
    override fun getShopperOrderInfo(onRequestListener: OnRequestListener<ShopperOrderInfoResult>) {
        StoreHttp.getInstance().getShopperOrderInfo(onRequestListener)
    }

    override fun payShopperOrder(payWay: String, onRequestListener: OnRequestListener<PayShopperOrderResult>) {
        // payWay is a free-form String passed as is; no set of allowed values is checked at this
        // layer.
        StoreHttp.getInstance().payShopperOrder(payWay, onRequestListener)
    }

    override fun getStoreInfo(onRequestListener: OnRequestListener<StoreInfoResult>) {
        StoreHttp.getInstance().getStoreInfo(onRequestListener)
    }

    override fun getToadyRecommend(onRequestListener: OnRequestListener<TodayRecommendResult>) {
        StoreHttp.getInstance().getToadyRecommend(onRequestListener)
    }

    override fun getStoreGlobalInfo(onRequestListener: OnRequestListener<StoreGlobalResult>) {
        StoreHttp.getInstance().getStoreGlobalInfo(onRequestListener)
    }

    override fun shareUpdateStoreManager(id: Int, type: Int, onRequestListener: OnRequestListener<StoreManagerShareResult>) {
        // id and type are both Ints forwarded in the order StoreHttp.shareUpdateStoreManager takes
        // them, so swapping them here would compile yet send the wrong values.
        StoreHttp.getInstance().shareUpdateStoreManager(id, type, onRequestListener)
    }

    override fun getInviteCodeInfo(onRequestListener: OnRequestListener<InviteCodeInfoResult>) {
        StoreHttp.getInstance().getInviteCodeInfo(onRequestListener)
    }

    override fun bindInviteCode(inviteCode: String, onRequestListener: OnRequestListener<BindInviteResult>) {
        StoreHttp.getInstance().bindInviteCode(inviteCode, onRequestListener)
    }

    override fun zyPay(pay_pwd: String, onRequestListener: OnRequestListener<ZYPayResult>) {
        StoreHttp.getInstance().zyPay(pay_pwd, onRequestListener);
    }
}
