package com.valmeren.zyqp.net;

/**
 * 网络请求处理
 */
public interface OnSuccessAndFaultListener<T> {
    /**
     * 请求成功回调
     */
    void onSuccess(T t);

    /**
     * 操作失败回调
     */
    void onFault(String errorMsg);
}
