/*
 * Declares the buy and order calls: tuan changes and timing, buy info, order saving, payment info
 * and results, order lists and details, express tracking, cancellation, comments and receipt
 * confirmation. Most calls after the buy step are keyed by the order number string, while the buy
 * calls take numeric ids.
 */
package com.valmeren.zyqp.net.api;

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

public interface TradeApi {

    ApiResponseEntity<ModifyTuanEntity> modifyTuan(int orderId, int tuanId, int goodsId);

    ApiResponseEntity<LeagueTimeEntity> getTuanTime(int goodsId, int tuanId);

    ApiResponseEntity<BuyInfoEntity> getBuyInfo(int goodsId, int goodsSpecId, int quantity, int addressId, int couponId, int shippingType, int activityId, int tuanId, int channel_id, String remark);

    /**
     * The first nine arguments match getBuyInfo in the same order, but payType is inserted before
     * remark. Because nearly all arguments are ints, a value passed in the wrong position still
     * compiles.
     */
    ApiResponseEntity<BuyEntity> saveTrade(int goodsId, int goodsSpecId, int quantity, int addressId, int couponId, int shippingType, int activityId, int tuanId, int channel_id, int payType, String remark, int shipping_methods, String extra, int source, int isBuyNow);

    ApiResponseEntity<BuySuccessEntity> getBuySeccessInfo(int paytype, int orderId, String orderNo);

    ApiResponseEntity<TradeListItemEntity> ordersList(int page, int pageSize, int type);

    /**
     * payType is a String here but an int in saveTrade and getBuySeccessInfo.
     */
    ApiResponseEntity<BuyEntity> getTradePayInfo(String orderNo, String payType);

    ApiResponseEntity<PayResultEntity> getPayResult(String orderNo);


    ApiResponseEntity<TradeDetailsEntity> tradeDetail(String orderNo);

    ApiResponseEntity<ExpressDetailEntity> expressDetail(String orderNo);

    ApiResponseEntity tradeCancel(String orderNo);

    ApiResponseEntity tradeComment(TradeCommentEntity tradeCommentEntity);

    ApiResponseEntity confirmReceive(String orderNo);


}
