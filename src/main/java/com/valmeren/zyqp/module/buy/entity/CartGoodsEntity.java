/*
 * Read-only goods line: name, chosen spec, price kept as text, count, image url, and a list of
 * extra info strings.
 */
package com.valmeren.zyqp.module.buy.entity;

import java.util.List;

/**
 * The goods line of BuyInfoEntity.goods_info.
 */
public class CartGoodsEntity {
    private String goods_name;
    private String goods_spec;
    private String goods_price;
    /**
     * Integer rather than int, so an absent count stays null, and unboxing it without a check
     * would throw.
     */
    private Integer goods_num;
    private String goods_image_url;
    private List<String> info;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public Integer getGoods_num() {
        return goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public List<String> getInfo() {
        return info;
    }
}
