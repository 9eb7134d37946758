/*
 * Requests one page of orders filtered by status through the trade API on the worker thread, then
 * posts the page to the callback on the main thread.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class TradeListInteractor extends AbsInteractor {
    private int page;
    private int status;
    /**
     * Page size is fixed at 10 because no constructor sets it, so page 3 asks for rows 21 to 30.
     */
    private int rows = 10;

    public TradeListInteractor(int page, int status, Interactor.Callback callback) {
        super(callback);
        this.page = page;
        this.status = status;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().ordersList(page,rows,status));
    }
}
