/*
 * Builds the JSON bodies for the order list, order detail, delivery, comment, cancel, receipt,
 * purchase, payment and tuan time endpoints, and posts them through the ApiHttpClient taken at
 * construction. Each request method fills a fresh JSONObject with the server's field names and
 * posts it with postNewSync to one of the endpoint constants built from BASE_URL_NEW. It returns
 * the reply parsed into the type captured by a Gson TypeToken. No state is kept between calls
 * apart from the shared client. If building the body throws a JSONException, the trace is printed
 * and null is returned, so callers must treat null as a failed call.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.PayResultEntity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.buy.entity.BuyInfoEntity;
import com.valmeren.zyqp.module.buy.entity.BuySuccessEntity;
import com.valmeren.zyqp.module.buy.entity.LeagueTimeEntity;
import com.valmeren.zyqp.module.buy.entity.ModifyTuanEntity;
import com.valmeren.zyqp.module.trade.entity.ExpressDetailEntity;
import com.valmeren.zyqp.module.trade.entity.TradeCommentEntity;
import com.valmeren.zyqp.module.trade.entity.TradeDetailsEntity;
import com.valmeren.zyqp.module.trade.entity.TradeListItemEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.TradeApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeApiImpl implements TradeApi {
    private ApiHttpClient apiHttpClient;
    /**
     * Read from HttpConst once, when the class initializes. Every endpoint constant below is
     * concatenated from it, so it has to stay declared above them, or their initializers would not
     * compile.
     */
    private static final String BASE_URL_NEW =HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    public TradeApiImpl() {
        // Each instance takes its client from ApiHttpClient.getInstance(). Every request below
        // goes through this field, which is why it is set here before any method can run.
        apiHttpClient = ApiHttpClient.getInstance();
    }

    //交易详情物流
    private static final String EXPRESS_DETAIL_NEW = BASE_URL_NEW + "/api/order/search_deliver";
    //交易评论
    private static final String TRADE_COMMENT_NEW = BASE_URL_NEW + "/api/order/order_comment";
    //交易列表
    private static final String TRADE_LIST_NEW = BASE_URL_NEW + "/api/order/order_lists";
    //确定收货
    private static final String TRADE_CONFIRM_RECEIVE_NEW = BASE_URL_NEW + "/api/order/confirm_receipt";
    //取消订单
    private static final String TRADE_CANCEL_NEW = BASE_URL_NEW + "/api/order/cancel_order";
    //交易详情
    private static final String TRADE_DETAIL_NEW = BASE_URL_NEW + "/api/order/order_detail";
    //获取购买信息
    private static final String URL_BUY_INFO_NEW = BASE_URL_NEW + "/api/pintuan/confirm_pintuan";
    //提交拼团订单
    private static final String URL_TRADE_NEW = BASE_URL_NEW + "/api/pintuan/submit_pintuan";
    //购买成功
    private static final String URL_BUYSUCCESS_NEW = BASE_URL_NEW + "/api/pintuan/pay_pintuan_succ_show";
    //立即支付
    private static final String GET_TRADE_PAY_INFO_NEW = BASE_URL_NEW + "/api/pay/pay_now";
    //提交团时间
    private static final String MODIFY_TUAN = BASE_URL_NEW + "/api/prizepirce/modify_tuan";
    //获取团时间
    private static final String GET_TUAN_TIME = BASE_URL_NEW + "/api/prizepirce/get_tuan_time";
    /**
     * 交易列表
     *
     * @param pageIndex 页码
     * @param pageSize  条数
     * @param status    订单状态
     * @return
     */
    @Override
    public ApiResponseEntity<TradeListItemEntity> ordersList(int pageIndex, int pageSize, int status) {
        // A new body is built on every call, so no request data carries over between requests.
        JSONObject jo = new JSONObject();
        try {
            // The status argument travels as order_type, so a call with status 1 and pageIndex 2
            // sends {"order_type":1,"page":2}.
            jo.put("order_type", status);
            jo.put("page", pageIndex);
            // The anonymous TypeToken subclass keeps its generic argument at runtime, so
            // postNewSync receives ApiResponseEntity<TradeListItemEntity> as a full Type rather
            // than the erased class.
            return apiHttpClient.postNewSync(TRADE_LIST_NEW, jo, new TypeToken<ApiResponseEntity<TradeListItemEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException; callers get null instead of a response object.
        return null;
    }

    /**
     * 获取交易详情信息
     *
     * @param orderId
     * @return
     */
    @Override
    public ApiResponseEntity<TradeDetailsEntity> tradeDetail(String orderId) {
        JSONObject jo = new JSONObject();
        try {
            // With org.json, putting a null value removes the key instead of storing null, so a
            // null orderId sends an empty body {}.
            jo.put("order_id", orderId);
            return apiHttpClient.postNewSync(TRADE_DETAIL_NEW, jo, new TypeToken<ApiResponseEntity<TradeDetailsEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取交易物流信息
     *
     * @param orderId
     * @return
     */
    @Override
    public ApiResponseEntity<ExpressDetailEntity> expressDetail(String orderId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", orderId);
            return apiHttpClient.postNewSync(EXPRESS_DETAIL_NEW, jo, new TypeToken<ApiResponseEntity<ExpressDetailEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }



    /**
     * 交易评论
     *
     * @param tradeComment
     * @return
     */
    @Override
    public ApiResponseEntity tradeComment(TradeCommentEntity tradeComment) {
        JSONObject jo = new JSONObject();
        try {
            // The three ratings and the order id are copied from the entity. tradeComment must not
            // be null: its getters run inside a try that catches only JSONException.
            jo.put("comment_quality", tradeComment.getComment_quality());
            jo.put("comment_service", tradeComment.getComment_service());
            jo.put("comment_logistics", tradeComment.getComment_logistics());
            jo.put("order_id", tradeComment.getOrder_id());
            // The raw ApiResponseEntity token names no payload class for the result data;
            // tradeCancel and confirmReceive use the same form.
            return apiHttpClient.postNewSync(TRADE_COMMENT_NEW, jo, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取购买信息
     *
     * @param type      支付类型
     * @param g_id      商品id
     * @param s_id      规格id
     * @param count     商品数量
     * @param im_g_id   图库商品id
     * @param im_s_id   图库规格id
     * @param im_count  图库商品数量
     * @param pt_id     拼团商品id
     * @param h_id      拼团活动id
     * @param invite_id 我的拼团id
     * @return
     */
    @Override
    public ApiResponseEntity<BuyInfoEntity> getBuyInfo(int type, int g_id, int s_id, int count, int im_g_id, int im_s_id, int im_count, int pt_id, int h_id, String invite_id) {
        JSONObject jo = new JSONObject();
        try {
            // The im_ arguments go under the keys with a _2 suffix, pt_id under p_id and invite_id
            // under ext. For example, getBuyInfo(1, 5, 7, 2, 0, 0, 0, 9, 3, null) sends goods_id
            // 5, spec_id 7, goods_num 2, p_id 9, the three _2 keys as 0, type 1, h_id 3 and no ext
            // key.
            jo.put("goods_id", g_id);
            jo.put("spec_id", s_id);
            jo.put("goods_num", count);
            jo.put("p_id", pt_id);
            jo.put("goods_id_2", im_g_id);
            jo.put("spec_id_2", im_s_id);
            jo.put("goods_num_2", im_count);
            jo.put("type", type);
            jo.put("h_id", h_id);
            jo.put("ext", invite_id);
            return apiHttpClient.postNewSync(URL_BUY_INFO_NEW, jo, new TypeToken<ApiResponseEntity<BuyInfoEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 提交支付订单
     *
     * @param type        支付类型
     * @param g_id        商品id
     * @param s_id        规格id
     * @param num         商品数量
     * @param im_g_id     图库商品id
     * @param im_s_id     图库规格id
     * @param im_count    图库商品数量
     * @param pt_id       拼团商品id
     * @param h_id        拼团活动id
     * @param addressId   地址id
     * @param pay_type    支付方式
     * @param voucher     选中的优惠券id，大于0时才提交
     * @param ext         邀请id
     * @param is_use_star 是否使用星
     * @param is_diamonds 是否使用钻石
     * @return
     */
    @Override
    public ApiResponseEntity<BuyEntity> saveTrade(int type, int g_id, int s_id, int num, int im_g_id, int im_s_id, int im_count, int pt_id, int h_id, int addressId, String pay_type, int voucher, String ext, int is_use_star, int is_diamonds) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("goods_id", g_id);
            jo.put("spec_id", s_id);
            jo.put("goods_num", num);
            jo.put("goods_id_2", im_g_id);
            jo.put("spec_id_2", im_s_id);
            jo.put("goods_num_2", im_count);
            jo.put("type", type);
            jo.put("h_id", h_id);
            // invite_code is always sent as 0; the invite id reaches the server through ext.
            jo.put("invite_code", 0);
            jo.put("p_id", pt_id);
            jo.put("address_id", addressId);
            // pay_type is sent under the key pay_name here, while getTradePayInfo sends its
            // pay_type as pay_way.
            jo.put("pay_name", pay_type);
            // A voucher of 0 or any negative value leaves voucher_id out of the body entirely, so
            // the server sees no key rather than an id of 0.
            if (voucher > 0) {
                jo.put("voucher_id", voucher);
            }

            // A null ext removes the key rather than sending null.
            jo.put("ext", ext);
            jo.put("is_use_star", is_use_star);
            jo.put("is_diamonds", is_diamonds);
            // The reply is parsed into BuyEntity, the same type getTradePayInfo returns.
            return apiHttpClient.postNewSync(URL_TRADE_NEW, jo, new TypeToken<ApiResponseEntity<BuyEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 购买成功信息
     *
     * @param pid           推荐用户ID
     * @param type          分享还是什么
     * @param payment_order 订单id
     * @return
     */
    @Override
    public ApiResponseEntity<BuySuccessEntity> getBuySeccessInfo(int pid, int type, String payment_order) {
        JSONObject jo = new JSONObject();
        try {
            // payment_order is sent under the key order_id.
            jo.put("order_id", payment_order);
            return apiHttpClient.postNewSync(URL_BUYSUCCESS_NEW, jo, new TypeToken<ApiResponseEntity<BuySuccessEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }



    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    @Override
    public ApiResponseEntity tradeCancel(String orderId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", orderId);
            return apiHttpClient.postNewSync(TRADE_CANCEL_NEW, jo, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 确定收货
     *
     * @param orderId
     * @return
     */
    @Override
    public ApiResponseEntity confirmReceive(String orderId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", orderId);
            return apiHttpClient.postNewSync(TRADE_CONFIRM_RECEIVE_NEW, jo, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }




    @Override
    public ApiResponseEntity<PayResultEntity> getPayResult(String pay_sn) {
        return null;
    }

    /**
     * 立即支付
     *
     * @param pay_type
     * @param pay_sn
     * @return
     */
    @Override
    public ApiResponseEntity<BuyEntity> getTradePayInfo(String pay_type, String pay_sn) {

        JSONObject jo = new JSONObject();
        try {
            // pay_type goes out as pay_way and pay_sn under its own name.
            jo.put("pay_way", pay_type);
            jo.put("pay_sn", pay_sn);
            return apiHttpClient.postNewSync(GET_TRADE_PAY_INFO_NEW, jo, new TypeToken<ApiResponseEntity<BuyEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 提交时间
     *
     * @param module_id
     * @param  module_number
     * @param  type
     * @return
     */
    @Override
    public ApiResponseEntity<ModifyTuanEntity> modifyTuan(int module_id, int module_number, int type) {

        JSONObject jo = new JSONObject();
        try {
            // module_id is sent as p_id and module_number as number; p_id and type are the same
            // keys getTuanTime sends.
            jo.put("p_id", module_id);
            jo.put("number", module_number);
            jo.put("type", type);
            return apiHttpClient.postNewSync(MODIFY_TUAN, jo, new TypeToken<ApiResponseEntity<ModifyTuanEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取团时间
     *
     * @param module_id
     * @param  type
     * @return
     */
    @Override
    public ApiResponseEntity<LeagueTimeEntity> getTuanTime(int module_id, int type) {

        JSONObject jo = new JSONObject();
        try {
            jo.put("p_id", module_id);
            jo.put("type", type);
            return apiHttpClient.postNewSync(GET_TUAN_TIME, jo, new TypeToken<ApiResponseEntity<LeagueTimeEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
