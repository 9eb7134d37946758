/*
 * View contract for DiscountPresenter: showLoading before a request, then showData with the raw
 * response.
 */
package com.valmeren.zyqp.module.mine.view;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;

public interface IDiscountView {

    void showLoading();

    void showData(ApiResponseEntity<DiscountEntity> result);

}
