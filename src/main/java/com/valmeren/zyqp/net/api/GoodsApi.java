/*
 * Declares a goods detail lookup by string id, and a collect call by int id that returns an
 * untyped response.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.goods.entity.GoodsEntity;

public interface GoodsApi {

    ApiResponseEntity<GoodsEntity> getGoodsInfo(String id);

    ApiResponseEntity goodsCollect(int goodsId);
}
