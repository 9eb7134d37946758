/*
 * Contract for fetching single-goods payment success details by payment serial, with the result
 * delivered asynchronously through the given request listener.
 */
package com.valmeren.zyqp.module.buy.model.interfaces

import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.galsavia.lib_common.network.OnRequestListener

interface IHomeGoodsModel {

    /**
     * 单独商品支付成功页面信息
     */
    fun getSinglePaySucInfo(pay_sn: String,
                            onRequestListener: OnRequestListener<HomeGoodsSingePaySucResult>)
}
