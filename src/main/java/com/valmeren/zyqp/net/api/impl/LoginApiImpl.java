/*
 * Covers the sign-in flow against the newer API: requesting an SMS code for a phone, logging in
 * with phone, code and device id, binding an invite code, then reading the member info, checking
 * for an app update and logging out. Methods that need input put it into a JSONObject and call the
 * three-argument postNewSync, and the others call the two-argument form. A JSONException while
 * building a body is printed and the method returns null, so a null result can mean the body could
 * not be built.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.UpdateEntity;
import com.valmeren.zyqp.module.login.entity.UserEntity;
import com.valmeren.zyqp.module.login.entity.UserInfoEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.LoginApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @content 登录相关
 */

public class LoginApiImpl implements LoginApi {

    private ApiHttpClient apiHttpClient;

    private static final String BASE_URL = "https://dev.shop.example/mo/index.php";

    //发送验证码
    private static final String USER_REGISTER_VCODE = BASE_URL + "?act=login&op=sendCode";

    //登录
    private static final String USER_LOGIN = BASE_URL + "?act=login&op=AppLogin";

    //邀请码登录
    private static final String USER_INVITE_CODE = BASE_URL + "?act=member_index&op=invitationCode";

    //获取用户详情
    private static final String INIT_CONFIG = BASE_URL + "?act=member_index&op=appMemberInfo";

    //检测更新
    private static final String CHECK_UPDATE = BASE_URL + "?act=login&op=getVersion";


    /**
     * Evaluated once at class initialisation; each new-API URL below is derived from it at that
     * moment.
     */
    private static final String BASE_URL_NEW = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    //登录
    private static final String USER_LOGIN_NEW = BASE_URL_NEW + "/api/passport/login";

    private static final String USER_REGISTER_VCODE_NEW = BASE_URL_NEW + "/api/passport/code";

    private static final String USER_INVITE_CODE_NEW = BASE_URL_NEW + "/api/passport/bind_invite";

    private static final String GET_USER_INFO = BASE_URL_NEW + "/api/member/get_member_info";

    private static final String CHECK_UPDATE_NEW = BASE_URL_NEW + "/api/wd/public/get_version";

    private static final String LOGOUT_NEW = BASE_URL_NEW + "/api/passport/logout";

    public LoginApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    /****
     * 发送短信验证码
     * @param phone
     */
    @Override
    public ApiResponseEntity registerVcode(String phone) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phone);
            // The raw ApiResponseEntity type means any data in the reply is not mapped to a
            // specific class.
            return apiHttpClient.postNewSync(USER_REGISTER_VCODE_NEW, object, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /****
     * 用户登录接口
     * @param phone
     * @param vCode
     * @param uuid
     */

    @Override
    public ApiResponseEntity<UserEntity> login(String phone, String vCode, String uuid) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phone);
            object.put("code", vCode);
            // The uuid argument is sent as device_id alongside the mobile number and the
            // verification code.
            object.put("device_id", uuid);
            return apiHttpClient.postNewSync(USER_LOGIN_NEW, object, new TypeToken<ApiResponseEntity<UserEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*****
     * 邀请码登录
     * @param phone
     * @param inviteCode
     */
    @Override
    public ApiResponseEntity<UserEntity> loginInvite(String phone, String inviteCode) {
        JSONObject object = new JSONObject();
        try {
            // The body holds only invite_code, and the reply is parsed as a UserEntity, as it is
            // for login.
            object.put("invite_code", inviteCode);
            return apiHttpClient.postNewSync(USER_INVITE_CODE_NEW, object, new TypeToken<ApiResponseEntity<UserEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 获取用户信息
     */
    @Override
    public ApiResponseEntity<UserInfoEntity> getUserInfo() {
        return apiHttpClient.postNewSync(GET_USER_INFO, new TypeToken<ApiResponseEntity<UserInfoEntity>>() {
        }.getType());
    }

    //检测版本更新接口
    @Override
    public ApiResponseEntity<UpdateEntity> checkUpdate() {
        // The parsed UpdateEntity is returned as is; deciding whether an update is needed is left
        // to the caller.
        return apiHttpClient.postNewSync(CHECK_UPDATE_NEW, new TypeToken<ApiResponseEntity<UpdateEntity>>() {
        }.getType());
    }

    /***
     * 登出
     * @return
     */
    @Override
    public ApiResponseEntity logout() {
        // Like registerVcode, the reply is parsed with the raw ApiResponseEntity type, so only the
        // envelope is typed.
        return apiHttpClient.postNewSync(LOGOUT_NEW,new TypeToken<ApiResponseEntity>() {
        }.getType());
    }
}
