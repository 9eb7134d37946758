/*
 * Requests the user's address list from the account API with no arguments, then posts a Runnable
 * through mMainThread that delivers the response to callback.onComplete.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class AddressListInteractor extends AbsInteractor {

    public AddressListInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        final ApiResponseEntity apiResponseEntity = getApiManager().getMyAccountApi().userAddressList();
        // The API call has already returned here, so onComplete receives the finished response.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(apiResponseEntity);
            }
        });
    }

}
