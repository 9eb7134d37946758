/*
 * Implements IHalfGoodsModel by forwarding each request to the shared HalfGoodsHttp instance,
 * fetched through getInstance() on every call. Arguments and the listener are passed on unchanged.
 * The class keeps no state of its own, so calls need no set order, and any outcome reaches the
 * caller only through the OnRequestListener it supplied.
 */
package com.valmeren.zyqp.module.home.model.impl

import com.valmeren.zyqp.module.home.model.interfaces.IHalfGoodsModel
import com.valmeren.zyqp.net.http.impl.HalfGoodsHttp
import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.GoodsOrderInfoResult
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.result.PayOrderResult
import com.galsavia.lib_common.network.OnRequestListener

class HalfGoodsModelImpl : IHalfGoodsModel {
    override fun getGoodsClass(onRequestListener: OnRequestListener<GoodsClassResult>) {
        // The trailing true is passed by the three lookup calls, while payOrder and
        // getPaySuccessInfo pass false; what the flag changes is decided inside HalfGoodsHttp.
        HalfGoodsHttp.getInstance().getGoodsClass(onRequestListener, true);
    }

    override fun getGoodsDetail(classId: Int, onRequestListener: OnRequestListener<GoodsDetailResult>) {
        HalfGoodsHttp.getInstance().getGoodsDetail(classId, onRequestListener, true);
    }

    override fun getGoodsOrderInfo(type: Int,
                                   h_id: Int,
                                   p_id: Int,
                                   onRequestListener: OnRequestListener<GoodsOrderInfoResult>) {
        HalfGoodsHttp.getInstance().getGoodsOrderInfo(type, h_id, p_id, onRequestListener, true);
    }

    override fun payOrder(type: Int,
                          h_id: Int,
                          p_id: Int,
                          pay_name: String,
                          onRequestListener: OnRequestListener<PayOrderResult>) {
        // Passes false for the trailing flag, as getPaySuccessInfo below does.
        HalfGoodsHttp.getInstance().payOrder(type, h_id, p_id, pay_name, onRequestListener, false);
    }

    override fun getPaySuccessInfo(orderId: Int, onRequestListener: OnRequestListener<HalfPaySuccessResult>) {
        HalfGoodsHttp.getInstance().getPaySuccessInfo(orderId, onRequestListener, false)
    }
}
