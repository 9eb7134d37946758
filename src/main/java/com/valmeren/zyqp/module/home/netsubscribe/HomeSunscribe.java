/*
 * Two static shop-application requests: one fetches the details already submitted, the other
 * submits them. Each hands its call to BaseSubscribe.toSubscribe together with the caller's
 * OnSuccessAndFaultSub, which receives the answer.
 */
package com.valmeren.zyqp.module.home.netsubscribe;

import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

/**
 * 申请开店接口集
 */
public class HomeSunscribe extends BaseSubscribe {

    //申请开店：已提交的信息
    public static void getApplyShopInfo(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().getApplyShopInfo(), onSuccessAndFaultSub);
    }

    //申请开店：提交信息
    public static void applyShopInfoSubmit(String name, String nickName, String contact, String shopName, String shopAddress, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        // The five strings are passed on positionally, so swapping two callers' arguments sends
        // them under the wrong fields.
        toSubscribe(new HttpMethods().getHttpApi().applyShopInfoSubmit(name, nickName, contact, shopName, shopAddress), onSuccessAndFaultSub);
    }
}
