/*
 * Submits the edited address entity to the account API's editUserAddress, then posts a Runnable
 * through mMainThread that gives the response to callback.onComplete.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.EditAddressEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class EditUserAddressInteractor extends AbsInteractor {

    /**
     * Package-private, unlike the private fields of most sibling interactors; set once by the
     * constructor and read only in run.
     */
    EditAddressEntity editAddressEntity;

    public EditUserAddressInteractor(EditAddressEntity editAddressEntity, Interactor.Callback callback) {
        super(callback);
        this.editAddressEntity = editAddressEntity;

    }

    @Override
    public void run() {
        final ApiResponseEntity apiResponseEntity = getApiManager().getMyAccountApi().editUserAddress(editAddressEntity);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(apiResponseEntity);
            }
        });
    }

}
