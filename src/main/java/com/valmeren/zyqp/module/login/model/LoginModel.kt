/*
 * Forwards each login-related request (sending a verification code, phone or WeChat login, binding
 * a phone or invite code, fetching user info, checking for a version update, logging out) to the
 * shared LoginHttp instance. Every method is a single pass-through call. The caller's listener is
 * handed along unchanged, and the class holds no state of its own.
 */
package com.valmeren.zyqp.module.login.model

import com.valmeren.zyqp.net.http.impl.LoginHttp
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.BindMobilePhoneResult
import com.valmeren.zyqp.result.LoginResult
import com.valmeren.zyqp.result.LogoutResult
import com.valmeren.zyqp.result.UpdateResult
import com.valmeren.zyqp.result.UserInfoResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.result.WechatLoginResult
import com.galsavia.lib_common.network.OnRequestListener

class LoginModel {


    /**
     * The push registration id is sent with the phone number and code, so it should be ready
     * before login is called.
     */
    fun login(mobile: String, vcode: String, jpushId:String, onRequestListener: OnRequestListener<LoginResult>) {
        LoginHttp.getInstance().login(mobile, vcode,jpushId, onRequestListener)
    }

    fun sendVCode(mobile: String, onRequestListener: OnRequestListener<VCodeResult>){
        LoginHttp.getInstance().sendVcode(mobile,onRequestListener)
    }


    fun logout(onRequestListener: OnRequestListener<LogoutResult>) {
        LoginHttp.getInstance().logout(onRequestListener)
    }

    fun getUserInfo(onRequestListener: OnRequestListener<UserInfoResult>){
        LoginHttp.getInstance().getUserInfo(onRequestListener)
    }

    fun bindInviteCode(inviteCode:String,onRequestListener: OnRequestListener<BindInviteResult>){
        LoginHttp.getInstance().bindInviteCode(inviteCode,onRequestListener)
    }

    fun versionUpdate(channelId:String,onRequestListener: OnRequestListener<UpdateResult>){
        LoginHttp.getInstance().versionUpdate(channelId,onRequestListener)
    }

    fun wechatLogin(code:String,onRequestListener: OnRequestListener<WechatLoginResult>){
        LoginHttp.getInstance().wechatLogin(code,onRequestListener)
    }

    /**
     * Arguments are passed in the same order they arrive, so callers must keep mobile, openid,
     * code and device_id in this order.
     */
    fun bindMobilePhone(mobile:String,openid:String,code:String,device_id:String,onRequestListener: OnRequestListener<BindMobilePhoneResult>){
        LoginHttp.getInstance().bindMobilePhone(mobile,openid,code,device_id,onRequestListener)
    }
}
