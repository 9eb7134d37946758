/*
 * Declares the prize and activity calls: a combined info lookup, a prize info lookup, a paged list
 * filtered by type, a detail lookup by config id, an exchange and a read marker.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeDetailEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeListItemEntity;

public interface PrizeApi {

    ApiResponseEntity<ActivityEntity> getPrizeAndActivityInfo();

    ApiResponseEntity<PrizeInfoEntity> getPrizeInfo();

    ApiResponseEntity<PrizeListItemEntity> getPrizeList(int page, int pageSize, int type);

    ApiResponseEntity<PrizeDetailEntity> prizeDetail(int config_id);

    /**
     * Exchange and read marking return untyped responses with no payload.
     */
    ApiResponseEntity exchangePrize(int valueA, int valueB, int pId);

    ApiResponseEntity markPrizeRead(int id);
}
