/*
 * Sends a phone number, verification code and push device id to the login API in run and passes
 * the response to postResult.
 */
package com.valmeren.zyqp.module.login.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class LoginInteractor extends AbsInteractor {

    /**
     * Stored as given; nothing here checks for null or empty values.
     */
    private String phonenumber;
    private String verifyCode;
    private String jPushDeviceId;

    public LoginInteractor(String phonenumber, String verifyCode, String jPushDeviceId, Interactor.Callback callback) {
        super(callback);
        this.phonenumber = phonenumber;
        this.verifyCode = verifyCode;
        this.jPushDeviceId = jPushDeviceId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getLoginApi().login(phonenumber, verifyCode, jPushDeviceId));
    }
}
