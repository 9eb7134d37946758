/*
 * Asks the trade API for the express details of one trade id on the worker thread, then hands the
 * returned object to the callback on the main thread.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class ExpressDetailInteractor extends AbsInteractor {
    private final String tradeId;
    public ExpressDetailInteractor(String tradeId, Interactor.Callback callback) {
        super(callback);
        this.tradeId = tradeId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().expressDetail(tradeId));
    }
}
