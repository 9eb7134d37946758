/*
 * Groups the account calls of LoginApiService: login by phone code or WeChat code, sending a code,
 * logout, invite code binding, version check, user info and phone binding. Each method that takes
 * input builds one parameter map with LoginParamsHelper and passes only that map. The goods calls
 * add a separate header map, but these calls do not. Every call is scheduled by RxAssistUtil's
 * io-to-main transformer and reports through createObserver to the given listener. getInstance
 * returns the single instance held in SingleHolder.
 */
package com.valmeren.zyqp.net.http.impl

import com.valmeren.zyqp.net.http.BaseHttp
import com.valmeren.zyqp.net.http.interfaces.ILoginHttp
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.net.retrofit_api.LoginApiService
import com.valmeren.zyqp.params.LoginParamsHelper
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.BindMobilePhoneResult
import com.valmeren.zyqp.result.LoginResult
import com.valmeren.zyqp.result.LogoutResult
import com.valmeren.zyqp.result.UpdateResult
import com.valmeren.zyqp.result.UserInfoResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.result.WechatLoginResult
import com.galsavia.lib_common.network.OnRequestListener

class LoginHttp : BaseHttp<LoginApiService>(), ILoginHttp {

    companion object {

        fun getInstance(): LoginHttp
            = SingleHolder.INSTANCE

    }

    /**
     * Built once, on the first call to getInstance, under JVM class initialisation.
     */
    private object SingleHolder {
        internal val INSTANCE = LoginHttp()
    }

    /**
     * Runs in the constructor, after the companion and holder declarations in the source but
     * before any method can be called on the instance, so initRetrofit has already seen
     * LoginApiService.
     */
    init {
        initRetrofit(LoginApiService::class.java)
    }

    /**
     * 用户登录
     */
    override fun login(mobile: String, vcode: String, jpushId: String, onRequestListener: OnRequestListener<LoginResult>) {
        httpApi.login(LoginParamsHelper.addLoginParams(mobile, vcode, jpushId)).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 发送验证码
     */
    override fun sendVcode(mobile: String, onRequestListener: OnRequestListener<VCodeResult>) {
        httpApi.sendVCode(LoginParamsHelper.addSendVCodeParams(mobile)).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 注销
     */
    override fun logout(onRequestListener: OnRequestListener<LogoutResult>) {
        // Sends no parameter map of its own; getUserInfo below works the same way.
        httpApi.logout().compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 绑定推荐码
     */
    override fun bindInviteCode(inviteCode: String, onRequestListener: OnRequestListener<BindInviteResult>) {
        httpApi.bindInviteCode(LoginParamsHelper.addBindInviteCodeParams(inviteCode)).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 检查版本更新
     */
    override fun versionUpdate(channelId: String, onRequestListener: OnRequestListener<UpdateResult>) {
        httpApi.versionUpdate(LoginParamsHelper.addVersionUpdateParams(channelId)).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo(onRequestListener: OnRequestListener<UserInfoResult>) {
        httpApi.getUserInfo().compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 微信登录
     */
    override fun wechatLogin(code: String, onRequestListener: OnRequestListener<WechatLoginResult>) {
        httpApi.wechatLogin(LoginParamsHelper.addWechatLoginParams(code)).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }

    /**
     * 微信登录手机绑定
     */
    override fun bindMobilePhone(mobile: String, openid: String, code: String, device_id: String, onRequestListener: OnRequestListener<BindMobilePhoneResult>) {
        // All four values, including device_id, go into the single map built by the helper.
        httpApi.bindMobilePhone(LoginParamsHelper.addBindMobilePhoneParams(mobile, openid, code, device_id)).compose(RxAssistUtil.observableIoToMain()).subscribe(createObserver(onRequestListener))
    }
}
