/*
 * 在线客服用例: when run, requests the service chat history for the minId given at construction and
 * posts the response. Of the four fields, only minId is passed to the call; page, rows and maxId
 * are not.
 */
package com.valmeren.zyqp.module.notify.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 说明: 在线客服用例
 */
public class ServerChatInteractor extends AbsInteractor {

    private int page;
    private int rows = 10;
    private int minId;
    private int maxId;

    public ServerChatInteractor(int minId, Interactor.Callback callback) {
        super(callback);
        this.minId = minId;
    }

    @Override
    public void run() {
        postResult(getApiManager().getNotifyApi().customerServerChat(minId));
    }
}
