/*
 * Requests prize info from the prize API with no arguments and passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class GetPrizeInfoInteractor extends AbsInteractor {

    public GetPrizeInfoInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getPrizeApi().getPrizeInfo());
    }
}
