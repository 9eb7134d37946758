/*
 * Read-only goods item of a category list: name, price, sales count and image url.
 */
package com.valmeren.zyqp.module.category.entity;

/**
 * One goods item of CategoryListEntity.goods_list.
 */
public class CategoryListDataBean {
    private String goods_name;
    /**
     * Held as a float, so an amount such as 0.1 is stored only approximately.
     */
    private float goods_price;
    private int goods_salenum;
    private String goods_image_url;

    public String getGoods_name() {
        return goods_name;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
