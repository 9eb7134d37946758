/*
 * Response holder for an order summary: datas carries h_id, p_id and an is_shopper flag as Ints
 * and the order, offer and pay amounts as Strings, so arithmetic on the amounts needs parsing
 * first.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class GoodsOrderInfoResult : BaseResult() {
    /**
     * datas : {"h_id":"4","order_amount":"2","p_id":"87","pay_amount":"0"}
     */

    var datas: DatasBean? = null

    class DatasBean {
        /**
         * h_id : 4
         * order_amount : 2
         * p_id : 87
         * pay_amount : 0
         */

        var h_id: Int = 0
        var p_id: Int = 0//开团时为当前用户id
        var is_shopper: Int = 0//1:是 0:不是
        var order_amount: String = ""
        var balance_offer: String = ""//满减金额
        var pay_amount: String = ""
    }
}
