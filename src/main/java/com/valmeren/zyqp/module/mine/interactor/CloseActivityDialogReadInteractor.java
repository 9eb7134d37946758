/*
 * Sends the ids string given at construction to the account API's closeStatus call and passes the
 * returned response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class CloseActivityDialogReadInteractor extends AbsInteractor {

    private String ids;

    public CloseActivityDialogReadInteractor(String ids, Interactor.Callback callback) {
        super(callback);
        this.ids = ids;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().closeStatus(ids));
    }
}
