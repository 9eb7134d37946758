/*
 * Calls the login API's logout with no arguments and passes the response to postResult; it keeps
 * no state of its own.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class LogoutInteractor extends AbsInteractor {

    public LogoutInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getLoginApi().logout());
    }

}
