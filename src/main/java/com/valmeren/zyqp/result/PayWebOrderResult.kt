/*
 * Holds a web order payment response parsed by Gson: order ids, a pay flag, and payment data as
 * either a raw string or a nested parameter object.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult
import com.google.gson.annotations.SerializedName

class PayWebOrderResult : BaseResult() {
    var datas: DatasBean? = null

    class DatasBean {
        var order_id: Int = 0
        var pay_sn: String? = null
        var p_id: Int = 0
        var is_pay: Int = 0
        var ali_pay_data: String? = null
        var wx_pay_data: WxPayDataBean? = null

        class WxPayDataBean {
            /**
             * Maps the JSON key package, a Kotlin keyword, onto packageX.
             */
            @SerializedName("package")
            var packageX: String? = null
            var appid: String? = null
            var sign: String? = null
            var partnerid: String? = null
            var prepayid: String? = null
            var noncestr: String? = null
            var timestamp: Int = 0
            var packagevalue: String? = null
        }
    }
}
