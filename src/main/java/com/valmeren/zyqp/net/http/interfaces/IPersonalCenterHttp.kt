/*
 * Declares the personal-center requests for service contacts, user properties, verification info,
 * fee and payment, and personal info. Each returns nothing and delivers its typed result through
 * an OnRequestListener.
 */
package com.valmeren.zyqp.net.http.interfaces

import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.result.ServiceContactResult
import com.valmeren.zyqp.result.VerificationFeeResult
import com.valmeren.zyqp.result.VerificationInfoResult
import com.galsavia.lib_common.network.OnRequestListener

interface IPersonalCenterHttp {

    fun getServiceContact(type: Int, onRequestListener: OnRequestListener<ServiceContactResult>)

    fun getUserProperty(onRequestListener: OnRequestListener<AttributesResult>)

    /**
     * Reports a plain BaseResult rather than a dedicated result type.
     */
    fun saveUserProperty(property: String, onRequestListener: OnRequestListener<BaseResult>)

    fun getVerificationInfo(onRequestListener: OnRequestListener<VerificationInfoResult>)

    fun getVerificationFee(onRequestListener: OnRequestListener<VerificationFeeResult>)

    /**
     * realName, icCardNumber and payName are all plain strings passed by position, so call sites
     * must keep their order.
     */
    fun payVerificationOrder(
        realName: String,
        icCardNumber: String,
        payName: String,
        onRequestListener: OnRequestListener<PayVerificationOrderResult>
    )

    fun getPersonalInfo(onRequestListener: OnRequestListener<PersonalInfoResult>)

}
