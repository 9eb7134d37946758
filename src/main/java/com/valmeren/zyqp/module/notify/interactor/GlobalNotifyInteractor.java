/*
 * 查询最新全局消息: the last_time given at construction is passed unchanged to getGlobalNotifyMessage when
 * run, and the response goes to postResult for the constructor's callback.
 */
package com.valmeren.zyqp.module.notify.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 查询最新全局消息
 */
public class GlobalNotifyInteractor extends AbsInteractor {

    private int last_time;

    public GlobalNotifyInteractor(int last_time,Interactor.Callback callback) {
        super(callback);
        this.last_time = last_time;
    }

    @Override
    public void run() {
        postResult(getApiManager().getNotifyApi().getGlobalNotifyMessage(last_time));
    }
}
