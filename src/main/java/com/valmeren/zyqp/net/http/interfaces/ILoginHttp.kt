/*
 * Declares the account requests: WeChat code login, phone binding, verification code sending,
 * phone login, logout, invite binding, user info and version update. Each returns nothing and
 * delivers its typed result through the given OnRequestListener.
 */
package com.valmeren.zyqp.net.http.interfaces

import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.BindMobilePhoneResult
import com.valmeren.zyqp.result.LoginResult
import com.valmeren.zyqp.result.LogoutResult
import com.valmeren.zyqp.result.UpdateResult
import com.valmeren.zyqp.result.UserInfoResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.result.WechatLoginResult
import com.galsavia.lib_common.network.OnRequestListener

interface ILoginHttp {

    fun wechatLogin(code: String, onRequestListener: OnRequestListener<WechatLoginResult>)

    /**
     * Takes four strings in the order mobile, openid, code, device_id; swapping them still
     * compiles, so callers must keep that order.
     */
    fun bindMobilePhone(mobile: String, openid: String, code: String, device_id: String, onRequestListener: OnRequestListener<BindMobilePhoneResult>)

    fun sendVcode(mobile: String, onRequestListener: OnRequestListener<VCodeResult>)

    fun login(mobile: String, vcode: String, jpushId: String, onRequestListener: OnRequestListener<LoginResult>)

    fun logout(onRequestListener: OnRequestListener<LogoutResult>)

    /**
     * Has the same signature and BindInviteResult type as IStoreHttp.bindInviteCode.
     */
    fun bindInviteCode(inviteCode: String, onRequestListener: OnRequestListener<BindInviteResult>)

    fun getUserInfo(onRequestListener: OnRequestListener<UserInfoResult>)

    fun versionUpdate(channelId: String, onRequestListener: OnRequestListener<UpdateResult>)
}
