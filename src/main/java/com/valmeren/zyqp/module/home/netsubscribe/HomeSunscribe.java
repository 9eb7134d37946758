package com.valmeren.zyqp.module.home.netsubscribe;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.module.home.entity.ApplyShopInfoEntity;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

public class HomeSunscribe extends BaseSubscribe {

    /**
     * 获取申请店主信息
     */
    public static void getApplyShopInfo(OnSuccessAndFaultSub<ApiResponseEntity<ApplyShopInfoEntity>> onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().getApplyShopInfo(), onSuccessAndFaultSub);
    }

    /**
     * 提交申请店主信息
     */
    public static void applyShopInfoSubmit(String member_truename, String member_name, String contact, String shop_name,
                                           String shop_address, OnSuccessAndFaultSub<ApiResponseEntity> onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().applyShopInfoSubmit(member_truename, member_name, contact, shop_name,
                shop_address), onSuccessAndFaultSub);
    }
}
