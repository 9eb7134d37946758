/*
 * Holds the order-confirmation data: store cart groups reused from the shopping cart entity,
 * several money totals kept as text, a list of title and value rows, a Switchs block, an address,
 * and coupons split into usable and unusable. Only getters and setters act on it, so every total
 * arrives ready-made and nothing here recomputes pay_amount from the parts. ReConfirmEntity reuses
 * the inner amount row type for its own list.
 */
package com.valmeren.zyqp.module.buy.entity;

import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;

import java.util.ArrayList;
import java.util.List;

public class ConfirmBuyEntity{


    /**
     * Items are typed with ShoppingCartEntity.ValidDataBean, so a change to that class changes
     * what this list can hold.
     */
    private List<ShoppingCartEntity.ValidDataBean> store_cart_list;//商品列表


    /**
     * is_diamonds and is_use are int flags with no values checked here; both default to 0 when
     * never set.
     */
    private int is_diamonds;
    private String diamonds_msg;//钻石提示信息
    private int is_use;


    /**
     * Each amount is a String, so adding them up needs parsing first; the class itself keeps no
     * relation between the goods, freight, discount and pay amounts.
     */
    private String goods_amount;//商品总金额
    private String pay_amount;//支付金额
    private String freight_amount;//运费

    private String goods_original_amount;//购物车总额度商品总金额(原来的总金额)

    private String single_common_amount;//单品总额(原来的单品总额)

    private String balance_discount;//佣金抵用

    /**
     * Each entry is a title and value pair; the getter returns the stored list itself, so callers
     * can change its contents.
     */
    private ArrayList<amount> amount_array;//合计金额列表

    private Switchs switchs;

    public Switchs getSwitchs() {
        return switchs;
    }

    public ArrayList<amount> getAmount_array() {
        return amount_array;
    }

    public void setAmount_array(ArrayList<amount> amount_array) {
        this.amount_array = amount_array;
    }

    public void setSwitchs(Switchs switchs) {
        this.switchs = switchs;
    }

    public List<ShoppingCartEntity.ValidDataBean> getStore_cart_list() {
        return store_cart_list;
    }

    public void setStore_cart_list(List<ShoppingCartEntity.ValidDataBean> store_cart_list) {
        this.store_cart_list = store_cart_list;
    }

    public int getIs_diamonds() {
        return is_diamonds;
    }

    public void setIs_diamonds(int is_diamonds) {
        this.is_diamonds = is_diamonds;
    }

    public String getDiamonds_msg() {
        return diamonds_msg;
    }

    public void setDiamonds_msg(String diamonds_msg) {
        this.diamonds_msg = diamonds_msg;
    }

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    /**
     * Stays null until set; the getter returns the same object, not a copy.
     */
    private AddressEntity address_info;


    private ArrayList<DiscountDataBean> voucher_list_usable;//可使用优惠券
    private ArrayList<DiscountDataBean> voucher_list_unusable;//不可使用优惠券

    public AddressEntity getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressEntity address_info) {
        this.address_info = address_info;
    }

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

    private int is_shopper;

    public int getIs_shopper() {
        return is_shopper;
    }

    public void setIs_shopper(int is_shopper) {
        this.is_shopper = is_shopper;
    }

    public String getGoods_original_amount() {
        return goods_original_amount;
    }

    public void setGoods_original_amount(String goods_original_amount) {
        this.goods_original_amount = goods_original_amount;
    }

    public String getSingle_common_amount() {
        return single_common_amount;
    }

    public void setSingle_common_amount(String single_common_amount) {
        this.single_common_amount = single_common_amount;
    }

    public String getBalance_discount() {
        return balance_discount;
    }

    public void setBalance_discount(String balance_discount) {
        this.balance_discount = balance_discount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }


    /**
     * Non-static inner class: each instance keeps a reference to an enclosing ConfirmBuyEntity,
     * and creating one with new needs such an instance, as in outer.new amount().
     */
    public class amount{

        private String title;

        /**
         * Value is text, so a row can hold any string alongside its title; nothing here checks
         * that it is numeric.
         */
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
