/*
 * Builds form-field maps for WebPayApiService. The two order builders copy fields from a
 * WebOrderInfoBean or a PayWebOrderBean and convert ids with toString. The two unified-pay
 * builders are keyed on pay_sn, and the store-manager goods builder sends a quantity and a pay
 * way.
 */
package com.valmeren.zyqp.params

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean

object WebPayParamsHelper : BaseParamsHelper() {

    /**
     * 获取订单信息参数
     */
    fun addGetWebOrderInfoParams(params: WebOrderInfoBean): Map<String, String> {
        val map: MutableMap<String, String> = createNewParams()
        map.put("half_type", params.half_type.toString())
        map.put("order_id", params.order_id.toString())
        map.put("goods_id", params.goods_id.toString())
        map.put("spec_id", params.spec_id.toString())
        map.put("address_id", params.address_id.toString())
        // ext is put in without toString, so it must already be a String to fit the
        // MutableMap<String, String>.
        map.put("ext", params.ext)
        return map
    }

    /**
     * 提交订单参数
     */
    fun addPayWebOrderParams(params: PayWebOrderBean): Map<String, String> {
        val map: MutableMap<String, String> = createNewParams()
        map.put("half_type", params.half_type.toString())
        map.put("order_id", params.order_id.toString())
        map.put("goods_id", params.goods_id.toString())
        map.put("spec_id", params.spec_id.toString())
        map.put("address_id", params.address_id.toString())
        // The submit map holds the same keys as the map from addGetWebOrderInfoParams, plus
        // pay_name.
        map.put("pay_name", params.pay_name)
        map.put("ext", params.ext)
        return map
    }

    /**
     * 获取统一支付下单信息参数
     *
     */
    fun addUnifyOrderInfoParams(pay_sn: String): Map<String, String> {
        val params: MutableMap<String, String> = createNewParams()
        params.put("pay_sn", pay_sn)
        return params
    }

    /**
     * 获取统一支付下单参数
     */
    fun addPayUnifyOrderParams(pay_sn: String, pay_way: String): Map<String, String> {
        val params: MutableMap<String, String> = createNewParams()
        params.put("pay_sn", pay_sn)
        // Carries the same pay_sn key as addUnifyOrderInfoParams, plus the chosen pay_way.
        params.put("pay_way", pay_way)
        return params
    }

    /**
     * 购买店长商品
     */
    fun addBuyShopperGoodsParams(num: Int, pay_way: String): Map<String, String> {
        val params: MutableMap<String, String> = createNewParams()
        // For example, num 3 is sent as num="3".
        params.put("num", num.toString())
        params.put("pay_way", pay_way)
        return params
    }
}
