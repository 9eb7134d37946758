/*
 * Carries three order amounts as strings that default to empty rather than null when absent.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class ShopperOrderInfoResult : BaseResult() {
    var datas: DatasBean? = null

    class DatasBean {
        var order_amount: String = ""
        var balance_discount: String = ""
        var pay_amount: String = ""
    }
}
