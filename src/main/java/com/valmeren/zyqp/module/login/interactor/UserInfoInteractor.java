/*
 * Fetches the current user's info through the login API with no arguments and forwards the
 * response via postResult.
 */
package com.valmeren.zyqp.module.login.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class UserInfoInteractor extends AbsInteractor {
    public UserInfoInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getLoginApi().getUserInfo());
    }
}
