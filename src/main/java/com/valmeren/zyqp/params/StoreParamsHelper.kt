/*
 * Builds form-field maps for the shop calls, with builders named after the StoreApiService
 * methods. Four builders return only the base map from createNewParams. The others add an id and
 * type, a pay way, an invite code, or a pay password.
 */
package com.valmeren.zyqp.params

import com.valmeren.zyqp.base.BaseParamsHelper

object StoreParamsHelper : BaseParamsHelper() {

    /**
     * 获取我的店铺首页数据
     */
    fun addStoreInfoParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /**
     * 获取今日推荐的参数
     */
    fun addTodayRecommendParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /**
     * 店长分润分享
     */
    fun addStoreManagerShareParams(id: Int, type: Int): Map<String, String> {
        val params = createNewParams()
        // For example, id 5 with type 2 gives id="5" and type="2".
        params.put("id", id.toString())
        params.put("type", type.toString())
        return params
    }

    /**
     * 获取开店订单信息
     */
    fun addShopperOrderInfoParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /**
     * 支付店长订单
     */
    fun addPayShopperOrderParams(payWay: String): Map<String, String> {
        val params = createNewParams()
        params.put("pay_way", payWay)
        return params
    }

    /*
        获取我的邀请信息参数
      */
    fun addGetInviteCodeInfoParams(): Map<String, String> {
        val params = createNewParams()
        return params
    }

    /*
        绑定邀请码
     */
    fun addBindInviteCodeParams(inviteCode: String): Map<String, String> {
        val params = createNewParams()
        params.put("invite_code", inviteCode)
        return params
    }

    /**
     * 支付密码支付参数
     */
    fun addZYPayParams(pay_pwd: String): Map<String, String> {
        val params = createNewParams()
        // The pay password is put into the map as given, so it is sent as an ordinary form field
        // alongside the base entries.
        params.put("pay_pwd", pay_pwd)
        return params
    }
}
