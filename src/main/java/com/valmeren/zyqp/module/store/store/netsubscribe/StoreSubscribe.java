/*
 * Static helpers that build a request on a new HttpMethods API handle and hand it, with the
 * caller's success/fault subscriber, to the inherited toSubscribe.
 */
package com.valmeren.zyqp.module.store.store.netsubscribe;

import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

public class StoreSubscribe extends BaseSubscribe {

    /*
     * 推荐商品
     */
    public static void getRecommendGoods(int page, OnSuccessAndFaultSub subscriber) {
        // page picks which page of recommended goods is requested.
        StoreSubscribe.toSubscribe(new HttpMethods().getHttpApi().shopReCommend(page), subscriber);
    }

    public static void getStoreCenterData(OnSuccessAndFaultSub subscriber) {
        StoreSubscribe.toSubscribe(new HttpMethods().getHttpApi().getStoreCenterData(), subscriber);
    }
}
