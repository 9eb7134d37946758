/*
 * Loads the detail of one trade id through the trade API on the worker thread, then delivers the
 * returned object to the callback on the main thread.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class TradeDetailInteractor extends AbsInteractor {
    private String tradeId;

    public TradeDetailInteractor(String tradeId, Interactor.Callback callback) {
        super(callback);
        this.tradeId = tradeId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().tradeDetail(tradeId));
    }
}
