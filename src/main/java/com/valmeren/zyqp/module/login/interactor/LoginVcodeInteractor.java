/*
 * Requests a verification code for a phone number through the login API's registerVcode call.
 * Unlike the other login interactors, it skips postResult and delivers the response itself by
 * posting a Runnable to mMainThread.
 */
package com.valmeren.zyqp.module.login.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class LoginVcodeInteractor extends AbsInteractor {

    private final String phonenumber;

    public LoginVcodeInteractor(String phonenumber, Interactor.Callback callback) {
        super(callback);
        this.phonenumber = phonenumber;
    }


    @Override
    public void run() {

        // Declared final so the anonymous Runnable below can capture the response.
        final ApiResponseEntity apiResponseEntity = getApiManager().getLoginApi().registerVcode(phonenumber);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(apiResponseEntity);
            }
        });
    }
}
