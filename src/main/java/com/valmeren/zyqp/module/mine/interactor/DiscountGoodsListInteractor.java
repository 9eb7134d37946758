/*
 * Fetches discount goods for the given goods id through getMyAccountApiMock, an accessor separate
 * from the getMyAccountApi used by the other interactors here, and passes the response to
 * postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class DiscountGoodsListInteractor extends AbsInteractor {
    private int goodsId;

    public DiscountGoodsListInteractor(int goodsId, Interactor.Callback callback) {
        super(callback);
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApiMock().getDiscountGoods(goodsId));
    }
}
