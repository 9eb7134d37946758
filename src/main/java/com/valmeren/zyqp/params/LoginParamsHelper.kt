/*
 * Builds form-field maps for login and account setup: mobile login with an SMS code, requesting
 * that code, binding an invite code, checking for a version update, WeChat login, and binding a
 * phone after WeChat login. Each builder starts from createNewParams and returns a mutable map.
 */
package com.valmeren.zyqp.params

import com.valmeren.zyqp.base.BaseParamsHelper

object LoginParamsHelper: BaseParamsHelper() {

    /**
     * 添加登陆请求参数
     * @param mobile 手机号
     * @param vcode 验证码
     */
    fun addLoginParams(mobile: String, vcode: String,jpushId:String): MutableMap<String, String> {
        val params = createNewParams()
        params.put("mobile", mobile)
        // vcode is sent under the key code, and jpushId is sent under device_id.
        params.put("code", vcode)
        params.put("device_id",jpushId)
        return params
    }

    /**
     * 添加获取手机验证码参数
     * @param mobile 手机号
     */
    fun addSendVCodeParams(mobile: String): MutableMap<String, String>{
        val params = createNewParams()
        params.put("mobile",mobile)
        return params
    }

    /**
     * 绑定邀请码
     */
    fun addBindInviteCodeParams(inviteCode:String): MutableMap<String, String>{
        val params = createNewParams()
        // Uses the same invite_code key as StoreParamsHelper.addBindInviteCodeParams, but this
        // version returns a mutable map.
        params.put("invite_code",inviteCode)
        return params
    }
    /**
     * 添加版本更新请求
     */
    fun addVersionUpdateParams(channelId:String): MutableMap<String, String>{
        val params = createNewParams()
        params.put("channel_id",channelId)
        return params
    }

    /**
     * 微信登录请求参数
     * @param code
     */
    fun addWechatLoginParams(code: String): MutableMap<String, String> {
        val params = createNewParams()
        // This code shares the key code with the SMS code in addLoginParams, so only the endpoint
        // tells the two apart.
        params.put("code", code)
        return params
    }

    /**
     * 微信登录- 绑定电话号码
     */
    fun addBindMobilePhoneParams(mobile: String, openid: String,code:String,device_id:String): MutableMap<String, String> {
        val params = createNewParams()
        params.put("mobile", mobile)
        params.put("openid", openid)
        params.put("code", code)
        params.put("device_id", device_id)
        return params
    }
}
