/*
 * Runs the property API's myProperty request and posts its result to the callback passed to the
 * constructor.
 */
package com.valmeren.zyqp.module.property.iteractor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 我的财产
 */

public class MyPropertyIteractor extends AbsInteractor {
    public MyPropertyIteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getPropertyApi().myProperty());
    }
}
