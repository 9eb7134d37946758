/*
 * Calls the account API's markActivityDialogRead with no arguments and passes the response to
 * postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class MarkActivityDialogReadInteractor extends AbsInteractor {

    public MarkActivityDialogReadInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().markActivityDialogRead());
    }
}
