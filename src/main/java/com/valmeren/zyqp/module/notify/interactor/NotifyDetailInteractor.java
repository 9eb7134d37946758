/*
 * 消息详情: when run, requests the detail of the message whose message_id was given at construction
 * and passes the response to postResult for the stored callback.
 */
package com.valmeren.zyqp.module.notify.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 消息详情
 */
public class NotifyDetailInteractor extends AbsInteractor {

    private int message_id;

    public NotifyDetailInteractor(int message_id, Interactor.Callback callback) {
        super(callback);
        this.message_id = message_id;
    }

    @Override
    public void run() {
        postResult(getApiManager().getNotifyApi().notifyDetail(message_id));
    }
}
