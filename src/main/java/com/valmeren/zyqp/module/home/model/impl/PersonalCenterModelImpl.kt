/*
 * Implements IPersonalCenterModel by handing every request to the PersonalCenterHttp singleton,
 * obtained again through getInstance() on each call. Arguments and the OnRequestListener go
 * through as given, with no checks, so empty strings or odd values reach the HTTP layer as they
 * are. No state is held here, so the methods can be called in any order, and each one reports only
 * through its own listener.
 */
package com.valmeren.zyqp.module.home.model.impl

import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.module.home.model.interfaces.IPersonalCenterModel
import com.valmeren.zyqp.net.http.impl.PersonalCenterHttp
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.result.ServiceContactResult
import com.valmeren.zyqp.result.VerificationFeeResult
import com.valmeren.zyqp.result.VerificationInfoResult
import com.galsavia.lib_common.network.OnRequestListener

class PersonalCenterModelImpl : IPersonalCenterModel {
    override fun getPersonalInfo(onRequestListener: OnRequestListener<PersonalInfoResult>) {
        PersonalCenterHttp.getInstance().getPersonalInfo(onRequestListener);
    }

    override fun getVerificationFee(onRequestListener: OnRequestListener<VerificationFeeResult>) {
        PersonalCenterHttp.getInstance().getVerificationFee(onRequestListener);
    }

    override fun payVerificationOrder(realName: String,
                                            icCardNumber: String,
                                      payName:String,
                                            onRequestListener: OnRequestListener<PayVerificationOrderResult>) {
        // realName, icCardNumber and payName are all Strings forwarded in this same order, so
        // reordering parameters in either signature would still compile yet send the values to the
        // wrong fields.
        PersonalCenterHttp.getInstance().payVerificationOrder(realName, icCardNumber,payName, onRequestListener);
    }

    override fun getVerificationInfo(onRequestListener: OnRequestListener<VerificationInfoResult>) {
        PersonalCenterHttp.getInstance().getVerificationInfo(onRequestListener);
    }

    override fun getServiceContact(type: Int, onRequestListener: OnRequestListener<ServiceContactResult>) {
        PersonalCenterHttp.getInstance().getServiceContact(type, onRequestListener);
    }

    override fun getUserProperty(onRequestListener: OnRequestListener<AttributesResult>) {
        PersonalCenterHttp.getInstance().getUserProperty(onRequestListener);
    }

    override fun saveUserProperty(property: String, onRequestListener: OnRequestListener<BaseResult>) {
        // saveUserProperty answers with a plain BaseResult, unlike getUserProperty, whose listener
        // receives an AttributesResult.
        PersonalCenterHttp.getInstance().saveUserProperty(property, onRequestListener);
    }
}
