/*
 * Implements TradeApi with canned results and no network call. ordersList and tradeDetail return a
 * success code with no datas attached, and expressDetail parses a fixed JSON string with Gson into
 * a typed response. The other buy, pay, tuan, cancel, confirm and comment methods return null. No
 * argument influences any result and no state changes between calls.
 */
package com.valmeren.zyqp.net.api.mock;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.PayResultEntity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.buy.entity.BuyInfoEntity;
import com.valmeren.zyqp.module.buy.entity.BuySuccessEntity;
import com.valmeren.zyqp.module.buy.entity.LeagueTimeEntity;
import com.valmeren.zyqp.module.trade.entity.ExpressDetailEntity;
import com.valmeren.zyqp.module.trade.entity.TradeCommentEntity;
import com.valmeren.zyqp.module.trade.entity.TradeDetailsEntity;
import com.valmeren.zyqp.module.trade.entity.TradeListItemEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.TradeApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TradeApiMockImpl implements TradeApi {
    private static final String BASE_URL = "https://dev.shop.example/mo/index.php";
    /**
     * JSON whose top-level keys message, resultCode, state and datas line up with
     * ApiResponseEntity; datas carries courier name, number, logo and phone plus a traceList of
     * time/context pairs listed latest event first. Its resultCode is the string "1", not the 200
     * set by the other methods here.
     */
    private String trace_string = "{\"message\":\"ok\",\"resultCode\":\"1\",\"state\":\"3\",\"datas\":{\"expressCompName\":\"顺丰快递\",\"expressNo\":\"123456789000\",\"expressLogoUrl\":\"http://www.sf-express.com/resource/images/index/sf.png\",\"expressPhone\":\"123465\",\"traceList\":[{\"time\":\"2012-07-07 13:35:14\",\"context\":\"客户已签收\"},{\"time\":\"2012-07-07 09:10:10\",\"context\":\"离开[北京石景山营业厅]派送中，递送员[温]，电话[]\"},{\"time\":\"2012-07-06 19:46:38\",\"context\":\"到达[北京石景山营业厅]\"},{\"time\":\"2012-07-06 15:22:32\",\"context\":\"离开[北京石景山营业厅]派送中，递送员[温]，电话[]\"},{\"time\":\"2012-07-06 15:05:00\",\"context\":\"到达[北京石景山营业厅]\"},{\"time\":\"2012-07-06 13:37:52\",\"context\":\"离开[北京_同城中转站]发往[北京石景山营业厅]\"},{\"time\":\"2012-07-06 12:54:41\",\"context\":\"到达[北京_同城中转站]\"},{\"time\":\"2012-07-06 11:11:03\",\"context\":\"离开[北京运转中心驻站班组]发往[北京_同城中转站]\"},{\"time\":\"2012-07-06 10:43:21\",\"context\":\"到达[北京运转中心驻站班组]\"},{\"time\":\"2012-07-05 21:18:53\",\"context\":\"离开[福建_厦门支公司]发往[北京运转中心_航空]\"},{\"time\":\"2012-07-05 20:07:27\",\"context\":\"已取件，到达[福建_厦门支公司]\"}]}}";
    private ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();



    /**
     * Returns code 200 with datas unset, so status and orderType filters have no effect and
     * callers receive no order list object.
     */
    @Override
    public ApiResponseEntity<TradeListItemEntity> ordersList(int userId, int status, int orderType) {
        ApiResponseEntity<TradeListItemEntity> entity = new ApiResponseEntity<>();
        entity.setResultCode(200);
        List<TradeListItemEntity> list = new ArrayList<>();
        return entity;
    }

    /**
     * This and the following buy, tuan and pay methods return null, so callers must null-check
     * before reading a result code or data.
     */
    @Override
    public ApiResponseEntity<BuyInfoEntity> getBuyInfo(int userId, int goodsId, int skuId, int tuanId, int freightId, int couponId, int orderType, int payType, int extraFlag, String tripartiteOrderNo) {
        return null;
    }

    @Override
    public ApiResponseEntity<BuyEntity> saveTrade(int userId, int goodsId, int skuId, int amount, int addressId, int couponId, int payType, int orderType, int tuanId, int freightId, String tripartiteOrderNo, int source, String extraInfo, int vip, int extraFlag) {
        return null;
    }

    @Override
    public ApiResponseEntity<LeagueTimeEntity> getTuanTime(int tuanId, int goodsId) {
        return null;
    }

    @Override
    public ApiResponseEntity modifyTuan(int orderId, int tuanId, int goodsId) {
        return null;
    }

    @Override
    public ApiResponseEntity<BuySuccessEntity> getBuySeccessInfo(int userId,int vip,String tripartiteOrderNo) {
        return null;
    }

    @Override
    public ApiResponseEntity<BuyEntity> getTradePayInfo(String tradeId, String cId) {
        return null;
    }

    @Override
    public ApiResponseEntity<PayResultEntity> getPayResult(String tradeId) {
        return null;
    }


    /**
     * Returns code 200 while datas stays unset; the TradeDetailsEntity created below is never
     * attached to the response, so callers get no detail object.
     */
    @Override
    public ApiResponseEntity<TradeDetailsEntity> tradeDetail(String tradeId) {
        ApiResponseEntity<TradeDetailsEntity> entity = new ApiResponseEntity<>();
        entity.setResultCode(200);
        TradeDetailsEntity bean = new TradeDetailsEntity();
        System.currentTimeMillis();

        return entity;
    }

    /**
     * Parses trace_string on every call with a new Gson instance, so each call returns an
     * independent object and orderId does not affect it.
     */
    @Override
    public ApiResponseEntity<ExpressDetailEntity> expressDetail(String orderId) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds an
        // ExpressDetailEntity for datas; passing a plain class would lose the type argument to
        // erasure and datas would not be deserialized as that type.
        ApiResponseEntity<ExpressDetailEntity> bean = new Gson().fromJson(trace_string, new TypeToken<ApiResponseEntity<ExpressDetailEntity>>() {
        }.getType());
        return bean;
    }

    /**
     * Cancel, confirm-receive and comment all return null without acting on the trade id or
     * comment bean.
     */
    @Override
    public ApiResponseEntity tradeCancel(String tradeId) {
        return null;
    }

    @Override
    public ApiResponseEntity confirmReceive(String tradeId) {
        return null;
    }

    @Override
    public ApiResponseEntity tradeComment(TradeCommentEntity bean) {
        return null;
    }
}
