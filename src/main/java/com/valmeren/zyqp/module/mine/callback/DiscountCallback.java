/*
 * Callback that receives one response whose payload is a DiscountEntity.
 */
package com.valmeren.zyqp.module.mine.callback;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;

public interface DiscountCallback {
    void onComplete(ApiResponseEntity<DiscountEntity> response);
}
