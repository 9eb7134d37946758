/*
 * 消息列表用例: when run, requests the given page of the notification list with a page size fixed at 10,
 * then passes the response to postResult.
 */
package com.valmeren.zyqp.module.notify.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 消息列表用例
 */
public class NotifyListInteractor extends AbsInteractor {

    private int page;
    private int row = 10;

    public NotifyListInteractor(int page, Interactor.Callback callback) {
        super(callback);
        this.page = page;
    }

    @Override
    public void run() {
        postResult(getApiManager().getNotifyApi().notifyList(page, row));
    }
}
