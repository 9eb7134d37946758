/*
 * Implements HomeApi without any request; homeInit returns null, so callers must handle a null
 * response.
 */
package com.valmeren.zyqp.net.api.mock;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.home.entity.HomeInitEntity;
import com.valmeren.zyqp.net.api.HomeApi;

public class HomeApiMockImpl implements HomeApi {

    @Override
    public ApiResponseEntity<HomeInitEntity> homeInit() {
        return null;
    }

}
