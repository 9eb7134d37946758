package com.valmeren.zyqp.module.buy.viewmodel.interfaces

/**
 * The paid-order answer of a single goods purchase is requested through this interface.
 */
interface IHomeGoodsViewModel {

    fun requestGetSinglePaySucInfo(pay_sn: String)

}
