/*
 * Builds the shop-share request from a new HttpMethods API and hands it, with the caller's
 * subscriber, to BaseSubscribe.toSubscribe.
 */
package com.valmeren.zyqp.module.mine.netsubscribe;

import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

public class MineSubscribe extends BaseSubscribe {

    /**
     * 推荐给好友
     */
    public static void getShopShare(OnSuccessAndFaultSub subCategroy) {
        toSubscribe(new HttpMethods().getHttpApi().getShopShare(), subCategroy);
    }
}
