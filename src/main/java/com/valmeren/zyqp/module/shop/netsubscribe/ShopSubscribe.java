/*
 * Wraps shop, withdrawal, sharing, WeChat binding and voucher endpoints as static calls. Each
 * method creates a new HttpMethods, gets its API object and calls one endpoint with the caller's
 * arguments. It then passes that call and the caller's OnSuccessAndFaultSub to the inherited
 * toSubscribe. The methods share no state, so they can be called in any order.
 */
package com.valmeren.zyqp.module.shop.netsubscribe;

import android.text.TextUtils;

import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

/**
 * 我的商店接口集
 */
public class ShopSubscribe extends BaseSubscribe {

    //商店中心
    public static void shopCenter(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        // A fresh HttpMethods instance is built on every call; no API object is kept between
        // requests.
        toSubscribe(new HttpMethods().getHttpApi().shopCenter(), onSuccessAndFaultSub);
    }

    public static void withdrawIndex(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().withdrawIndex(), onSuccessAndFaultSub);
    }

    public static void getFilterContent(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().getFilterContent(), onSuccessAndFaultSub);
    }

    /**
     * The page and count are forwarded exactly as given, with no range check here, so paging rules
     * are left to the endpoint.
     */
    public static void withDrawSuccessGoods(int page, int count, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().withDrawSuccessGoods(page, count), onSuccessAndFaultSub);
    }

    //提现成功banner
    public static void withDrawSuccessBanner(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().withDrawSuccessBanner(), onSuccessAndFaultSub);
    }

    //空字符串参数按null提交
    public static void moreShare(int actId, int goodsId, int type, String verifyCode, String activityName, String activityImg, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        // TextUtils.isEmpty is true for both null and "", so both reach the API as null; for
        // example a verifyCode of "" becomes null, while "1234" passes through unchanged.
        verifyCode = TextUtils.isEmpty(verifyCode) ? null : verifyCode;
        activityName = TextUtils.isEmpty(activityName) ? null : activityName;
        activityImg = TextUtils.isEmpty(activityImg) ? null : activityImg;
        // actId, goodsId and type are primitive ints, so they are always sent; only the three
        // strings can end up null.
        toSubscribe(new HttpMethods().getHttpApi().moreShare(actId, goodsId, type, verifyCode, activityName, activityImg), onSuccessAndFaultSub);
    }

    //热门分享
    public static void hotShareActivityDetail(int activityId, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().hotShareActivityDetail(activityId), onSuccessAndFaultSub);
    }


    //商品分享信息
    public static void getGoodsShareInfo(int goodsId, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().getGoodsShareInfo(goodsId), onSuccessAndFaultSub);
    }


    public static void getInviteShopInfo(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().getInviteShopInfo(), onSuccessAndFaultSub);
    }

    //绑定微信
    public static void bindWechat(String code, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().bindWechat(code), onSuccessAndFaultSub);
    }

    //提现
    public static void cashWithdraw(String amount, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        // The amount stays a String and is not parsed or validated before the request.
        toSubscribe(new HttpMethods().getHttpApi().cashWithdraw(amount), onSuccessAndFaultSub);
    }

    //使用优惠券
    public static void voucherUse(String amount, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().voucherUse(amount), onSuccessAndFaultSub);
    }

    //检验优惠券
    public static void voucherVerify(String amount, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        // Takes the same kind of String amount as voucherUse and forwards it untouched.
        toSubscribe(new HttpMethods().getHttpApi().voucherVerify(amount), onSuccessAndFaultSub);
    }
}
