/*
 * Requests one page of the prize list of the given type from the prize API and passes the response
 * to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class PrizeListInteractor extends AbsInteractor {

    /**
     * Page size sent with each request; fixed at 10 and not set by the constructor.
     */
    private int row = 10;
    private int page;
    private int type;

    public PrizeListInteractor(int page, int type, Interactor.Callback callback) {
        super(callback);
        this.page = page;
        this.type = type;
    }

    @Override
    public void run() {
        postResult(getApiManager().getPrizeApi().getPrizeList(page, row, type));
    }
}
