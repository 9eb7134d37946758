/*
 * Generic callback handing over one response that wraps a payload of type T.
 */
package com.valmeren.zyqp.module.mine.callback;

import com.valmeren.zyqp.entity.ApiResponseEntity;

public interface MineCallback<T> {
    void onComplete(ApiResponseEntity<T> response);
}
