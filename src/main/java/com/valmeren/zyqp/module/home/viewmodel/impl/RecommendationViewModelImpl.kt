/*
 * Exposes the hot search word request as observable LiveData. requestGetHotSearchWord posts a
 * loading state and then asks the model, and the shared listener routes success, failure or
 * exception into the same event through BaseViewModel helpers.
 */
package com.valmeren.zyqp.module.home.viewmodel.impl

import android.app.Application
import android.arch.lifecycle.LiveData
import com.valmeren.zyqp.base.BaseViewModel
import com.valmeren.zyqp.module.home.model.impl.RecommendationModelImpl
import com.valmeren.zyqp.module.home.viewmodel.interfaces.IRecommendationViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.HotSearchResult
import com.valmeren.zyqp.util.SingleLiveEvent
import com.galsavia.lib_common.network.OnRequestListener

class RecommendationViewModelImpl(application: Application) : BaseViewModel(application),
    IRecommendationViewModel {

    private val mHotSearchWordLiveData by lazy {
        SingleLiveEvent<NetResource<HotSearchResult>>()
    }
    /**
     * Observers get a read-only LiveData view, and only this class sets values on the backing
     * event.
     */
    val hotSearchWordLiveData: LiveData<NetResource<HotSearchResult>>
        get() = mHotSearchWordLiveData


    private val mModel by lazy {
        RecommendationModelImpl()
    }

    override fun requestGetHotSearchWord() {
        this.mHotSearchWordLiveData.value = NetResource.loading()
        mModel.getHotSearchWord(mHotSearchWordRequestListener)
    }

    /**
     * Created once by lazy, so every request reuses this listener; a failure still carries a
     * HotSearchResult body for onFailedValue.
     */
    private val mHotSearchWordRequestListener by lazy {
        object : OnRequestListener<HotSearchResult> {
            override fun onSuccess(bean: HotSearchResult) {
                onSuccessValue(mHotSearchWordLiveData, bean)
            }

            override fun onFailed(bean: HotSearchResult) {
                onFailedValue(mHotSearchWordLiveData, bean)
            }

            override fun onException(throwable: Throwable) {
                onExceptionValue(mHotSearchWordLiveData, throwable)
            }

        }
    }

}
