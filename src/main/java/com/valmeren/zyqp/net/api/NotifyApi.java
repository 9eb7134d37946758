/*
 * Declares the notification and customer service chat calls. The list and chat history calls take
 * page numbers, so their results arrive in pages. sendMessage posts a text and returns a
 * ChatResponseEntity.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.notify.entity.BuyNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.entity.ChatResponseEntity;
import com.valmeren.zyqp.module.notify.entity.GlobalNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyDetailEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyListEntity;
import com.valmeren.zyqp.module.notify.entity.ServerChatEntity;

public interface NotifyApi {

    ApiResponseEntity<NotifyListEntity> notifyList(int page, int pageSize);

    ApiResponseEntity<NotifyDetailEntity> notifyDetail(int id);

    ApiResponseEntity<ChatResponseEntity> sendMessage(String message);

    ApiResponseEntity<ServerChatEntity> customerServerChat(int page);

    /**
     * Takes no arguments, unlike the global message list below, which is paged.
     */
    ApiResponseEntity<BuyNotifyMessageEntity> getBuyNotifyMessage();

    ApiResponseEntity<GlobalNotifyMessageEntity> getGlobalNotifyMessage(int page);
}
