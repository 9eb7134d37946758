/*
 * Wraps MineInteractor so that MinePresenter gets the mine screen's response through its own
 * MineCallback. initData builds an interactor whose callback forwards the ApiResponseEntity
 * unchanged, then executes it. Every call issues a fresh request.
 */
package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.callback.MineCallback;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.module.mine.interactor.MineInteractor;
import com.valmeren.zyqp.net.Interactor;

public class MineModelImpl implements IMineModel {
    @Override
    public void initData(final MineCallback mineCallback) {

        MineInteractor mineInteractor = new MineInteractor(new Interactor.Callback<ApiResponseEntity<MineEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MineEntity> result) {
                mineCallback.onComplete(result);
            }
        });
        mineInteractor.execute();
    }
}
