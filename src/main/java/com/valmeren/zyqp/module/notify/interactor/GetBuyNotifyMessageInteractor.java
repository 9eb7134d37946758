/*
 * 购买弹窗消息: when run, fetches the purchase popup message from the notify mock API and passes the
 * response to postResult for the callback given at construction.
 */
package com.valmeren.zyqp.module.notify.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 购买弹窗消息
 */
public class GetBuyNotifyMessageInteractor extends AbsInteractor {

    public GetBuyNotifyMessageInteractor(Interactor.Callback callback) {
        super(callback);
    }

    @Override
    public void run() {
        postResult(getApiManager().getNotifyMockApi().getBuyNotifyMessage());
    }
}
