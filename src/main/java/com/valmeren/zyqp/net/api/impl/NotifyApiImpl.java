/*
 * Calls the notification and customer-service chat endpoints. Each method packs its arguments into
 * a JSONObject, passes the URL, that body and a Gson TypeToken type to the ApiHttpClient's
 * postNewSync, and returns the parsed ApiResponseEntity directly. Endpoint URLs are fixed in
 * static fields when the class is initialized. If building a body throws JSONException, the trace
 * is printed and null is returned, so callers must treat null as a failed request.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.notify.entity.BuyNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.entity.ChatResponseEntity;
import com.valmeren.zyqp.module.notify.entity.GlobalNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyDetailEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyListEntity;
import com.valmeren.zyqp.module.notify.entity.ServerChatEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.NotifyApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyApiImpl implements NotifyApi {
    /**
     * 指定基础url
     */
    private static final String BASE_URL = "https://shop.example/mo/index.php";

    /**
     * 购买弹窗消息
     */
    private static final String BUY_NOTIFY_MESSAGE = BASE_URL ;

    /**
     * Read once from HttpConst during static initialization. It has to stay above the endpoint
     * constants built from it, because a static initializer may not use a later static field by
     * its simple name.
     */
    private static final String BASE_URL_NEW= HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
    /**
     * 全站消息
     */
    private static final String GLOBAL_NOTIFY = BASE_URL_NEW+"/api/board/rows";
    /**
     * 消息列表
     */
    private static final String NOTIFY_LIST = BASE_URL_NEW+"/api/message/member_message_rows";


    /**
     * 消息卡片详情
     */
    private static final String NOTIFY_DETAIL = BASE_URL_NEW+"/api/message/member_message_detail";

    /**
     * 联系客服消息
     */
    private static final String CUSTOMER_SERVER_CHAT = BASE_URL_NEW+"/api/message/service_message_rows";
    private static final String SEND_MESSAGE=BASE_URL_NEW+"/api/message/add_service_message";





    /**
     * Assigned only in the constructor from ApiHttpClient.getInstance(), and every request in this
     * class goes through it.
     */
    private ApiHttpClient apiHttpClient;

    public NotifyApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    @Override
    public ApiResponseEntity<BuyNotifyMessageEntity> getBuyNotifyMessage() {
        // No body is sent, and the request goes to BUY_NOTIFY_MESSAGE, which equals BASE_URL with
        // nothing appended. The anonymous TypeToken subclass keeps the full generic type, so Gson
        // can build the nested BuyNotifyMessageEntity.
        return apiHttpClient.postNewSync(BUY_NOTIFY_MESSAGE,new com.google.gson.reflect.TypeToken<ApiResponseEntity<BuyNotifyMessageEntity>>() {}.getType());
    }

    @Override
    public ApiResponseEntity<GlobalNotifyMessageEntity> getGlobalNotifyMessage(int lastTime) {
        JSONObject requestBody=new JSONObject();
        // With constant non-null keys and int values, put has no realistic way to throw here; the
        // catch covers the checked exception that put declares.
        try {
            requestBody.put( "last_time",lastTime );
            return apiHttpClient.postNewSync(GLOBAL_NOTIFY, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<GlobalNotifyMessageEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ApiResponseEntity<NotifyListEntity> notifyList(int page, int size) {
        JSONObject requestBody=new JSONObject();
        try {
            requestBody.put( "page",page );
            // page and size are sent as given with no range check, so zero or negative values
            // reach the server unchanged.
            requestBody.put( "size",size );
            return apiHttpClient.postNewSync(NOTIFY_LIST, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<NotifyListEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ApiResponseEntity<NotifyDetailEntity> notifyDetail(int memberMessageId) {
        JSONObject requestBody=new JSONObject();
        try {
            // The argument is sent under the key message_id.
            requestBody.put( "message_id",memberMessageId );
            return apiHttpClient.postNewSync(NOTIFY_DETAIL, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<NotifyDetailEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ApiResponseEntity<ServerChatEntity> customerServerChat(int minId) {
        JSONObject requestBody=new JSONObject();
        try {
            // minId is sent as min_id in the body of the service-chat rows request.
            requestBody.put( "min_id",minId );
            return apiHttpClient.postNewSync(CUSTOMER_SERVER_CHAT, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<ServerChatEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ApiResponseEntity<ChatResponseEntity> sendMessage(String messageContent) {
        JSONObject requestBody=new JSONObject();
        try {
            // If messageContent is null, org.json's put removes the key instead of storing it, so
            // the body is sent without content.
            requestBody.put( "content",messageContent );
            return apiHttpClient.postNewSync(SEND_MESSAGE, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<ChatResponseEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }


}
