/*
 * Holds the two LiveData values that MinePresenter publishes and the mine screen observes: the
 * profile bean and the trade list. Each getter creates its LiveData on first use, so every later
 * call returns that same instance.
 */
package com.valmeren.zyqp.module.mine.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valmeren.zyqp.module.mine.bean.MineBean;
import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;

import java.util.List;

public class MineViewModel extends ViewModel {

    private MutableLiveData<MineBean> mineBean;
    private MutableLiveData<List<TradeViewPageBean>> tradeBean;

    public MutableLiveData<MineBean> getMine() {
        if (mineBean == null) {
            mineBean = new MutableLiveData<>();
        }
        return mineBean;
    }

    public MutableLiveData<List<TradeViewPageBean>> getTradeBean() {
        if (tradeBean == null) {
            tradeBean = new MutableLiveData<>();
        }
        return tradeBean;
    }
}
