/*
 * Declares view-model requests that load and pay a web order from bean parameters, buy shopper
 * goods, and load or pay a unified order by pay_sn.
 */
package com.valmeren.zyqp.module.home.viewmodel.interfaces

import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean

interface IWebPayViewModel {

    fun requestGetWebOrderInfo(params: WebOrderInfoBean)

    fun requestPayWebOrder(params: PayWebOrderBean)

    fun requestBuyShopperGoods(num: Int, pay_way: String)

    fun requestGetUnifyOrderInfo(pay_sn: String)

    fun requestPayUnifyOrder(pay_sn: String, pay_way: String)

}
