/*
 * View contract for VoucherPresenter: showLoading before a request, then showData with the raw
 * response.
 */
package com.valmeren.zyqp.module.mine.view;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.VoucherEntity;

public interface IVoucherView {

    void showLoading();

    void showData(ApiResponseEntity<VoucherEntity> result);

}
