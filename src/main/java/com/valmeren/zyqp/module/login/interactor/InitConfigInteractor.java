/*
 * Carries only a callback through the shared interactor base; its run step is empty, so it makes
 * no request of its own.
 */
package com.valmeren.zyqp.module.login.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class InitConfigInteractor extends AbsInteractor {
    public InitConfigInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
    }
}
