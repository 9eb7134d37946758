/*
 * Exchanges a prize by sending the lottery id, address id and type given at construction to the
 * prize API's exchangePrize, in that order, and passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class PrizeExchangeInteractor extends AbsInteractor {

    private int lottery_id;
    private int address_id;
    private int type;

    public PrizeExchangeInteractor(int lottery_id, int address_id, int type , Interactor.Callback callback) {
        super(callback);
        this.lottery_id = lottery_id;
        this.address_id = address_id;
        this.type = type;
    }

    @Override
    public void run() {
        postResult(getApiManager().getPrizeApi().exchangePrize(lottery_id, address_id , type));
    }
}
