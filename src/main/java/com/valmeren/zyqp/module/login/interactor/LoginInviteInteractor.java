/*
 * Submits a phone number and invite code to the login API's invite call in run and forwards the
 * response through postResult; neither value is checked here.
 */
package com.valmeren.zyqp.module.login.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class LoginInviteInteractor extends AbsInteractor {

    private String phonenumber;
    private String inviteCode;

    public LoginInviteInteractor(String phonenumber, String inviteCode, Interactor.Callback callback) {
        super(callback);
        this.phonenumber = phonenumber;
        this.inviteCode = inviteCode;
    }

    @Override
    public void run() {
        postResult(getApiManager().getLoginApi().loginInvite(phonenumber, inviteCode));
    }
}
