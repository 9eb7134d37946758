/*
 * Contract for loading one page of vouchers through a VoucherCallback.
 */
package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.module.mine.callback.VoucherCallback;

public interface IVoucherModel {

    void loadData(int page, int num, VoucherCallback callback);

}
