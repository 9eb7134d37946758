/*
 * Marks the prize with the id given at construction as read through the prize API's markPrizeRead
 * and passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class MarkPrizeReadInteractor extends AbsInteractor {

    private int prizeId;

    public MarkPrizeReadInteractor(int prizeId, Interactor.Callback callback) {
        super(callback);
        this.prizeId = prizeId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getPrizeApi().markPrizeRead(prizeId));
    }
}
