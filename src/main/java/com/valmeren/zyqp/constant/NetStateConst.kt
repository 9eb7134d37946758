package com.valmeren.zyqp.constant

/**
 * @介绍: 网络状态
 */
object NetStateConst {

    /**
     * Keep every value unique so that one network state is never read as another.
     */
    const val LOADING = "net_loading"//加载中
    const val HIDELOADING = "net_hideloading"//隐藏加载框
    const val SUCCESS = "net_success"//请求成功
    const val FAILED = "net_failed"//请求失败
    const val EXCEPTION = "net_exception"//请求异常
}
