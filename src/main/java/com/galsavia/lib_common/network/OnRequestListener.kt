/*
 * Receives a request's outcome through three callbacks: a success bean, a business-failure bean,
 * or a thrown exception.
 */
package com.galsavia.lib_common.network

interface OnRequestListener<B> {

    /***
     * 响应成功的回调
     */
    fun onSuccess(bean: B)

    // 业务失败的回调
    fun onFailed(bean: B)

    /**
     * 异常错误
     */
    fun onException(throwable: Throwable)

}
