/*
 * Asks the account API for one page of the collect list and passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class CollectListInteractor extends AbsInteractor {

    /**
     * Page size sent with every request; the constructor cannot change it.
     */
    private int row = 10;
    private int page;

    public CollectListInteractor(int page, Interactor.Callback callback) {
        super(callback);
        this.page = page;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().collectList(page, row));
    }
}
