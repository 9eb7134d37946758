/*
 * Declares the requests for goods classes, goods details, order info, payment and payment success.
 * Each reports its typed result through an OnRequestListener and takes an isUseCache flag whose
 * effect is left to the implementation.
 */
package com.valmeren.zyqp.net.http.interfaces

import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.GoodsOrderInfoResult
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.result.PayOrderResult
import com.galsavia.lib_common.network.OnRequestListener

interface IHalfGoodsHttp {
    
    fun getGoodsClass(onRequestListener: OnRequestListener<GoodsClassResult>, isUseCache: Boolean)
    
    fun getGoodsDetail(classId: Int, onRequestListener: OnRequestListener<GoodsDetailResult>, isUseCache: Boolean)
    
    fun getGoodsOrderInfo(type: Int, h_id: Int, p_id: Int, onRequestListener: OnRequestListener<GoodsOrderInfoResult>, isUseCache: Boolean)
    
    /**
     * Takes the same type, h_id and p_id as getGoodsOrderInfo plus pay_name, so a caller can reuse
     * the values it queried with.
     */
    fun payOrder(type: Int, h_id: Int, p_id: Int, pay_name: String, onRequestListener: OnRequestListener<PayOrderResult>, isUseCache: Boolean)
    
    fun getPaySuccessInfo(orderId: Int, onRequestListener: OnRequestListener<HalfPaySuccessResult>, isUseCache: Boolean)
    
}
