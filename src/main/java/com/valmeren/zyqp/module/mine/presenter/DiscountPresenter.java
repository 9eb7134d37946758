/*
 * Drives an IDiscountView through DiscountModelImpl. loadData marks the view as loading, asks the
 * model for the given page and num, and passes the raw response to showData. It does not check the
 * result code or the data, so the view handles success and failure.
 */
package com.valmeren.zyqp.module.mine.presenter;

import com.valmeren.zyqp.base.BasePresenter;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.callback.DiscountCallback;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.mine.model.DiscountModelImpl;
import com.valmeren.zyqp.module.mine.model.IDiscountModel;
import com.valmeren.zyqp.module.mine.view.IDiscountView;

public class DiscountPresenter extends BasePresenter<IDiscountView> {

    private IDiscountModel mModel;

    public DiscountPresenter() {
        mModel = new DiscountModelImpl();
    }

    /**
     * 加载数据
     */
    public void loadData(int page, int num) {
        // The presenter never hides the loading state itself. showData is the only later call it
        // makes on the view.
        getView().showLoading();

        mModel.loadData(page, num, new DiscountCallback() {
            @Override
            public void onComplete(ApiResponseEntity<DiscountEntity> result) {
                getView().showData(result);
            }
        });
    }

    @Override
    public void start() {

    }

}
