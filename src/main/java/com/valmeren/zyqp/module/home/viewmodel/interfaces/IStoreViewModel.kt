/*
 * Declares view-model requests for store and global info, invite-code lookup and binding, shopper
 * order info and payment, post-share manager updates, password payment and today's
 * recommendations.
 */
package com.valmeren.zyqp.module.home.viewmodel.interfaces

interface IStoreViewModel {

    fun requestGetStoreInfo() // 获取门店信息

    fun requestGetStoreGlobalInfo() // 获取门店全局信息

    fun requestGetInviteCodeInfo() // 获取邀请码信息

    fun requestBindInviteCode(inviteCode: String) // 绑定邀请码

    fun requestGetShopperOrderInfo() // 获取店主订单信息

    fun requestPayShopperOrder(payWay: String) // 支付店主订单

    fun requestShareUpdateStoreManager(id: Int, type: Int) // 分享后更新店铺管理

    fun requestZyPay(pay_pwd: String) // 使用支付密码支付

    fun requestGetToadyRecommend() // 获取今日推荐

}
