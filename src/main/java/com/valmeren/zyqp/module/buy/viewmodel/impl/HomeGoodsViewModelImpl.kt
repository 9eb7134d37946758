/*
 * Requests single-goods payment success details and exposes them to the UI as observable network
 * resources. Each request first marks the event as loading. It then hands the serial to the model
 * along with one shared listener, which is built from that same event, so results land where the
 * UI observes.
 */
package com.valmeren.zyqp.module.buy.viewmodel.impl

import android.app.Application
import android.arch.lifecycle.LiveData

import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.buy.model.impl.HomeGoodsModelImpl
import com.valmeren.zyqp.module.buy.viewmodel.interfaces.IHomeGoodsViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.valmeren.zyqp.util.SingleLiveEvent
import com.galsavia.lib_common.network.OnRequestListener

class HomeGoodsViewModelImpl(application: Application) : BaseViewModel(application), IHomeGoodsViewModel {

    /** 单独商品支付成功LiveData */
    private val mSinglePaySucInfoLiveData: SingleLiveEvent<NetResource<HomeGoodsSingePaySucResult>> by lazy {
        SingleLiveEvent<NetResource<HomeGoodsSingePaySucResult>>()
    }

    private val mHomeGoodsModel: HomeGoodsModelImpl by lazy {
        HomeGoodsModelImpl()
    }

    /**
     * Created on the first request and reused after that, so every response is routed to the same
     * event.
     */
    private val mSinglePaySucInfoRequestListener: OnRequestListener<HomeGoodsSingePaySucResult> by lazy {
        createRequestListener(mSinglePaySucInfoLiveData)
    }

    override fun requestGetSinglePaySucInfo(pay_sn: String) {
        // Emitting loading before the call lets observers show progress; setting value must happen
        // on the main thread.
        mSinglePaySucInfoLiveData.value = NetResource.loading()
        mHomeGoodsModel.getSinglePaySucInfo(pay_sn, mSinglePaySucInfoRequestListener)
    }

    /**
     * 单独商品支付成功LiveData
     */
    fun getSinglePaySucInfoLiveData(): LiveData<NetResource<HomeGoodsSingePaySucResult>> {
        return mSinglePaySucInfoLiveData
    }
}
