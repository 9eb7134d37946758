/*
 * Carries checkout details for a purchase: money amounts, int flags, usable and unusable coupon
 * lists, goods and address objects and a Switchs block. They are exposed through getters and
 * setters alone, with no logic or validation. Fields use snake_case names, so renaming one would
 * change any name-based mapping that fills it. Most amounts are text while store_goods_total is a
 * float, so callers parse the strings before doing arithmetic.
 */
package com.valmeren.zyqp.module.buy.entity;

import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;

import java.util.ArrayList;

public class BuyInfoEntity{

    /**
     * Amounts here are Strings, so their format is whatever the setter received; nothing checks
     * that they parse as numbers.
     */
    private String goods_amount;//商品金额
    private int is_shopper;//是否有购物卡

    private String shop_profit;//购物卡利润
    private String balance;//佣金余额
    private String pay_amount;//支付金额

    /**
     * The same Switchs type is also held by ConfirmBuyEntity and ReConfirmEntity.
     */
    private Switchs switchs;

    public Switchs getSwitchs() {
        return switchs;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setSwitchs(Switchs switchs) {
        this.switchs = switchs;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Both getters hand back the stored list itself, so a caller that edits it changes this
     * entity's state; either list stays null until set.
     */
    private ArrayList<DiscountDataBean> voucher_list_usable;//可使用优惠券
    private ArrayList<DiscountDataBean> voucher_list_unusable;//不可使用优惠券

    public ArrayList<DiscountDataBean> getVoucher_list_usable() {
        return voucher_list_usable;
    }

    public void setVoucher_list_usable(ArrayList<DiscountDataBean> voucher_list_usable) {
        this.voucher_list_usable = voucher_list_usable;
    }

    public ArrayList<DiscountDataBean> getVoucher_list_unusable() {
        return voucher_list_unusable;
    }

    public void setVoucher_list_unusable(ArrayList<DiscountDataBean> voucher_list_unusable) {
        this.voucher_list_unusable = voucher_list_unusable;
    }

    /**
     * Flags in this class are plain ints; no value is checked or interpreted here, and each reads
     * 0 when never set.
     */
    private int is_available_star;//是否参与拼星
    private String star_mes;//拼星提示信息

    public int getIs_available_star() {
        return is_available_star;
    }

    public void setIs_available_star(int is_available_star) {
        this.is_available_star = is_available_star;
    }

    public String getStar_mes() {
        return star_mes;
    }

    public void setStar_mes(String star_mes) {
        this.star_mes = star_mes;
    }


    private int is_need_offer;//是否需要特殊报价

    private int is_need_address;//是否需要地址

    public int getIs_need_offer() {
        return is_need_offer;
    }

    public void setIs_need_offer(int is_need_offer) {
        this.is_need_offer = is_need_offer;
    }

    public int getIs_need_address() {
        return is_need_address;
    }

    public void setIs_need_address(int is_need_address) {
        this.is_need_address = is_need_address;
    }

    /**
     * Float total kept apart from the String goods_amount that carries the same label; the two are
     * set independently and nothing keeps them equal.
     */
    private float store_goods_total;//商品金额

    public float getStore_goods_total() {
        return store_goods_total;
    }

    public void setStore_goods_total(float store_goods_total) {
        this.store_goods_total = store_goods_total;
    }

    private String store_name;
    /**
     * goods_info and address_info are stored by reference and stay null until a setter runs.
     */
    private CartGoodsEntity goods_info;//商品信息

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public CartGoodsEntity getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(CartGoodsEntity goods_info) {
        this.goods_info = goods_info;
    }

    private AddressEntity address_info;//地址信息

    public AddressEntity getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressEntity address_info) {
        this.address_info = address_info;
    }

    public int getIs_shopper() {
        return is_shopper;
    }

    public void setIs_shopper(int is_shopper) {
        this.is_shopper = is_shopper;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getShop_profit() {
        return shop_profit;
    }

    public void setShop_profit(String shop_profit) {
        this.shop_profit = shop_profit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
