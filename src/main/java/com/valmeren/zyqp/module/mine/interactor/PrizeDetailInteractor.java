/*
 * Requests prize details from the prize API for the id given at construction, kept as lottery_id,
 * and passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class PrizeDetailInteractor extends AbsInteractor {

    private int lottery_id;

    public PrizeDetailInteractor(int id, Interactor.Callback callback) {
        super(callback);
        this.lottery_id = id;
    }

    @Override
    public void run() {
        postResult(getApiManager().getPrizeApi().prizeDetail(lottery_id));
    }
}
