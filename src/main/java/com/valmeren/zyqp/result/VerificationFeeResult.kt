/*
 * Carries a fee quote in datas: amounts and offer as nullable strings, is_shopper an Int
 * defaulting to 0.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class VerificationFeeResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var order_amount: String? = null
        var pay_amount: String? = null
        var is_shopper: Int = 0
        var balance_offer: String? = null
    }
}
