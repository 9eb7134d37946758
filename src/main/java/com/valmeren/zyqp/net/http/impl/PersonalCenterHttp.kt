/*
 * Sends the personal-center requests through the service set up in BaseHttp, one method per
 * endpoint, and reports each response or failure to the caller's OnRequestListener. Most methods
 * build the endpoint's parameter map with PersonalCenterParamsHelper, derive the header map from
 * it with BaseParamsHelper, call the matching httpApi method and subscribe an observer from
 * createObserver. One shared instance comes from getInstance, and its init block passes the
 * service interface class to initRetrofit when that instance is built. Calls return at once, and
 * results reach the caller only through the listener.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.IPersonalCenterHttp
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.net.retrofit_api.PersonalCenterApiService
import com.valmeren.zyqp.params.PersonalCenterParamsHelper
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.result.ServiceContactResult
import com.valmeren.zyqp.result.VerificationFeeResult
import com.valmeren.zyqp.result.VerificationInfoResult
import com.galsavia.lib_common.network.OnRequestListener

/**
 * The private constructor leaves getInstance as the only way to get an instance, so every caller
 * shares the same object.
 */
class PersonalCenterHttp private constructor() :
    BaseHttp<PersonalCenterApiService>(), IPersonalCenterHttp {


    companion object {
        fun getInstance(): PersonalCenterHttp
            = SingleHolder.instance
    }

    /**
     * The holder object is initialized on first access, so the instance and its Retrofit setup are
     * created on the first getInstance call and then reused. JVM class initialization stops two
     * concurrent first calls from building two instances.
     */
    private object SingleHolder {
        val instance = PersonalCenterHttp()
    }

    init {
        initRetrofit(PersonalCenterApiService::class.java)
    }

    override fun getPersonalInfo(onRequestListener: OnRequestListener<PersonalInfoResult>) {
        val paramsMap = PersonalCenterParamsHelper.addPersonalInfoParams()
        // The header map is derived from the finished parameter map, so the parameters must be
        // assembled first, and every request method here keeps that order.
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)
        // This call is wrapped with the inherited createDefaultObservable before subscribing,
        // while most other methods in this class apply RxAssistUtil.observableIoToMain directly.
        createDefaultObservable(httpApi.getPersonalInfo(headerMap, paramsMap)).subscribe(
            createObserver(
                onRequestListener
            )
        )
    }

    override fun getVerificationFee(onRequestListener: OnRequestListener<VerificationFeeResult>) {
        val paramsMap = PersonalCenterParamsHelper.addGetVericationFeeParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        httpApi.getVerificationFee(headerMap, paramsMap)
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver<VerificationFeeResult>(onRequestListener))
    }

    override fun payVerificationOrder(
        realName: String,
        icCardNumber: String,
        payName: String,
        onRequestListener: OnRequestListener<PayVerificationOrderResult>
    ) {
        // The real name, card number and payment name all go into the parameter map, so the header
        // map on the next line is built from them too.
        val paramsMap =
            PersonalCenterParamsHelper.addPayVerificationOrderParams(realName, icCardNumber, payName)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        httpApi.payVerificationOrder(headerMap, paramsMap)
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver<PayVerificationOrderResult>(onRequestListener))
    }

    override fun getVerificationInfo(onRequestListener: OnRequestListener<VerificationInfoResult>) {
        val paramsMap = PersonalCenterParamsHelper.addVerificationInfoParams()
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        httpApi.getVerificationInfo(headerMap, paramsMap)
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver<VerificationInfoResult>(onRequestListener))
    }

    override fun getServiceContact(
        type: Int,
        onRequestListener: OnRequestListener<ServiceContactResult>
    ) {
        // The type value goes into the parameter map unchanged, with no range check here.
        val paramsMap = PersonalCenterParamsHelper.addServiceContactParams(type)
        val headerMap = BaseParamsHelper.addHeaderParams(paramsMap)

        httpApi.getServiceContact(headerMap, paramsMap)
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver<ServiceContactResult>(onRequestListener))
    }

    override fun getUserProperty(onRequestListener: OnRequestListener<AttributesResult>) {
        // Relies on the service's default header and parameter maps
        httpApi.getUserProperty()
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver<AttributesResult>(onRequestListener))
    }

    override fun saveUserProperty(
        property: String,
        onRequestListener: OnRequestListener<BaseResult>
    ) {
        val paramsMap = PersonalCenterParamsHelper.addPropertyParams(property)
        val headMap = BaseParamsHelper.addHeaderParams(paramsMap)

        httpApi.saveUserProperty(paramsMap, headMap)
            .compose(RxAssistUtil.observableIoToMain())
            .subscribe(createObserver<BaseResult>(onRequestListener))
    }
}
