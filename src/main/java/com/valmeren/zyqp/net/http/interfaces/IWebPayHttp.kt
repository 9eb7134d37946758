/*
 * Declares the web-pay requests that WebPayHttp implements: order lookup and payment by bean,
 * unified order lookup and payment by pay_sn, and buying shopper goods.
 */
package com.valmeren.zyqp.net.http.interfaces

import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean
import com.valmeren.zyqp.result.PayWebOrderResult
import com.valmeren.zyqp.result.UnifyOrderInfoResult
import com.valmeren.zyqp.result.WebOrderInfoResult
import com.galsavia.lib_common.network.OnRequestListener

interface IWebPayHttp {
    fun getWebOrderInfo(params: WebOrderInfoBean, onRequestListener: OnRequestListener<WebOrderInfoResult>)

    fun payWebOrder(params: PayWebOrderBean, onRequestListener: OnRequestListener<PayWebOrderResult>)

    fun getUnifyOrderInfo(pay_sn: String, onRequestListener: OnRequestListener<UnifyOrderInfoResult>)

    /**
     * payWebOrder, payUnifyOrder and buyShopperGoods all report PayWebOrderResult, so one listener
     * type can serve each of them.
     */
    fun payUnifyOrder(
        pay_sn: String,
        pay_way: String,
        onRequestListener: OnRequestListener<PayWebOrderResult>
    )

    fun buyShopperGoods(num:Int,pay_way:String,onRequestListener: OnRequestListener<PayWebOrderResult>)
}
