/*
 * Fetches the area list for the area id given at construction from the account API and passes the
 * response to postResult, inherited from AbsInteractor.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class AddressAreaInteractor extends AbsInteractor {

    private int areaId = 0;

    public AddressAreaInteractor(int areaId, Interactor.Callback callback) {
        super(callback);
        this.areaId = areaId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().areaList(areaId));
    }
}
