/*
 * Models a shopper-order payment reply with is_pay, pay_sn, order_id and p_id. It also carries the
 * WeChat Pay app fields and an ali_pay_data string.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult
import com.google.gson.annotations.SerializedName

class PayShopperOrderResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {

        var is_pay: Int = 0
        var pay_sn: String? = null
        var order_id: Int = 0
        var p_id: Int = 0
        var wx_pay_data: WxPayDataBean? = null
        var ali_pay_data: String? = null

        class WxPayDataBean {

            var appid: String? = null
            var partnerid: String? = null
            var prepayid: String? = null
            var noncestr: String? = null
            var timestamp: Int = 0
            /**
             * Gson maps the JSON key package onto packageX through this annotation, because Kotlin
             * reserves that word.
             */
            @SerializedName("package")
            var packageX: String? = null
            var sign: String? = null
            var packagevalue: String? = null
        }
    }
}
