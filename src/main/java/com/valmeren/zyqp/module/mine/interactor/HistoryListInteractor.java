/*
 * Asks the account API for one page of the history list, with a fixed size of 10 per request, and
 * passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class HistoryListInteractor extends AbsInteractor {

    private int row = 10;
    private int page;

    public HistoryListInteractor(int page, Interactor.Callback callback) {
        super(callback);
        this.page = page;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().historyList(page, row));
    }
}
