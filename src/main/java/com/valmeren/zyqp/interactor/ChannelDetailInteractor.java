/*
 * Requests channel details for the channel id given to the constructor and hands the API call's
 * result to postResult from the superclass.
 */
package com.valmeren.zyqp.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class ChannelDetailInteractor extends AbsInteractor {

    private String channel_id;

    public ChannelDetailInteractor(String channel_id, Interactor.Callback callback) {
        super(callback);
        this.channel_id = channel_id;
    }

    @Override
    public void run() {
        postResult(getApiManager().getChannelApi().channelDetail(channel_id));
    }
}
