/*
 * Fetches goods info for one goods id, kept as a String, through the goods API and passes what the
 * call returns to postResult, which reports to the callback given at construction.
 */
package com.valmeren.zyqp.module.goods.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class GoodsInteractor extends AbsInteractor {

    private String goods_id;

    public GoodsInteractor(String goods_id, Interactor.Callback callback) {
        super(callback);
        this.goods_id = goods_id;
    }

    @Override
    public void run() {
        postResult(getApiManager().getGoodsApi().getGoodsInfo(goods_id));
    }
}
