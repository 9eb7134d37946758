/*
 * Builds the pay-success map holding pay_sn. The map is returned as mutable so callers can add
 * more fields.
 */
package com.valmeren.zyqp.params

import com.valmeren.zyqp.base.BaseParamsHelper

object HomeGoodsParamsHelper : BaseParamsHelper() {

    /**
     *  添加支付成功后的参数
     */
    fun addSinglePaySucInfoParams(pay_sn: String): MutableMap<String, String> {
        val params = createNewParams()
        params.put("pay_sn", pay_sn)
        return params
    }
}
