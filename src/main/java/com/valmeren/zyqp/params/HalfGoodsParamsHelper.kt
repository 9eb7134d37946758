/*
 * Builds the form-field maps for half-price goods: the category list, one category's goods, order
 * info for an item, and paying either that item or an existing order. Each builder starts from the
 * base map returned by createNewParams and adds its own keys. Int arguments are converted to
 * decimal strings.
 */
package com.valmeren.zyqp.params

import com.valmeren.zyqp.base.BaseParamsHelper

object HalfGoodsParamsHelper :BaseParamsHelper(){

    /**
     * 添加半价商品分类列表参数
     */
    fun addHalfGoodsClassParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /**
     * 添加半价商品详细参数
     * @param classId 分类id
     */
    fun addHalfGoodsDetailParams(classId:Int): Map<String,String>{
        val params = createNewParams()
        // For example, classId 12 is sent as class_id="12".
        params.put("class_id",classId.toString())
        return params
    }

    /**
     * 添加商品下单信息参数
     * @param type 获取下单信息时需要的商品类型
     * @param h_id
     * @param p_id
     */
    fun addGoodsOrderInfoParams(type:Int,h_id:Int,p_id:Int): Map<String,String>{
        val params = createNewParams()
        params.put("type",type.toString())
        params.put("h_id",h_id.toString())
        params.put("p_id",p_id.toString())
        return params
    }

    /**
     * 添加支付商品订单参数
     * @param type 获取下单信息时需要的商品类型
     * @param h_id
     * @param p_id
     * @param pay_name 支付渠道
     */
    fun addPayOrderParams(type:Int,h_id:Int,p_id:Int,pay_name:String): Map<String,String>{
        val params = createNewParams()
        params.put("type",type.toString())
        params.put("h_id",h_id.toString())
        params.put("p_id",p_id.toString())
        // Uses the same three keys as addGoodsOrderInfoParams, plus the payment channel.
        params.put("pay_name",pay_name.toString())
        return params
    }

    /**
     * 添加统一的支付请求参数
     * @param orderId 订单id
     *
     */
    fun addPayOrderParams(orderId:Int): Map<String,String>{
        // Kotlin picks this overload when a single Int is passed, so addPayOrderParams(42) adds
        // only order_id="42" to the base map.
        val params = createNewParams()
        params.put("order_id",orderId.toString())
        return params
    }
}
