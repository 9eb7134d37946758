/*
 * Interactor whose run step does nothing; its constructor only passes the supplied callback to
 * AbsInteractor.
 */
package com.valmeren.zyqp.module.shoppingcart.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class ShoppingCartInteractor extends AbsInteractor {

    public ShoppingCartInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
    }

}
