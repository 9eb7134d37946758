/*
 * Fetches the member's property summary: myProperty posts with no body to the qpt/my path under
 * the base URL read from HttpConst. It returns the ApiResponseEntity that the ApiHttpClient from
 * the constructor parses into a MyPropertyEntity.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.property.entity.MyPropertyEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.PropertyApi;
import com.google.gson.reflect.TypeToken;

public class PropertyApiImpl implements PropertyApi {

    /**
     * 指定基础url
     */
    private static final String BASE_URL = "https://shop.example/mo/index.php";

    private static final String MY_PROPERTY = BASE_URL + "?act=member_index&op=finance";

    /**
     * Read once at class initialization, and it must stay above MY_PROPERTY_NEW, which is built
     * from it.
     */
    private static final String BASE_URL_NEW= HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
    private static final String MY_PROPERTY_NEW = BASE_URL_NEW+"/api/qpt/my";

    private ApiHttpClient apiHttpClient;

    public PropertyApiImpl() {

        apiHttpClient = ApiHttpClient.getInstance();
    }

    @Override
    public ApiResponseEntity<MyPropertyEntity> myProperty() {
        return  apiHttpClient.postNewSync(MY_PROPERTY_NEW, new com.google.gson.reflect.TypeToken<ApiResponseEntity<MyPropertyEntity>>() {
        }.getType());    }
}
