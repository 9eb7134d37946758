/*
 * Drives an IVoucherView through VoucherModelImpl. loadData marks the view as loading, delegates
 * the page and num to the model, and passes whatever response the model reports to showData. The
 * presenter makes no checks of its own and never hides the loading state itself.
 */
package com.valmeren.zyqp.module.mine.presenter;

import com.valmeren.zyqp.base.BasePresenter;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.callback.VoucherCallback;
import com.valmeren.zyqp.module.mine.entity.VoucherEntity;
import com.valmeren.zyqp.module.mine.model.IVoucherModel;
import com.valmeren.zyqp.module.mine.model.VoucherModelImpl;
import com.valmeren.zyqp.module.mine.view.IVoucherView;

public class VoucherPresenter extends BasePresenter<IVoucherView> {

    private IVoucherModel mModel;

    public VoucherPresenter() {
        mModel = new VoucherModelImpl();
    }

    /**
     * 加载数据
     */
    public void loadData(int page, int num) {
        getView().showLoading();

        mModel.loadData(page, num, new VoucherCallback() {
            @Override
            public void onComplete(ApiResponseEntity<VoucherEntity> result) {
                getView().showData(result);
            }
        });
    }

    @Override
    public void start() {

    }

}
