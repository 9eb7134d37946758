/*
 * Runs the server calls behind paying for web orders, paying unified orders and buying shop goods,
 * and reports each call's progress to the view. Each request method first sets its own stream to a
 * loading value, then passes its parameters to one lazily built model together with a listener
 * made for that same stream. The result therefore comes back on the stream that showed loading.
 * Views observe the streams through the read-only getters at the end. The request methods assign
 * value directly, which LiveData allows only on the main thread.
 */
package com.valmeren.zyqp.module.home.viewmodel.impl

import android.app.Application
import android.arch.lifecycle.LiveData
import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.home.model.impl.WebPayModelImpl
import com.valmeren.zyqp.module.home.viewmodel.interfaces.IWebPayViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.net.bean.PayWebOrderBean
import com.valmeren.zyqp.net.bean.WebOrderInfoBean
import com.valmeren.zyqp.result.PayWebOrderResult
import com.valmeren.zyqp.result.UnifyOrderInfoResult
import com.valmeren.zyqp.result.WebOrderInfoResult
import com.valmeren.zyqp.util.SingleLiveEvent
import com.galsavia.lib_common.network.OnRequestListener

/**
 * @explain: 网页支付订单
 */
class WebPayViewModelImpl(application: Application) : BaseViewModel(application), IWebPayViewModel {

    //网页支付订单信息
    private val mWebPayOrderInfoLiveData by lazy { SingleLiveEvent<NetResource<WebOrderInfoResult>>() }
    //网页订单支付
    private val mPayWebOrderLiveData by lazy { SingleLiveEvent<NetResource<PayWebOrderResult>>() }

    //统一订单信息
    private val mUnifyOrderInfoLiveData by lazy { SingleLiveEvent<NetResource<UnifyOrderInfoResult>>() }
    //统一订单支付
    private val mPayUnifyOrderLiveData by lazy { SingleLiveEvent<NetResource<PayWebOrderResult>>() }
    //购买商铺商品
    private val mBuyShopperGoodsLiveData by lazy { SingleLiveEvent<NetResource<PayWebOrderResult>>() }

    //Model
    private val mWebPayModel by lazy { WebPayModelImpl() }

    //请求监听
    private val mWebPayOrderInfoRequestListener: OnRequestListener<WebOrderInfoResult> by lazy { createRequestListener(mWebPayOrderInfoLiveData) }
    /**
     * Each listener is built on first use and then reused for every later request of its kind, so
     * overlapping requests of one kind all report into the same stream.
     */
    private val mPayWebOrderRequestListener: OnRequestListener<PayWebOrderResult> by lazy { createRequestListener(mPayWebOrderLiveData) }
    private val mUnifyOrderInfoRequestListener: OnRequestListener<UnifyOrderInfoResult> by lazy { createRequestListener(mUnifyOrderInfoLiveData) }
    private val mPayUnifyOrderRequestListener: OnRequestListener<PayWebOrderResult> by lazy { createRequestListener(mPayUnifyOrderLiveData) }
    /**
     * Buying shop goods has its own listener and stream even though it shares PayWebOrderResult
     * with the two pay calls, so observers can tell which call a result belongs to.
     */
    private val mBuyShopperGoodsListener: OnRequestListener<PayWebOrderResult> by lazy { createRequestListener(mBuyShopperGoodsLiveData) }


    /**------------------------------------接口请求方法-----------------------------------------**/
    override fun requestGetWebOrderInfo(params: WebOrderInfoBean) {
        // Loading is posted before the model is called, so observers see it ahead of any result
        // the listener delivers.
        mWebPayOrderInfoLiveData.value = NetResource.loading() as NetResource<WebOrderInfoResult>
        mWebPayModel.getWebOrderInfo(params, mWebPayOrderInfoRequestListener)
    }

    override fun requestPayWebOrder(params: PayWebOrderBean) {
        mPayWebOrderLiveData.value = NetResource.loading() as NetResource<PayWebOrderResult>
        mWebPayModel.payWebOrder(params, mPayWebOrderRequestListener)
    }

    /**
     * A unified order is identified only by its pay_sn string, while the web order calls take a
     * bean.
     */
    override fun requestGetUnifyOrderInfo(pay_sn: String) {
        mUnifyOrderInfoLiveData.value = NetResource.loading() as NetResource<UnifyOrderInfoResult>
        mWebPayModel.getUnifyOrderInfo(pay_sn, mUnifyOrderInfoRequestListener)
    }

    /**
     * The same pay_sn is sent with the chosen pay_way, and the outcome arrives on a stream
     * separate from requestPayWebOrder.
     */
    override fun requestPayUnifyOrder(pay_sn: String, pay_way: String) {
        mPayUnifyOrderLiveData.value = NetResource.loading() as NetResource<PayWebOrderResult>
        mWebPayModel.payUnifyOrder(pay_sn, pay_way, mPayUnifyOrderRequestListener)
    }

    /**
     * num and pay_way are handed to the model as given, and no order info is fetched beforehand.
     */
    override fun requestBuyShopperGoods(num: Int, pay_way: String) {
        mBuyShopperGoodsLiveData.value = NetResource.loading() as NetResource<PayWebOrderResult>
        mWebPayModel.buyShopperGoods(num, pay_way, mBuyShopperGoodsListener)
    }

    /**------------------------------------暴露订阅观察方法-----------------------------------------**/
    fun getWebOrderInfoLiveData() : LiveData<NetResource<WebOrderInfoResult>> = mWebPayOrderInfoLiveData

    /**
     * The mutable streams are returned typed as LiveData, so callers can observe them but not post
     * to them.
     */
    fun getPayWebOrderLiveData() : LiveData<NetResource<PayWebOrderResult>> = mPayWebOrderLiveData

    fun getUnifyOrderInfoLiveData() : LiveData<NetResource<UnifyOrderInfoResult>> = mUnifyOrderInfoLiveData

    fun getPayUnifyOrderLiveData() : LiveData<NetResource<PayWebOrderResult>> = mPayUnifyOrderLiveData

    fun getBuyShopperGoodsLiveData() : LiveData<NetResource<PayWebOrderResult>> = mBuyShopperGoodsLiveData
}
