/*
 * Requests combined prize and activity info from the prize API with no arguments and passes the
 * response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class GetPrizeAndActivityInfoInteractor extends AbsInteractor {

    public GetPrizeAndActivityInfoInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getPrizeApi().getPrizeAndActivityInfo());
    }
}
