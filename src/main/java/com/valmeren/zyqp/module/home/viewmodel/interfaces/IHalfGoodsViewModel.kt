/*
 * Declares view-model requests for goods classes, goods detail, order info, order payment and
 * paid-order results.
 */
package com.valmeren.zyqp.module.home.viewmodel.interfaces

interface IHalfGoodsViewModel {

    fun requestGetGoodsClass()

    fun requestGetGoodsDetail(classId: Int)

    fun requestGetGoodsOrderInfo(type: Int, h_id: Int, p_id: Int)

    fun requestPayOrder(type: Int, h_id: Int, p_id: Int, pay_name: String) // 支付

    fun requestGetPaySuccessInfo(orderId: Int)

}
