/*
 * Carries order amounts in a nullable datas, with fields named and typed as in
 * VerificationFeeResult.DatasBean.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class WebOrderInfoResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var order_amount: String? = null
        var pay_amount: String? = null
        var is_shopper: Int = 0
        var balance_offer: String? = null
    }
}
