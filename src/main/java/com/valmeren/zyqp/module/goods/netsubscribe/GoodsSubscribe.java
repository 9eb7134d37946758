/*
 * Static helpers that build a fresh HttpMethods client per call. goodsDetail hands its request to
 * the shared toSubscribe helper together with the success/fault subscriber.
 */
package com.valmeren.zyqp.module.goods.netsubscribe;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.MiniProEntity;
import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

import io.reactivex.Observable;

public class GoodsSubscribe extends BaseSubscribe {
    public static void goodsDetail(int goodsId, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods()
                .getHttpApi()
                .goodsDetail(goodsId),onSuccessAndFaultSub);
    }

    /**
     * Unlike goodsDetail, this only builds the Observable and returns it unsubscribed, so the
     * caller decides when to subscribe and on which scheduler.
     */
    public static Observable<ApiResponseEntity<MiniProEntity>> getQrCode(int goodsId, int isDaiKanjia){
        return new HttpMethods().getHttpApi().getQrCode(goodsId, isDaiKanjia);
    }
}
