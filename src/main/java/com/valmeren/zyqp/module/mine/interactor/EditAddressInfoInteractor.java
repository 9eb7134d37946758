/*
 * Loads the edit-address info for the area id given at construction from the account API and hands
 * the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class EditAddressInfoInteractor extends AbsInteractor {

    private int areaId = 0;

    public EditAddressInfoInteractor(int areaId, Interactor.Callback callback) {
        super(callback);
        this.areaId = areaId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().editAddressInfo(areaId));
    }
}
