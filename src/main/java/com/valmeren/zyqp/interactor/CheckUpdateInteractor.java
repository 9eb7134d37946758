/*
 * Takes no input: run passes the login API's update check result to the superclass's postResult.
 */
package com.valmeren.zyqp.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class CheckUpdateInteractor extends AbsInteractor {

    public CheckUpdateInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getLoginApi().checkUpdate());
    }
}
