/*
 * Posts a goods id, and optionally a p_id, to the /api/share/mini_code endpoint under HttpConst's
 * new base URL, then returns the reply parsed as MiniProEntity. It goes through the shared
 * ApiHttpClient with postNewSync and a Gson TypeToken. It returns null if the body cannot be
 * built.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.MiniProEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.WeChatApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatApiImpl implements WeChatApi {
    private ApiHttpClient apiHttpClient;

    public WeChatApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    private static final String BASE_URL = "https://dev.example/mo/index.php";
    private static final String GET_MINIPRO_QRCODE = BASE_URL + "?act=wxapp_qr&op=getQrcode";

    private static final String BASE_URL_NEW = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
    private static final String GET_MINIPRO_QRCODE_NEW = BASE_URL_NEW + "/api/share/mini_code";


    @Override
    public ApiResponseEntity<MiniProEntity> getMiniProQrCode(int source, int invitedcode) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("goods_id",source);
            // A zero or negative invitedcode leaves p_id out, so getMiniProQrCode(12, 0) sends
            // only {"goods_id":12}.
            if(invitedcode>0) {
                jo.put("p_id",invitedcode);

            }
            return apiHttpClient.postNewSync(GET_MINIPRO_QRCODE_NEW, jo, new TypeToken<ApiResponseEntity<MiniProEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
