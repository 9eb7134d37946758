/*
 * Drives the login screens' network calls. Each request method first publishes a loading state on
 * its own single-delivery event, then hands a listener to LoginModel. That listener later
 * publishes the success, failure or exception result on the same event, which views observe
 * through the read-only getters at the end. Login success is handled specially: it writes the
 * returned session data to SPUtils, and it can start an invite-binding request before the result
 * goes out. Events, listeners and the model are all created lazily on first use.
 */
package com.valmeren.zyqp.module.login.viewmodel

import android.app.Application
import android.arch.lifecycle.LiveData
import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.login.model.LoginModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.BindMobilePhoneResult
import com.valmeren.zyqp.result.LoginResult
import com.valmeren.zyqp.result.LogoutResult
import com.valmeren.zyqp.result.UpdateResult
import com.valmeren.zyqp.result.UserInfoResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.result.WechatLoginResult
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.SingleLiveEvent
import com.galsavia.lib_common.network.OnRequestListener

class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * There is one event per request type, so the result of one call never reaches observers of
     * another. Each event holds a NetResource wrapping that call's current state.
     */
    private val mLoginLiveData: SingleLiveEvent<NetResource<LoginResult>> by lazy { SingleLiveEvent<NetResource<LoginResult>>() }
    private val mSendVCodeLiveData: SingleLiveEvent<NetResource<VCodeResult>> by lazy { SingleLiveEvent<NetResource<VCodeResult>>() }
    private val mLogoutLiveData: SingleLiveEvent<NetResource<LogoutResult>> by lazy { SingleLiveEvent<NetResource<LogoutResult>>() }
    private val mUserInfoLiveData: SingleLiveEvent<NetResource<UserInfoResult>> by lazy { SingleLiveEvent<NetResource<UserInfoResult>>() }
    private val mBindInviteCodeLiveData: SingleLiveEvent<NetResource<BindInviteResult>> by lazy { SingleLiveEvent<NetResource<BindInviteResult>>() }
    private val mVersionUpdateLiveData: SingleLiveEvent<NetResource<UpdateResult>> by lazy { SingleLiveEvent<NetResource<UpdateResult>>() }
    private val mWechatLoginLiveData: SingleLiveEvent<NetResource<WechatLoginResult>> by lazy { SingleLiveEvent<NetResource<WechatLoginResult>>() }
    private val mBindMobilePhoneLiveData: SingleLiveEvent<NetResource<BindMobilePhoneResult>> by lazy { SingleLiveEvent<NetResource<BindMobilePhoneResult>>() }

    /**
     * A single model instance is shared by every request method below.
     */
    private val mLoginModel by lazy { LoginModel() }

    /**
     * This listener is written by hand, unlike the others, because login success must store
     * session data and may start the invite binding before observers are told.
     */
    private val mLoginRequestListener by lazy {
        object : OnRequestListener<LoginResult> {

            override fun onSuccess(bean: LoginResult) {
                val datas = bean.datas
                // When datas is null, nothing is stored and the invite check below is skipped, yet
                // success is still published.
                datas?.let {
                    SPUtils.put("User_id", datas.member_id)
                    SPUtils.put("token", datas.key)
                    //是否有邀请码：0代表没有邀请码未绑定，需要填写邀请码提交服务器
                    SPUtils.put("is_bind", datas.invite_code)
                    SPUtils.put("is_shopper", datas.is_shopper)
                    // Newcomer fields are stored only for a new user. For an existing user, any
                    // image and extra_url saved earlier stay as they were.
                    datas.newcomer?.let {
                        if (it.is_newcomer == 1) {//1为新用户 0为老用户
                            SPUtils.put("image", it.image)
                            SPUtils.put("extra_url", it.url)
                        }
                    }
                }
                if (datas != null && datas.invite_code == 0) {//为0则需要填写邀请码
                    // The code is read from the value stored under User_third_inviteCode, with a
                    // fixed default used when none is stored. The bind result arrives on
                    // bindInviteLiveData, and its loading state is emitted before login success.
                    var inviteCode = SPUtils.get("User_third_inviteCode", "12345").toString()
                    requestBindInvite(inviteCode)
                }
                // This is published after the SPUtils writes, so an observer reacting to success
                // can already read the stored token and user id. No hideLoading is sent on this
                // path.
                mLoginLiveData.value = NetResource.success(bean)
            }

            /**
             * Observers receive two values in order, hideLoading then failed, so both must be
             * handled to clear the loading view and show the error.
             */
            override fun onFailed(bean: LoginResult) {
                mLoginLiveData.value = NetResource.hideLoading()
                mLoginLiveData.value = NetResource.failed(bean)
            }

            /**
             * This follows the same two-step order as onFailed. The throwable is only printed, and
             * the exception state carries none of its detail.
             */
            override fun onException(throwable: Throwable) {
                mLoginLiveData.value = NetResource.hideLoading()
                throwable.printStackTrace()
                mLoginLiveData.value = NetResource.exception()
            }
        }
    }

    /**
     * Listeners for the other calls come from the base class helper, each bound to its own event.
     */
    private val mSendVCodeRequestListener: OnRequestListener<VCodeResult> by lazy { createRequestListener(mSendVCodeLiveData) }
    private val mLogoutRequestListener: OnRequestListener<LogoutResult> by lazy { createRequestListener(mLogoutLiveData) }
    private val mUserInfoRequestListener: OnRequestListener<UserInfoResult> by lazy { createRequestListener(mUserInfoLiveData) }
    private val mBindInviteCodeRequestListener: OnRequestListener<BindInviteResult> by lazy { createRequestListener(mBindInviteCodeLiveData) }
    private val mVersionUpdateRequestListener: OnRequestListener<UpdateResult> by lazy { createRequestListener(mVersionUpdateLiveData) }
    private val mWechatLoginRequestListener: OnRequestListener<WechatLoginResult> by lazy { createRequestListener(mWechatLoginLiveData) }
    private val mBindMobilePhoneRequestListener: OnRequestListener<BindMobilePhoneResult> by lazy { createRequestListener(mBindMobilePhoneLiveData) }

    /**
     * Every request method follows this order: loading is set first, then the call starts with the
     * matching listener, so loading always precedes that call's result on the event.
     */
    fun requestLogin(mobile: String, vcode: String, jpushId: String) {
        mLoginLiveData.value = NetResource.loading()
        mLoginModel.login(mobile, vcode, jpushId, mLoginRequestListener)
    }

    fun requestSendVCode(mobile: String) {
        mSendVCodeLiveData.value = NetResource.loading()
        mLoginModel.sendVCode(mobile, mSendVCodeRequestListener)
    }

    fun requestLogout() {
        mLogoutLiveData.value = NetResource.loading()
        mLoginModel.logout(mLogoutRequestListener)
    }

    fun requestGetUserInfo() {
        mUserInfoLiveData.value = NetResource.loading()
        mLoginModel.getUserInfo(mUserInfoRequestListener)
    }

    /**
     * This is also called from login success, so its events can appear without the view calling
     * it.
     */
    fun requestBindInvite(inviteCode: String) {
        mBindInviteCodeLiveData.value = NetResource.loading()
        mLoginModel.bindInviteCode(inviteCode, mBindInviteCodeRequestListener)
    }

    fun requestVersionUpdate(channelId: String) {
        mVersionUpdateLiveData.value = NetResource.loading()
        mLoginModel.versionUpdate(channelId, mVersionUpdateRequestListener)
    }

    fun requestWechatLogin(code: String) {
        mWechatLoginLiveData.value = NetResource.loading()
        mLoginModel.wechatLogin(code, mWechatLoginRequestListener)
    }

    fun requestBindMobilePhone(mobile: String, openid: String, code: String, device_id: String) {
        mBindMobilePhoneLiveData.value = NetResource.loading()
        mLoginModel.bindMobilePhone(mobile, openid, code, device_id, mBindMobilePhoneRequestListener)
    }

    /**
     * Each event is exposed as read-only LiveData, so only this class can set its values.
     */
    val loginLiveData: LiveData<NetResource<LoginResult>> get() {
        return mLoginLiveData
    }

    val sendVCodeLiveData: LiveData<NetResource<VCodeResult>> get() {
        return mSendVCodeLiveData
    }

    val logoutLiveData: LiveData<NetResource<LogoutResult>> get() {
        return mLogoutLiveData
    }

    val userInfoLiveData: LiveData<NetResource<UserInfoResult>> get() {
        return mUserInfoLiveData
    }

    val bindInviteLiveData: LiveData<NetResource<BindInviteResult>> get() {
        return mBindInviteCodeLiveData
    }

    val versionUpdateLiveData: LiveData<NetResource<UpdateResult>> get() {
        return mVersionUpdateLiveData
    }

    val wechatLoginLiveData: LiveData<NetResource<WechatLoginResult>> get() {
        return mWechatLoginLiveData
    }

    val bindMobilePhoneLiveData: LiveData<NetResource<BindMobilePhoneResult>> get() {
        return mBindMobilePhoneLiveData
    }


}
