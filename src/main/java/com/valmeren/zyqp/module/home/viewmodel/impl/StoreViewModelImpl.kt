/*
 * Runs the store screen's nine network requests and publishes each one's progress and outcome to
 * observers. Each request method first posts a loading NetResource to its own private event
 * holder, then hands the call to a StoreModelImpl together with a listener bound to that same
 * holder. The listener is what later delivers the response, so one holder serves as both the
 * loading signal and the result channel. Observers see only the read-only LiveData views, never
 * the writable holders.
 */
package com.valmeren.zyqp.module.home.viewmodel.impl

import android.app.Application
import android.arch.lifecycle.LiveData

import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.home.model.impl.StoreModelImpl
import com.valmeren.zyqp.module.home.viewmodel.interfaces.IStoreViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.InviteCodeInfoResult
import com.valmeren.zyqp.result.PayShopperOrderResult
import com.valmeren.zyqp.result.ShopperOrderInfoResult
import com.valmeren.zyqp.result.StoreGlobalResult
import com.valmeren.zyqp.result.StoreInfoResult
import com.valmeren.zyqp.result.StoreManagerShareResult
import com.valmeren.zyqp.result.TodayRecommendResult
import com.valmeren.zyqp.result.ZYPayResult
import com.valmeren.zyqp.util.SingleLiveEvent

class StoreViewModelImpl(application: Application) : BaseViewModel(application), IStoreViewModel {

    /**
     * Nine writable holders, one per request type, so different requests never overwrite each
     * other's state; each is built on first use.
     */
    private val mStoreInfoLiveData by lazy { SingleLiveEvent<NetResource<StoreInfoResult>>() }
    private val mTodayRecommendLiveData by lazy { SingleLiveEvent<NetResource<TodayRecommendResult>>() }
    private val mStoreGlobalLiveData by lazy { SingleLiveEvent<NetResource<StoreGlobalResult>>() }
    private val mShareUpdateStoreManagerLiveData by lazy { SingleLiveEvent<NetResource<StoreManagerShareResult>>() }
    private val mShopperOrderInfoLiveData by lazy { SingleLiveEvent<NetResource<ShopperOrderInfoResult>>() }
    private val mPayShopperOrderLiveData by lazy { SingleLiveEvent<NetResource<PayShopperOrderResult>>() }
    private val mInviteCodeInfoLiveData by lazy { SingleLiveEvent<NetResource<InviteCodeInfoResult>>() }
    private val mBindInviteCodeLiveData by lazy { SingleLiveEvent<NetResource<BindInviteResult>>() }
    private val mZyPayLiveData by lazy { SingleLiveEvent<NetResource<ZYPayResult>>() }


    /**
     * A single model instance, created on the first request and shared by all nine request
     * methods.
     */
    private val mStoreModel by lazy { StoreModelImpl() }


    /**
     * Each getter exposes its holder typed as plain LiveData, so callers can observe but not
     * assign values.
     */
    val storeInfoLiveData: LiveData<NetResource<StoreInfoResult>>
        get() = mStoreInfoLiveData
    val todayRecommendLiveData: LiveData<NetResource<TodayRecommendResult>>
        get() = mTodayRecommendLiveData
    val storeGlobalInfoLiveData: LiveData<NetResource<StoreGlobalResult>>
        get() = mStoreGlobalLiveData
    val shareUpdateStoreManagerLiveData: LiveData<NetResource<StoreManagerShareResult>>
        get() = mShareUpdateStoreManagerLiveData
    val shopperOrderInfoLiveData: LiveData<NetResource<ShopperOrderInfoResult>>
        get() = mShopperOrderInfoLiveData
    val payShopperOrderLiveData: LiveData<NetResource<PayShopperOrderResult>>
        get() = mPayShopperOrderLiveData
    val inviteCodeInfoLiveData: LiveData<NetResource<InviteCodeInfoResult>>
        get() = mInviteCodeInfoLiveData
    val bindInviteCodeLiveData: LiveData<NetResource<BindInviteResult>>
        get() = mBindInviteCodeLiveData
    val zyPayLiveData: LiveData<NetResource<ZYPayResult>>
        get() = mZyPayLiveData

    /**
     * The loading state is set before the model call so observers see it first; the value setter
     * is LiveData's main-thread-only write, so these methods are meant to be called from the main
     * thread.
     */
    override fun requestGetStoreInfo() {
        mStoreInfoLiveData.value = NetResource.loading()
        mStoreModel.getStoreInfo(mStoreInfoRequestListener)
    }

    /**
     * Same loading-then-request order as above, routed to the today-recommend holder.
     */
    override fun requestGetToadyRecommend() {
        mTodayRecommendLiveData.value = NetResource.loading()
        mStoreModel.getToadyRecommend(mTodayRecommendRequestListener)
    }

    override fun requestGetStoreGlobalInfo() {
        mStoreGlobalLiveData.value = NetResource.loading()
        mStoreModel.getStoreGlobalInfo(mStoreGlobalInfoRequestListener)
    }

    /**
     * The id and type arguments go to the model unchanged; this class does not check them.
     */
    override fun requestShareUpdateStoreManager(id: Int, type: Int) {
        mShareUpdateStoreManagerLiveData.value = NetResource.loading()
        mStoreModel.shareUpdateStoreManager(id, type, mShareUpdateStoreManagerRequestListener)
    }

    override fun requestGetShopperOrderInfo() {
        mShopperOrderInfoLiveData.value = NetResource.loading()
        mStoreModel.getShopperOrderInfo(mShopperOrderInfoRequestListener)
    }

    /**
     * The payWay string is forwarded as is; the outcome arrives through the pay-order holder.
     */
    override fun requestPayShopperOrder(payWay: String) {
        mPayShopperOrderLiveData.value = NetResource.loading()
        mStoreModel.payShopperOrder(payWay, mPayShopperOrderRequestListener)
    }

    override fun requestGetInviteCodeInfo() {
        mInviteCodeInfoLiveData.value = NetResource.loading()
        mStoreModel.getInviteCodeInfo(mInviteCodeInfoRequestListener)
    }

    /**
     * The invite code is forwarded without any local check, so an empty string still reaches the
     * model.
     */
    override fun requestBindInviteCode(inviteCode: String) {
        mBindInviteCodeLiveData.value = NetResource.loading()
        mStoreModel.bindInviteCode(inviteCode, mBindInviteCodeRequestListener)
    }

    /**
     * The pay_pwd value is passed straight to the model and is not kept in this class.
     */
    override fun requestZyPay(pay_pwd: String) {
        mZyPayLiveData.value = NetResource.loading()
        mStoreModel.zyPay(pay_pwd, mZYPayRequestListener)
    }


    /**
     * Each listener is created through createRequestListener with exactly one holder and is built
     * on first use. Later calls of the same request reuse that listener, so its responses always
     * land in the matching holder.
     */
    private val mStoreInfoRequestListener by lazy { createRequestListener(mStoreInfoLiveData) }
    private val mTodayRecommendRequestListener by lazy { createRequestListener(mTodayRecommendLiveData) }
    private val mStoreGlobalInfoRequestListener by lazy { createRequestListener(mStoreGlobalLiveData) }
    private val mShareUpdateStoreManagerRequestListener by lazy { createRequestListener(mShareUpdateStoreManagerLiveData) }
    private val mShopperOrderInfoRequestListener by lazy { createRequestListener(mShopperOrderInfoLiveData) }
    private val mPayShopperOrderRequestListener by lazy { createRequestListener(mPayShopperOrderLiveData) }
    private val mInviteCodeInfoRequestListener by lazy { createRequestListener(mInviteCodeInfoLiveData) }
    private val mBindInviteCodeRequestListener by lazy { createRequestListener(mBindInviteCodeLiveData) }
    private val mZYPayRequestListener by lazy { createRequestListener(mZyPayLiveData) }


}
