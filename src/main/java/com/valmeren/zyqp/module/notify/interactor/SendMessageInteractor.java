/*
 * 与客服进行发送交互消息: when run, sends the text given at construction through sendMessage and hands the
 * response to postResult for the constructor's callback.
 */
package com.valmeren.zyqp.module.notify.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * 与客服进行发送交互消息
 */
public class SendMessageInteractor extends AbsInteractor {
    private String content;

    public SendMessageInteractor(String content, Interactor.Callback callback) {
        super(callback);
        this.content = content;
    }

    @Override
    public void run() {
        postResult(getApiManager().getNotifyApi().sendMessage(content));
    }
}
