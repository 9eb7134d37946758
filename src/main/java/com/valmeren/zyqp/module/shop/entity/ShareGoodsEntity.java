/*
 * Holds one goods item's ids, texts, prices and sales count, each exposed by a getter. Money
 * values (price, market price, commission) are Strings while goods_salenum is an int, so no
 * arithmetic or formatting happens here. The same type is used for the card list inside
 * ShopFragmentDataEntity.
 */
package com.valmeren.zyqp.module.shop.entity;

/**
 * A goods item offered for sharing or recommended (shop centre cards, api/shop/share_goods,
 * recommend lists).
 */
public class ShareGoodsEntity {
    private int goods_id;
    private int goods_type;
    private int h_id;
    private String goods_name;
    private String goods_image;
    private String goods_desc;
    private String goods_price;
    private String goods_marketprice;
    private String goods_commis;
    private int goods_salenum;
    private String title_img;
    private String path;

    public int getGoods_id() {
        return goods_id;
    }

    /**
     * goods_id is the only field with a setter, so it alone can be changed after the object is
     * filled.
     */
    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public int getH_id() {
        return h_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_commis() {
        return goods_commis;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getPath() {
        return path;
    }
}
