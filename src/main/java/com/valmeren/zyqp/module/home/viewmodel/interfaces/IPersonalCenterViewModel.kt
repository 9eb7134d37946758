/*
 * Declares view-model requests for personal center info, verification status, fee and payment,
 * saving and loading a user property, and service contacts.
 */
package com.valmeren.zyqp.module.home.viewmodel.interfaces

interface IPersonalCenterViewModel {


    fun requestGetPersonalInfo() // 获取个人中心信息

    fun requestGetVerificationInfo() // 查询认证信息

    fun requestGetVerificationFee() // 获取认证费用

    fun requestPayVerificationOrder(realName: String, icCardNumber: String, payName: String) // 支付认证

    fun requestSaveUserProperty(property: String)

    fun requestGetUserProperty()

    fun requestGetServiceContact(type: Int)

}
