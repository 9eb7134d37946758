/*
 * Sends a confirm-receive request for one trade number through the trade API on the worker thread,
 * then posts whatever the API returns to the callback on the main thread.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class ConfirmReceiveInteractor extends AbsInteractor {
    private String tradeNo;

    public ConfirmReceiveInteractor(String tradeNo, Interactor.Callback callback) {
        super(callback);
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().confirmReceive(tradeNo));
    }
}
