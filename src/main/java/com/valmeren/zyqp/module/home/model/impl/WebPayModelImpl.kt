/*
 * Implements IWebPayModel by forwarding each web-payment request to the WebPayHttp singleton,
 * fetched through getInstance() on every call, with its bean or string arguments and listener
 * passed on unchanged. The class keeps no state. payWebOrder, payUnifyOrder and buyShopperGoods
 * share PayWebOrderResult as their listener type, so one listener implementation can take the
 * outcome of any of the three.
 */
package com.valmeren.zyqp.module.home.model.impl

import com.valmeren.zyqp.module.home.model.interfaces.IWebPayModel
import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean
import com.valmeren.zyqp.net.http.impl.WebPayHttp
import com.valmeren.zyqp.result.PayWebOrderResult
import com.valmeren.zyqp.result.UnifyOrderInfoResult
import com.valmeren.zyqp.result.WebOrderInfoResult
import com.galsavia.lib_common.network.OnRequestListener

class WebPayModelImpl : IWebPayModel {
    override fun getWebOrderInfo(params: WebOrderInfoBean, onRequestListener: OnRequestListener<WebOrderInfoResult>) {
        WebPayHttp.getInstance().getWebOrderInfo(params, onRequestListener);
    }

    override fun payWebOrder(params: PayWebOrderBean, onRequestListener: OnRequestListener<PayWebOrderResult>) {
        WebPayHttp.getInstance().payWebOrder(params, onRequestListener);
    }

    override fun getUnifyOrderInfo(pay_sn: String, onRequestListener: OnRequestListener<UnifyOrderInfoResult>) {
        WebPayHttp.getInstance().getUnifyOrderInfo(pay_sn, onRequestListener);
    }

    override fun payUnifyOrder(pay_sn: String, pay_way: String, onRequestListener: OnRequestListener<PayWebOrderResult>) {
        // pay_sn and pay_way are both Strings, so their order here must match
        // WebPayHttp.payUnifyOrder or the values would be swapped without a compile error.
        WebPayHttp.getInstance().payUnifyOrder(pay_sn, pay_way, onRequestListener);
    }

    override fun buyShopperGoods(num: Int, pay_way: String, onRequestListener: OnRequestListener<PayWebOrderResult>) {
        WebPayHttp.getInstance().buyShopperGoods(num, pay_way, onRequestListener);
    }
}
