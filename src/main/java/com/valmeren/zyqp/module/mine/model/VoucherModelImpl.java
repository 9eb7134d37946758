/*
 * Provides the IVoucherModel implementation that VoucherPresenter creates in its constructor.
 */
package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.module.mine.callback.VoucherCallback;

public class VoucherModelImpl implements IVoucherModel {

    @Override
    public void loadData(int page, int num, VoucherCallback callback) {

    }

}
