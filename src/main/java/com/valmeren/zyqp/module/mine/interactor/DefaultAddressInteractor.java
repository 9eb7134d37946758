/*
 * Marks the address with the given id as the default through the account API's defaultAddress,
 * then posts a Runnable through mMainThread that passes the response to callback.onComplete.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class DefaultAddressInteractor extends AbsInteractor {

    private int addressId;

    public DefaultAddressInteractor(int addressId, Interactor.Callback callback) {
        super(callback);
        this.addressId = addressId;

    }

    @Override
    public void run() {

        // Final so the anonymous Runnable below can read it after run has made the API call.
        final ApiResponseEntity apiResponseEntity = getApiManager().getMyAccountApi().defaultAddress(addressId);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(apiResponseEntity);
            }
        });
    }

}
