/*
 * Declares a single lookup that fetches channel details by a string id.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.ChannelDetailEntity;

public interface ChannelApi {

    ApiResponseEntity<ChannelDetailEntity> channelDetail(String channelId);


}
