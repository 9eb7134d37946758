/*
 * Declares personal-center calls for profile info, user attributes, service contacts and a paid
 * verification. Each call returns Unit and reports its typed result only through the supplied
 * OnRequestListener.
 */
package com.valmeren.zyqp.module.home.model.interfaces

import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.result.ServiceContactResult
import com.valmeren.zyqp.result.VerificationFeeResult
import com.valmeren.zyqp.result.VerificationInfoResult
import com.galsavia.lib_common.network.OnRequestListener

interface IPersonalCenterModel {

    fun getPersonalInfo(onRequestListener: OnRequestListener<PersonalInfoResult>)

    fun getUserProperty(onRequestListener: OnRequestListener<AttributesResult>)

    /**
     * The attributes are saved as one String, and the reply is only a BaseResult with no typed
     * payload.
     */
    fun saveUserProperty(property: String, onRequestListener: OnRequestListener<BaseResult>)

    fun getServiceContact(type: Int, onRequestListener: OnRequestListener<ServiceContactResult>)

    /**
     * Sends the real name, the icCardNumber and the pay method name together in one pay request.
     */
    fun payVerificationOrder(
        realName: String,
        icCardNumber: String,
        payName: String,
        onRequestListener: OnRequestListener<PayVerificationOrderResult>
    )

    fun getVerificationInfo(onRequestListener: OnRequestListener<VerificationInfoResult>)

    fun getVerificationFee(onRequestListener: OnRequestListener<VerificationFeeResult>)
}
