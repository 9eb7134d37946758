/*
 * Fetches payment info for one trade through the trade API on the worker thread, passing the pay
 * name and the trade number unchanged and in that order, then posts the result to the callback on
 * the main thread.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class GetTradePayInfoInteractor extends AbsInteractor {
    private String pay_name;
    private String tradeNo;
    public GetTradePayInfoInteractor(String pay_name, String tradeNo, Interactor.Callback callback) {
        super(callback);
        this.pay_name = pay_name;
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().getTradePayInfo(pay_name,tradeNo));
    }
}
