/*
 * Declares one call with no arguments that returns a MyPropertyEntity response.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.property.entity.MyPropertyEntity;

public interface PropertyApi {

    ApiResponseEntity<MyPropertyEntity> myProperty();


}
