/*
 * Deletes the address identified by the Integer given at construction through the account API's
 * deleteUserAddress and passes the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class DeleteUserAddressInteractor extends AbsInteractor {

    private final Integer addressIds;

    public DeleteUserAddressInteractor(Integer addressIds, Interactor.Callback callback) {
        super(callback);
        this.addressIds = addressIds;

    }

    @Override
    public void run() {

        postResult(getApiManager().getMyAccountApi().deleteUserAddress(addressIds));
    }

}
