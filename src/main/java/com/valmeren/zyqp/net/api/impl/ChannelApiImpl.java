/*
 * Fetches the detail of one channel from the newer API. It posts a JSON body holding the channel
 * id and returns the parsed response.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.ChannelDetailEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.ChannelApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @content 频道页数据
 */

public class ChannelApiImpl implements ChannelApi {

    private ApiHttpClient apiHttpClient;

    /**
     * Read once when the class is initialised, so the channel URL stays fixed for the life of the
     * process even if the configured base changes later.
     */
    private static final String API_BASE_URL_NEW = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    private static final String CHANNEL_DETAIL = API_BASE_URL_NEW + "/api/stat/channel_detail";

    public ChannelApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    /***
     * 频道详情
     * @param channelId
     * @return
     */
    @Override
    public ApiResponseEntity<ChannelDetailEntity> channelDetail(String channelId) {
        JSONObject object = new JSONObject();
        try {
            object.put("channel_id", channelId);
            return apiHttpClient.postNewSync(CHANNEL_DETAIL,object, new TypeToken<ApiResponseEntity<ChannelDetailEntity>>() {}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
