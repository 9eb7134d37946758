package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.module.mine.callback.DiscountCallback;

public interface IDiscountModel {

    /**
     * Loads page number page with num items per page and reports the response to discountCallback.
     */
    void loadData(int page, int num, DiscountCallback discountCallback);

}
