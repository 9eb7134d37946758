/*
 * Declares one call with no arguments that returns a HomeInitEntity response.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.home.entity.HomeInitEntity;

public interface HomeApi {

    ApiResponseEntity<HomeInitEntity> homeInit();

}
