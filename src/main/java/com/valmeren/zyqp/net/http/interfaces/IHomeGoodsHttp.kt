/*
 * Declares one request that reports single-payment success details for a pay_sn through an
 * OnRequestListener.
 */
package com.valmeren.zyqp.net.http.interfaces

import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.galsavia.lib_common.network.OnRequestListener

interface IHomeGoodsHttp {

    fun getSinglePaySucInfo(pay_sn: String, onRequestListener: OnRequestListener<HomeGoodsSingePaySucResult>)

}
