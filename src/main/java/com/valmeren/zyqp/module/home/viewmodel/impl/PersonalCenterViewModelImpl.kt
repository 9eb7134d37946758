/*
 * Runs the personal-centre requests for a screen. Each request method first posts a loading value
 * to its own event holder. It then hands the work to one shared, lazily built model, along with a
 * listener tied to that same holder. Screens read the outcomes through the getters at the bottom,
 * which expose each holder as plain LiveData. The request methods assign values directly, so they
 * must run on the main thread, as LiveData's setValue requires.
 */
package com.valmeren.zyqp.module.home.viewmodel.impl

import android.app.Application
import android.arch.lifecycle.LiveData
import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.home.model.impl.PersonalCenterModelImpl
import com.valmeren.zyqp.module.home.model.interfaces.IPersonalCenterModel
import com.valmeren.zyqp.module.home.viewmodel.interfaces.IPersonalCenterViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.result.ServiceContactResult
import com.valmeren.zyqp.result.VerificationFeeResult
import com.valmeren.zyqp.result.VerificationInfoResult
import com.valmeren.zyqp.util.SingleLiveEvent
import com.valmeren.zyqp.util.ToastUtils
import com.galsavia.lib_common.network.OnRequestListener

/**
 * @Desc 个人中心处理ViewModel
 */
class PersonalCenterViewModelImpl(application: Application) : BaseViewModel(application), IPersonalCenterViewModel {

    /**
     * One holder per request path, each created on first access and written only by its own
     * request method and listener.
     */
    private val mGetPersonalInfoLiveData: SingleLiveEvent<NetResource<PersonalInfoResult>> by lazy {
        SingleLiveEvent<NetResource<PersonalInfoResult>>()
    }
    private val mVerificationFeeLiveData: SingleLiveEvent<NetResource<VerificationFeeResult>> by lazy {
        SingleLiveEvent<NetResource<VerificationFeeResult>>()
    }
    private val mPayVerificationOrderLiveData: SingleLiveEvent<NetResource<PayVerificationOrderResult>> by lazy {
        SingleLiveEvent<NetResource<PayVerificationOrderResult>>()
    }
    private val mVerificationInfoLiveData: SingleLiveEvent<NetResource<VerificationInfoResult>> by lazy {
        SingleLiveEvent<NetResource<VerificationInfoResult>>()
    }
    private val mServiceContactLiveData: SingleLiveEvent<NetResource<ServiceContactResult>> by lazy {
        SingleLiveEvent<NetResource<ServiceContactResult>>()
    }
    private val mUserPropertyLiveData: SingleLiveEvent<NetResource<AttributesResult>> by lazy {
        SingleLiveEvent<NetResource<AttributesResult>>()
    }
    private val mSavePropertyLiveData: SingleLiveEvent<NetResource<BaseResult>> by lazy {
        SingleLiveEvent<NetResource<BaseResult>>()
    }

    /**
     * The single model shared by all seven request methods; it is built the first time any of them
     * runs.
     */
    private val mPersonModel: IPersonalCenterModel by lazy {
        PersonalCenterModelImpl()
    }

    /**
     * Each listener is built once by the base class's createRequestListener from its matching
     * holder, then reused for every later call of that request, so repeated calls share one
     * listener.
     */
    private val mPersonalInfoRequestListener: OnRequestListener<PersonalInfoResult> by lazy {
        createRequestListener(mGetPersonalInfoLiveData)
    }

    private val mVerificationFeeRequestListener: OnRequestListener<VerificationFeeResult> by lazy {
        createRequestListener(mVerificationFeeLiveData)
    }

    private val mPayVerificationOrderRequestListener: OnRequestListener<PayVerificationOrderResult> by lazy {
        createRequestListener(mPayVerificationOrderLiveData)
    }

    private val mVerificationInfoRequestListener: OnRequestListener<VerificationInfoResult> by lazy {
        createRequestListener(mVerificationInfoLiveData)
    }

    private val mServiceContactRequestListener: OnRequestListener<ServiceContactResult> by lazy {
        createRequestListener(mServiceContactLiveData)
    }

    private val mUserPropertyRequestListener: OnRequestListener<AttributesResult> by lazy {
        createRequestListener(mUserPropertyLiveData)
    }

    private val mSavePropertyRequestListener: OnRequestListener<BaseResult> by lazy {
        createRequestListener(mSavePropertyLiveData)
    }

    // 获取个人信息
    override fun requestGetPersonalInfo() {
        // The loading value is set before the model call, so observers see it ahead of anything
        // delivered through the listener.
        mGetPersonalInfoLiveData.value = NetResource.loading()
        mPersonModel.getPersonalInfo(mPersonalInfoRequestListener)
    }

    // 获取个人实名认证费用
    override fun requestGetVerificationFee() {
        mVerificationFeeLiveData.value = NetResource.loading()
        mPersonModel.getVerificationFee(mVerificationFeeRequestListener)
    }

    // 请求创建实名认证订单
    override fun requestPayVerificationOrder(realName: String, icCardNumber: String, payName: String) {
        // Checks run in order and stop at the first failure: with both fields empty, only the name
        // toast shows, and no loading value or model call happens. isEmpty lets whitespace-only
        // text such as " " through, and payName is forwarded without any check.
        if (realName.isEmpty()) {
            ToastUtils.show("请输入姓名")
            return
        }

        if (icCardNumber.isEmpty()) {
            ToastUtils.show("请输入身份证号码")
            return
        }

        // Loading is posted only after both checks pass, so rejected input leaves this event's
        // last value unchanged.
        mPayVerificationOrderLiveData.value = NetResource.loading()
        mPersonModel.payVerificationOrder(realName, icCardNumber, payName, mPayVerificationOrderRequestListener)
    }

    // 查询实名认证信息
    override fun requestGetVerificationInfo() {
        mVerificationInfoLiveData.value = NetResource.loading()
        mPersonModel.getVerificationInfo(mVerificationInfoRequestListener)
    }

    // 获取客服联系方式
    override fun requestGetServiceContact(type: Int) {
        // Unlike the other six requests, this one posts no loading value, so observers of the
        // contact event see no loading state; type is forwarded unchanged.
        mPersonModel.getServiceContact(type, mServiceContactRequestListener)
    }

    // 获取用户属性
    override fun requestGetUserProperty() {
        mUserPropertyLiveData.value = NetResource.loading()
        mPersonModel.getUserProperty(mUserPropertyRequestListener)
    }

    // 保存用户属性
    override fun requestSaveUserProperty(property: String) {
        // property goes to the model exactly as given, with no empty check.
        mSavePropertyLiveData.value = NetResource.loading()
        mPersonModel.saveUserProperty(property, mSavePropertyRequestListener)
    }

    /**
     * Each getter returns the same holder the request methods write to, typed as read-only
     * LiveData so observers cannot set values.
     */
    fun getPersonalInfoLiveData(): LiveData<NetResource<PersonalInfoResult>> = mGetPersonalInfoLiveData

    fun getVerificationFeeLiveData(): LiveData<NetResource<VerificationFeeResult>> = mVerificationFeeLiveData

    fun getPayVerificationOrderLiveData(): LiveData<NetResource<PayVerificationOrderResult>> = mPayVerificationOrderLiveData

    fun getVerificationInfoLiveData(): LiveData<NetResource<VerificationInfoResult>> = mVerificationInfoLiveData

    fun getServiceContactLiveData(): LiveData<NetResource<ServiceContactResult>> = mServiceContactLiveData

    fun getUserPropertyLiveData(): LiveData<NetResource<AttributesResult>> = mUserPropertyLiveData

    fun getSavePropertyLiveData(): LiveData<NetResource<BaseResult>> = mSavePropertyLiveData

}
