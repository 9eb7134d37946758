/*
 * Builds form-field maps for the personal center: profile info, the real-name verification fee,
 * paying for verification, viewing verification details, the customer-service contact, and a
 * property lookup. Several builders add nothing to the base map from createNewParams, so those
 * requests carry only its fields.
 */
package com.valmeren.zyqp.params

import com.valmeren.zyqp.base.BaseParamsHelper

object PersonalCenterParamsHelper : BaseParamsHelper() {

    /**
     * 添加获取个人信息参数
     */
    fun addPersonalInfoParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /**
     * 获取实名认证费用参数
     */
    fun addGetVericationFeeParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /**
     * 获取支付实名认证费用参数
     * @param realName 真实姓名
     * @param icCardNumber 身份证号
     * @param payName 支付渠道
     */
    fun addPayVerificationOrderParams(realName: String, icCardNumber: String, payName: String): Map<String, String> {
        val params = createNewParams()
        params.put("real_name", realName)
        // The ID card number is sent under identity_number, a key that differs from the parameter
        // name.
        params.put("identity_number", icCardNumber)
        params.put("pay_name", payName)
        return params
    }

    /**
     * 获取查看实名认证详情的参数
     */
    fun addVerificationInfoParams(): Map<String, String> {
        val params = createNewParams()

        return params
    }

    /**
     * 获取客服电话请求参数
     * @param type 类型
     */
    fun addServiceContactParams(type: Int): Map<String, String> {
        val params = createNewParams()
        // type is sent as a decimal string; for example, 1 becomes "1".
        params.put("type", type.toString())
        return params
    }

    /**
     * 添加属性参数
     * @param property 属性值
     */
    fun addPropertyParams(property: String): MutableMap<String, String> {
        val params = createNewParams()
        params.put("property", property)
        return params
    }
}
