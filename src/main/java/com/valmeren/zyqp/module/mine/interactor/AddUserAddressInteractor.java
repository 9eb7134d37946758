/*
 * Adds a user address by passing the entity given at construction to the account API's
 * addUserAddress, then posts a Runnable through mMainThread that hands the response to
 * callback.onComplete.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class AddUserAddressInteractor extends AbsInteractor {

    AddAddressEntity addAddressEntity;

    public AddUserAddressInteractor(AddAddressEntity addAddressEntity, Interactor.Callback callback) {
        super(callback);
        this.addAddressEntity = addAddressEntity;

    }

    @Override
    public void run() {
        // Held in a final local so the anonymous Runnable can capture it, and the API call has
        // returned before the post is made.
        final ApiResponseEntity apiResponseEntity = getApiManager().getMyAccountApi().addUserAddress(addAddressEntity);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(apiResponseEntity);
            }
        });
    }

}
