/*
 * Loads the home screen's first-level classes by posting to the newer API through the two-argument
 * postNewSync, which takes no JSON body, and parses the reply into HomeInitEntity.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.home.entity.HomeInitEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.HomeApi;
import com.google.gson.reflect.TypeToken;

/**
 * @content 首页api接口
 */

public class HomeApiImpl implements HomeApi {
    private ApiHttpClient apiHttpClient;

    private static final String API_BASE_URL_NEW = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    /**
     * Built once from the configured new base at class initialisation.
     */
    private static final String HOME_INIT = API_BASE_URL_NEW + "/api/index/get_first_class";

    public HomeApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    /*****
     * 初始化
     * @return
     */
    @Override
    public ApiResponseEntity<HomeInitEntity> homeInit() {
        return apiHttpClient.postNewSync(HOME_INIT, new TypeToken<ApiResponseEntity<HomeInitEntity>>() {
        }.getType());
    }
}
