/*
 * Fetches the account API's mine response with no arguments, then posts a Runnable through
 * mMainThread that hands the response to callback.onComplete.
 */
package com.valmeren.zyqp.module.mine.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class MineInteractor extends AbsInteractor {

    public MineInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        final ApiResponseEntity apiResponseEntity = getApiManager().getMyAccountApi().mine();
        // Posting only after the call returns means onComplete always receives the finished
        // response.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(apiResponseEntity);
            }
        });
    }

}
