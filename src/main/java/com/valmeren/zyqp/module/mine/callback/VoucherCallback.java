/*
 * Callback that receives one response whose payload is a VoucherEntity.
 */
package com.valmeren.zyqp.module.mine.callback;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.VoucherEntity;

public interface VoucherCallback {
    void onComplete(ApiResponseEntity<VoucherEntity> response);
}
