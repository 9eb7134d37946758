package com.valmeren.zyqp.net.retrofit_api

import com.valmeren.zyqp.base.BaseParamsHelper
import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.result.ServiceContactResult
import com.valmeren.zyqp.result.VerificationFeeResult
import com.valmeren.zyqp.result.VerificationInfoResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 个人中心接口
 *
 */
interface PersonalCenterApiService {

    /**
     * 返回个人中心
     *
     */
    @FormUrlEncoded
    @POST("api/member/member_index")
    fun getPersonalInfo(@HeaderMap headerParams: Map<String, String>,
                        @FieldMap bussinessParams: Map<String, String>)
        : Observable<PersonalInfoResult>


    /**
     * 客服联系方式
     */
    @FormUrlEncoded
    @POST("api/wd/message/get_custom_service")
    fun getServiceContact(@HeaderMap headerParams: Map<String, String>,
                          @FieldMap bussinessParams: Map<String, String>)
        : Observable<ServiceContactResult>

    /**
     * 获取用户标签属性信息接口
     *
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/select_property")
    fun getUserProperty(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                        @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<AttributesResult>

    /**
     * 保存用户标签属性信息接口
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/save_property")
    fun saveUserProperty(@FieldMap bussinessParams: MutableMap<String, String>? = BaseParamsHelper.createNewParams(),
                         @HeaderMap headerParams: MutableMap<String, String> = BaseParamsHelper.addHeaderParams(bussinessParams))
            : Observable<BaseResult>

    /**
     * 真人认证信息
     *
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/get_verification_info")
    fun getVerificationInfo(@HeaderMap headerParams: Map<String, String>,
                            @FieldMap bussinessParams: Map<String, String>)
        : Observable<VerificationInfoResult>


    /**
     * 真人认证收费标准
     *
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/confirm_verification")
    fun getVerificationFee(@HeaderMap headerParams: Map<String, String>,
                           @FieldMap bussinessParams: Map<String, String>)
        : Observable<VerificationFeeResult>


    /**
     * 真人认证订单提交
     *
     */
    @FormUrlEncoded
    @POST("api/wd/wdmember/submit_verification")
    fun payVerificationOrder(@HeaderMap headerParams: Map<String, String>,
                             @FieldMap bussinessParams: Map<String, String>)
        : Observable<PayVerificationOrderResult>

}
