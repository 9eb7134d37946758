/*
 * Holds the two amounts a cart calculation returns, each with a getter and setter. Both are
 * floats, so cent values may not be stored exactly.
 */
package com.valmeren.zyqp.module.shoppingcart.entity;

/**
 * Description: 购物车计算后 返回的 bean类
 * 所需要数据 总价格和优惠金额
 **/
public class ShoppingCartCalcEntity {

    private float total_price;
    private float total_promotion;

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getTotal_promotion() {
        return total_promotion;
    }

    public void setTotal_promotion(float total_promotion) {
        this.total_promotion = total_promotion;
    }


}
