/*
 * Declares the account entry calls: a verification code request, phone login, invite login,
 * logout, an update check and a user info lookup.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.UpdateEntity;
import com.valmeren.zyqp.module.login.entity.UserEntity;
import com.valmeren.zyqp.module.login.entity.UserInfoEntity;

public interface LoginApi {

    /**
     * Returns a raw ApiResponseEntity, so there is no typed payload.
     */
    ApiResponseEntity registerVcode(String phone);

    ApiResponseEntity<UserEntity> login(String phone, String vcode, String deviceId);

    ApiResponseEntity<UserEntity> loginInvite(String phone, String aff);

    ApiResponseEntity logout();


    ApiResponseEntity<UpdateEntity> checkUpdate();

    ApiResponseEntity<UserInfoEntity> getUserInfo();


}
