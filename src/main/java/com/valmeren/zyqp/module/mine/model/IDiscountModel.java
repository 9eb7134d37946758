package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.module.mine.callback.DiscountCallback;

public interface IDiscountModel {

    /**
     * Loads page number page of the discounts of type num (DiscountFragment passes its tab's type;
     * the page size is fixed by DiscountListInteractor) and reports the response to discountCallback.
     */
    void loadData(int page, int num, DiscountCallback discountCallback);

}
