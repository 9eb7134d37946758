/*
 * Plain holder of four payment values under snake_case names: the pay price as a String, a pay
 * serial, an int order type and a group id, each with a getter and setter. Nothing is computed or
 * checked, and fields start as null or zero.
 */
package com.valmeren.zyqp.module.trade.bean;

public class TradePayH5Bean {
    private String goods_pay_price;
    private String pay_sn;
    private int order_type;
    private String group_id;

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
