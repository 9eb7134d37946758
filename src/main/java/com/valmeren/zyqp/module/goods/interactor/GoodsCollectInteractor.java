/*
 * Runs a collect request for one integer goods id through the goods API and passes what the call
 * returns to postResult, which reports to the callback given at construction.
 */
package com.valmeren.zyqp.module.goods.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class GoodsCollectInteractor extends AbsInteractor {

    private int goods_id;

    public GoodsCollectInteractor(int goods_id, Interactor.Callback callback) {
        super(callback);
        this.goods_id = goods_id;
    }

    @Override
    public void run() {
        postResult(getApiManager().getGoodsApi().goodsCollect(goods_id));
    }
}
