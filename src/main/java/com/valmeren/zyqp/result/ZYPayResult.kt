/*
 * Carries a payment response: datas holds pay status, ids and two payment payloads, null until
 * set.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class ZYPayResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var is_pay: Int = 0
        var pay_sn: String? = null
        var p_id: Int = 0
        var group_id : Int = 0

        var wx_pay_data: WxPayDataBean? = null
        var ali_pay_data: String? = null

        /**
         * Declares no members.
         */
        class WxPayDataBean
    }
}
