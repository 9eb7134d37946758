/*
 * Runs five network requests through a goods model and reports each one to observers as a series
 * of NetResource states on its own SingleLiveEvent. Each request method first posts a loading
 * state and then passes a listener to the model. That listener posts hideLoading and then success,
 * failed or exception on the same event. Observers read the events only through the read-only
 * LiveData getters at the bottom. The pay-success event and listener start out null and are
 * created by whichever runs first, the request method or the getter.
 */
package com.valmeren.zyqp.module.home.viewmodel.impl

import android.app.Application
import android.arch.lifecycle.LiveData

import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.home.model.impl.HalfGoodsModelImpl
import com.valmeren.zyqp.module.home.model.interfaces.IHalfGoodsModel
import com.valmeren.zyqp.module.home.viewmodel.interfaces.IHalfGoodsViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.GoodsOrderInfoResult
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.result.PayOrderResult
import com.valmeren.zyqp.util.SingleLiveEvent
import com.galsavia.lib_common.network.OnRequestListener

class HalfGoodsViewModelImpl(application: Application) : BaseViewModel(application), IHalfGoodsViewModel {
    /**
     * Each event gets loading when a request starts and two more values when it ends. Assigning
     * value is LiveData's setValue, which must run on the main thread, so the model has to call
     * these listeners there.
     */
    private var mGoodsClassLiveData =  SingleLiveEvent<NetResource<GoodsClassResult>>()
    private var mGoodsDetailLiveData =  SingleLiveEvent<NetResource<GoodsDetailResult>>()
    private var mGoodsOrderInfoLiveData =  SingleLiveEvent<NetResource<GoodsOrderInfoResult>>()
    private var mPayOrderLiveData =  SingleLiveEvent<NetResource<PayOrderResult>>()
    /**
     * Nullable and created lazily. Both requestGetPaySuccessInfo and paySuccessInfoLiveData check
     * for null before creating it, so they always share one instance whatever order they run in.
     */
    private var mHalfPaySuccessInfoLiveData: SingleLiveEvent<NetResource<HalfPaySuccessResult>>? = null
    /**
     * Built on the first requestGetPaySuccessInfo call and reused by every later call.
     */
    private var mHalfPaySuccessInfoRequestListener: OnRequestListener<HalfPaySuccessResult>? = null

    /**
     * A single model instance is created with the ViewModel and serves all five requests.
     */
    private val mHalfGoodsModel: IHalfGoodsModel = HalfGoodsModelImpl()

    /**
     * The four listener objects below share one pattern: hideLoading first, then the outcome, each
     * time on the event that belongs to that listener.
     */
    private val mGoodsClassRequestListener = object : OnRequestListener<GoodsClassResult>{
        override fun onSuccess(bean: GoodsClassResult) {
            // The cast is unchecked because of generic erasure, so the payload type is not checked
            // at runtime.
            mGoodsClassLiveData.value = NetResource.hideLoading() as NetResource<GoodsClassResult>
            mGoodsClassLiveData.value = NetResource.success(bean)
        }

        // A failed response still carries a bean, which is passed to observers unchanged.
        override fun onFailed(bean: GoodsClassResult) {
            mGoodsClassLiveData.value = NetResource.hideLoading() as NetResource<GoodsClassResult>
            mGoodsClassLiveData.value = NetResource.failed(bean)
        }

        override fun onException(throwable: Throwable) {
            mGoodsClassLiveData.value = NetResource.hideLoading() as NetResource<GoodsClassResult>
            // The stack trace is only printed. Observers get an exception state with no payload
            // and no throwable.
            throwable.printStackTrace()
            mGoodsClassLiveData.value = NetResource.exception() as NetResource<GoodsClassResult>
        }
    }

    private val mGoodsDetailRequestListener = object : OnRequestListener<GoodsDetailResult>{
        override fun onSuccess(bean: GoodsDetailResult) {
            mGoodsDetailLiveData.value = NetResource.hideLoading() as NetResource<GoodsDetailResult>
            mGoodsDetailLiveData.value = NetResource.success(bean)
        }

        override fun onFailed(bean: GoodsDetailResult) {
            mGoodsDetailLiveData.value = NetResource.hideLoading() as NetResource<GoodsDetailResult>
            mGoodsDetailLiveData.value = NetResource.failed(bean)
        }

        override fun onException(throwable: Throwable) {
            mGoodsDetailLiveData.value = NetResource.hideLoading() as NetResource<GoodsDetailResult>
            throwable.printStackTrace()
            mGoodsDetailLiveData.value = NetResource.exception() as NetResource<GoodsDetailResult>
        }
    }

    private val mGoodsOrderInfoRequestListener = object : OnRequestListener<GoodsOrderInfoResult>{
        override fun onSuccess(bean: GoodsOrderInfoResult) {
            mGoodsOrderInfoLiveData.value = NetResource.hideLoading() as NetResource<GoodsOrderInfoResult>
            mGoodsOrderInfoLiveData.value = NetResource.success(bean)
        }

        override fun onFailed(bean: GoodsOrderInfoResult) {
            mGoodsOrderInfoLiveData.value = NetResource.hideLoading() as NetResource<GoodsOrderInfoResult>
            mGoodsOrderInfoLiveData.value = NetResource.failed(bean)
        }

        override fun onException(throwable: Throwable) {
            mGoodsOrderInfoLiveData.value = NetResource.hideLoading() as NetResource<GoodsOrderInfoResult>
            throwable.printStackTrace()
            mGoodsOrderInfoLiveData.value = NetResource.exception() as NetResource<GoodsOrderInfoResult>
        }
    }

    private val mPayOrderRequestListener = object : OnRequestListener<PayOrderResult>{
        override fun onSuccess(bean: PayOrderResult) {
            mPayOrderLiveData.value = NetResource.hideLoading() as NetResource<PayOrderResult>
            mPayOrderLiveData.value = NetResource.success(bean)
        }

        override fun onFailed(bean: PayOrderResult) {
            mPayOrderLiveData.value = NetResource.hideLoading() as NetResource<PayOrderResult>
            mPayOrderLiveData.value = NetResource.failed(bean)
        }

        override fun onException(throwable: Throwable) {
            mPayOrderLiveData.value = NetResource.hideLoading() as NetResource<PayOrderResult>
            throwable.printStackTrace()
            mPayOrderLiveData.value = NetResource.exception() as NetResource<PayOrderResult>
        }
    }

    /**
     * Loading is posted before the model call, so observers see it first even if the listener is
     * called right away.
     */
    override fun requestGetGoodsClass() {
        mGoodsClassLiveData.value = NetResource.loading() as NetResource<GoodsClassResult>
        mHalfGoodsModel.getGoodsClass(mGoodsClassRequestListener)
    }

    /**
     * classId is passed to the model unchanged.
     */
    override fun requestGetGoodsDetail(classId: Int) {
        mGoodsDetailLiveData.value = NetResource.loading() as NetResource<GoodsDetailResult>
        mHalfGoodsModel.getGoodsDetail(classId,mGoodsDetailRequestListener)
    }

    /**
     * type, h_id and p_id are passed through unchanged. The payOrder request below uses the same
     * three plus pay_name.
     */
    override fun requestGetGoodsOrderInfo(type: Int, h_id: Int, p_id: Int) {
        mGoodsOrderInfoLiveData.value = NetResource.loading() as NetResource<GoodsOrderInfoResult>
        mHalfGoodsModel.getGoodsOrderInfo(type,h_id,p_id, mGoodsOrderInfoRequestListener)
    }

    override fun requestPayOrder(type: Int, h_id: Int, p_id: Int, pay_name: String) {
        mPayOrderLiveData.value = NetResource.loading() as NetResource<PayOrderResult>
        mHalfGoodsModel.payOrder(type, h_id, p_id, pay_name, mPayOrderRequestListener)
    }

     override fun requestGetPaySuccessInfo(orderId:Int) {
        // Needed because the getter may not have run yet. Without it the loading and result values
        // would be dropped by the safe calls.
        if (null == mHalfPaySuccessInfoLiveData){
            mHalfPaySuccessInfoLiveData = SingleLiveEvent()
        }
        if (null == mHalfPaySuccessInfoRequestListener){
            // Uses safe calls on the field, but the field is never set back to null after
            // creation, so updates always reach the event.
            mHalfPaySuccessInfoRequestListener = object : OnRequestListener<HalfPaySuccessResult>{
                override fun onSuccess(bean: HalfPaySuccessResult) {
                    mHalfPaySuccessInfoLiveData?.value = NetResource.hideLoading() as NetResource<HalfPaySuccessResult>
                    mHalfPaySuccessInfoLiveData?.value = NetResource.success(bean)
                }

                override fun onFailed(bean: HalfPaySuccessResult) {
                    mHalfPaySuccessInfoLiveData?.value = NetResource.hideLoading() as NetResource<HalfPaySuccessResult>
                    mHalfPaySuccessInfoLiveData?.value = NetResource.failed(bean)
                }

                override fun onException(throwable: Throwable) {
                    mHalfPaySuccessInfoLiveData?.value = NetResource.hideLoading() as NetResource<HalfPaySuccessResult>
                    throwable.printStackTrace()
                    mHalfPaySuccessInfoLiveData?.value = NetResource.exception() as NetResource<HalfPaySuccessResult>
                }
            }
        }
        // Loading is posted only after the event and listener exist, so it reaches the same
        // instance the listener writes to.
        mHalfPaySuccessInfoLiveData?.value = NetResource.loading() as NetResource<HalfPaySuccessResult>
         // The !! cannot fail because the listener was assigned just above if it was null.
         mHalfGoodsModel.getPaySuccessInfo(orderId, mHalfPaySuccessInfoRequestListener!!)
    }

    /**
     * These getters expose the mutable events as read-only LiveData, so only this class posts
     * values.
     */
    val goodsClassLiveData: LiveData<NetResource<GoodsClassResult>> get() = mGoodsClassLiveData
    val goodsDetailLiveData: LiveData<NetResource<GoodsDetailResult>> get() = mGoodsDetailLiveData
    val goodsOrderInfoLiveData: LiveData<NetResource<GoodsOrderInfoResult>> get() = mGoodsOrderInfoLiveData
    val payOrderLiveData: LiveData<NetResource<PayOrderResult>> get() = mPayOrderLiveData
    /**
     * Creates the event if an observer subscribes before any request. A later
     * requestGetPaySuccessInfo then posts into the instance that observer already holds.
     */
    val paySuccessInfoLiveData: LiveData<NetResource<HalfPaySuccessResult>> get() {
        if (null == mHalfPaySuccessInfoLiveData){
            mHalfPaySuccessInfoLiveData = SingleLiveEvent()
        }
        return mHalfPaySuccessInfoLiveData!!
    }

}
