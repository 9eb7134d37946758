/*
 * Cancels one trade by its number through the trade API off the main thread, then posts the API's
 * return value to the callback on the main thread.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class TradeCancelInteractor extends AbsInteractor {
    private String tradeNo;

    public TradeCancelInteractor(String tradeNo, Interactor.Callback callback) {
        super(callback);
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().tradeCancel(tradeNo));
    }
}
