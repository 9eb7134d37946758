/*
 * Declares web-order and unified-order pay calls. Each call returns Unit and reports through the
 * given OnRequestListener.
 */
package com.valmeren.zyqp.module.home.model.interfaces

import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean
import com.valmeren.zyqp.result.PayWebOrderResult
import com.valmeren.zyqp.result.UnifyOrderInfoResult
import com.valmeren.zyqp.result.WebOrderInfoResult
import com.galsavia.lib_common.network.OnRequestListener

interface IWebPayModel {

    fun payWebOrder(params: PayWebOrderBean, onRequestListener: OnRequestListener<PayWebOrderResult>)

    fun getWebOrderInfo(params: WebOrderInfoBean, onRequestListener: OnRequestListener<WebOrderInfoResult>)

    /**
     * Looks up a unified order by its pay_sn string.
     */
    fun getUnifyOrderInfo(pay_sn: String, onRequestListener: OnRequestListener<UnifyOrderInfoResult>)

    /**
     * buyShopperGoods and payUnifyOrder report through the same PayWebOrderResult listener type as
     * payWebOrder, so one listener can serve all three.
     */
    fun buyShopperGoods(num: Int, pay_way: String, onRequestListener: OnRequestListener<PayWebOrderResult>)

    fun payUnifyOrder(pay_sn: String, pay_way: String, onRequestListener: OnRequestListener<PayWebOrderResult>)

}
