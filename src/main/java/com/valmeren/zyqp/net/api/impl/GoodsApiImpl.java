/*
 * Talks to the goods endpoints of the newer API: it fetches one item's detail and sends a collect
 * request for an item. Both methods wrap the goods id in a JSON object under goods_id and post it
 * through postNewSync. A JSON error while building that body yields null instead of a response, so
 * callers have to test for null before reading the result.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.goods.entity.GoodsEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.GoodsApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @content 商品详情接口
 */

public class GoodsApiImpl implements GoodsApi {
    private ApiHttpClient apiHttpClient;

    private static final String BASE_URL = "https://dev.shop.example/mo/index.php";
    private static final String GOODS_INFO = BASE_URL + "?act=goods&op=app_new_goods_detail";
    private static final String GOODS_INFO_GET = BASE_URL + "?act=goods&op=new_goods_detail";

    /**
     * Resolved once at class initialisation; both new-API URLs below are built from it at that
     * moment and do not follow later changes to the configured base.
     */
    private static final String BASE_URL_NEW = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    private static final String GOODS_INFO_NEW = BASE_URL_NEW + "/api/goods/detail";

    private static final String GOODS_COLLECT_NEW = BASE_URL_NEW + "/api/member/goods_collect";

    public GoodsApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    @Override
    public ApiResponseEntity<GoodsEntity> getGoodsInfo(String goodsId) {
        JSONObject object = new JSONObject();
        try {
            // The id is sent exactly as the caller's string.
            object.put("goods_id", goodsId);
            return apiHttpClient.postNewSync(GOODS_INFO_NEW, object, new TypeToken<ApiResponseEntity<GoodsEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public ApiResponseEntity goodsCollect(int id) {
        JSONObject object = new JSONObject();
        try {
            // Here the id is an int, so it goes into the body as a JSON number, while getGoodsInfo
            // sends its id as a JSON string.
            object.put("goods_id", id);
            return apiHttpClient.postNewSync(GOODS_COLLECT_NEW, object, new TypeToken<ApiResponseEntity<GoodsEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
