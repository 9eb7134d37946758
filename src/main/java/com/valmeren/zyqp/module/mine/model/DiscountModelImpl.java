/*
 * Builds a DiscountListInteractor for the requested page and num, with a callback that hands the
 * ApiResponseEntity to the caller's DiscountCallback unchanged. Then it runs the interactor. Each
 * call creates and executes its own interactor.
 */
package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.callback.DiscountCallback;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.mine.interactor.DiscountListInteractor;
import com.valmeren.zyqp.net.Interactor;

public class DiscountModelImpl implements IDiscountModel {

    @Override
    public void loadData(int page, int num, final DiscountCallback discountCallback) {
        DiscountListInteractor discountListInteractor = new DiscountListInteractor(page, num, new Interactor.Callback<ApiResponseEntity<DiscountEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<DiscountEntity> result) {
                discountCallback.onComplete(result);
            }
        });
        // Construction only wires up the callback. The request starts here.
        discountListInteractor.execute();
    }
}
