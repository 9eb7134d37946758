/*
 * Model layer for the single-goods payment success lookup: it passes the payment serial and the
 * listener to the HomeGoodsHttp singleton, which does the network work.
 */
package com.valmeren.zyqp.module.buy.model.impl

import com.valmeren.zyqp.module.buy.model.interfaces.IHomeGoodsModel
import com.valmeren.zyqp.net.http.impl.HomeGoodsHttp
import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.galsavia.lib_common.network.OnRequestListener

class HomeGoodsModelImpl : IHomeGoodsModel {

    override fun getSinglePaySucInfo(
        pay_sn: String,
        onRequestListener: OnRequestListener<HomeGoodsSingePaySucResult>
    ) {
        HomeGoodsHttp.getInstance().getSinglePaySucInfo(pay_sn, onRequestListener)
    }
}
