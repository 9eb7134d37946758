/*
 * Carries an order's amounts as nullable strings inside datas, which stays null until set.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class UnifyOrderInfoResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var order_amount: String? = null
        var balance_discount: String? = null
        var pay_amount: String? = null
    }
}
