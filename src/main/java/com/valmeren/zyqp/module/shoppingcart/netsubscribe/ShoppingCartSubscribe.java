/*
 * Static entry points for the cart, checkout, recommendation and payment requests. Each method
 * builds a fresh HttpMethods, takes the matching call from its HTTP API and hands that call, with
 * the caller's OnSuccessAndFaultSub, to the inherited toSubscribe. Results reach the caller only
 * through that callback; none of these methods returns a value or keeps state between calls. The
 * checkout methods differ mainly in how many order options they forward.
 */
package com.valmeren.zyqp.module.shoppingcart.netsubscribe;

import com.valmeren.zyqp.module.category.interactor.BaseSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

public class ShoppingCartSubscribe extends BaseSubscribe {

    public static void getData(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().getShoppingCartList(), onSuccessAndFaultSub);
    }

    public static void clearInvalidGoods(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().clearInvalidGoods(), onSuccessAndFaultSub);
    }

    /**
     * Forwards the goods id and the new count unchanged; no range check is done here, so zero or
     * negative counts reach the API as given.
     */
    public static void updateGoodsCount(int goods_id, int count, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().updateGoodsCount(goods_id, count), onSuccessAndFaultSub);
    }

    /**
     * The ids travel as one string, so the caller must already have joined several ids into the
     * form the API expects.
     */
    public static void deleteGoods(String goods_ids, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().deleteGoods(goods_ids), onSuccessAndFaultSub);
    }

    /**
     * Marks the listed goods selected or unselected; is_select is passed through untouched.
     */
    public static void selectGoods(String goods_ids, int is_select, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().selectGoods(goods_ids, is_select), onSuccessAndFaultSub);
    }

    public static void calculateTotalMoney(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().calculateTotalMoney(), onSuccessAndFaultSub);
    }

    public static void cartConfirm(OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().cartConfirm(), onSuccessAndFaultSub);
    }

    /**
     * Shorter submit overload that sends no balance or points options; use the overload below when
     * those apply.
     */
    public static void submitTrade(int address_id, int shipment_type_id, int coupon_id, int payment_type_id, int invoice_id, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().submitTrade(address_id, shipment_type_id, coupon_id, payment_type_id, invoice_id), onSuccessAndFaultSub);
    }

    /**
     * Same as the overload above, plus balance_type, use_balance and use_score, which are sent in
     * that order after invoice_id.
     */
    public static void submitTrade(int address_id, int shipment_type_id, int coupon_id, int payment_type_id, int invoice_id,
                                   int balance_type, int use_balance, int use_score, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().submitTrade(address_id, shipment_type_id, coupon_id, payment_type_id, invoice_id,
                balance_type, use_balance, use_score), onSuccessAndFaultSub);
    }

    public static void getRecommendGoods(int page, int perPage, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        // The second argument sent is always 10 whatever the caller passes; the caller's perPage
        // goes in the third position.
        toSubscribe(new HttpMethods().getHttpApi().getRecommendGoods(page,10,perPage), onSuccessAndFaultSub);
    }

    public static void payNow(String orderId, String order_no, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().payNow(orderId, order_no), onSuccessAndFaultSub);
    }

    /**
     * Confirms one goods item by goods id and sku id instead of the whole cart.
     */
    public static void singleConfirm(int goods_id, int sku_id, int goods_count, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().singleConfirm(goods_id, sku_id, goods_count), onSuccessAndFaultSub);
    }

    /**
     * Takes the same eight option ids as the longer submitTrade overload and forwards them in the
     * same order.
     */
    public static void reconfirm(int address_id, int shipment_type_id, int coupon_id, int payment_type_id, int invoice_id,
                                 int balance_type, int use_balance, int use_score, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().reconfirm(address_id, shipment_type_id, coupon_id, payment_type_id, invoice_id,
                balance_type, use_balance, use_score), onSuccessAndFaultSub);
    }

    /**
     * Extends reconfirm's eight options with group_id, goods_id, goods_count and sku_group, all
     * appended after use_score.
     */
    public static void pintuanReconfirm(int address_id, int shipment_type_id, int coupon_id, int payment_type_id, int invoice_id,
                                        int balance_type, int use_balance, int use_score, int group_id,
                                        int goods_id, int goods_count, String sku_group, OnSuccessAndFaultSub onSuccessAndFaultSub) {
        toSubscribe(new HttpMethods().getHttpApi().pintuanReconfirm(address_id, shipment_type_id, coupon_id, payment_type_id, invoice_id,
                balance_type, use_balance, use_score, group_id, goods_id, goods_count, sku_group), onSuccessAndFaultSub);
    }
}
