/*
 * Declares the goods calls: loading classes, loading details for a class id, loading order info,
 * paying an order and loading the pay-success record for an order id. Each call returns Unit and
 * hands its typed result only to the OnRequestListener passed in.
 */
package com.valmeren.zyqp.module.home.model.interfaces

import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.GoodsOrderInfoResult
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.result.PayOrderResult
import com.galsavia.lib_common.network.OnRequestListener

interface IHalfGoodsModel {

    fun getGoodsClass(onRequestListener: OnRequestListener<GoodsClassResult>)

    fun getGoodsDetail(classId: Int, onRequestListener: OnRequestListener<GoodsDetailResult>)

    fun getGoodsOrderInfo(
        type: Int,
        h_id: Int, p_id: Int,
        onRequestListener: OnRequestListener<GoodsOrderInfoResult>
    )

    fun payOrder(
        type: Int,
        h_id: Int,
        p_id: Int, pay_name: String,
        onRequestListener: OnRequestListener<PayOrderResult>
    )

    fun getPaySuccessInfo(orderId: Int, onRequestListener: OnRequestListener<HalfPaySuccessResult>)
}
