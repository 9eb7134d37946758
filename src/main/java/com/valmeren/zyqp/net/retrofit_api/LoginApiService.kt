package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.BindMobilePhoneResult
import com.valmeren.zyqp.result.LoginResult
import com.valmeren.zyqp.result.LogoutResult
import com.valmeren.zyqp.result.UpdateResult
import com.valmeren.zyqp.result.UserInfoResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.result.WechatLoginResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 用户登录模块接口
 *
 */
interface LoginApiService {

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("api/wd/public/get_version")
    fun versionUpdate(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                      @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<UpdateResult>


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/passport/code")
    fun sendVCode(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                  @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<VCodeResult>


    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("api/passport/bind_invite")
    fun bindInviteCode(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                       @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<BindInviteResult>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/passport/login")
    fun login(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
              @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<LoginResult>


    /**
     * 注销
     *
     */
    @FormUrlEncoded
    @POST("api/passport/logout")
    fun logout(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
               @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<LogoutResult>


    /**
     * 获取个人信息
     *
     */
    @FormUrlEncoded
    @POST("api/member/get_member_info")
    fun getUserInfo(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                    @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<UserInfoResult>


    /**
     * 微信注册
     */
    @FormUrlEncoded
    @POST("api/wd/passport/wechat_registered")
    fun bindMobilePhone(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                        @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<BindMobilePhoneResult>

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api/wd/passport/wechat_login")
    fun wechatLogin(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                    @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<WechatLoginResult>
}
