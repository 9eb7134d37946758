/*
 * Carries one goods item's share data as flat fields: ids, name, image URL, prices as strings, a
 * title, a QR path and type codes. Screens fill it through the setters. share_title has only a
 * getter, so it can only be filled by a parser, while newuser_price, qrPath and goods_type have
 * only setters and are never read back through this class.
 */
package com.valmeren.zyqp.entity;

/**
 * Goods share data, from H5 share links or built by the screens before sharing.
 */
public class GoodsShareBean {

    private int goods_id;
    private String goods_name;
    private String goods_image_url;
    /**
     * Prices are kept as text, exactly as given, so no rounding or formatting happens here.
     */
    private String goods_price;
    private String goods_marketprice;
    private String newuser_price;
    private String share_title;
    /**
     * Written only through setQrPath; this class has no getter for it.
     */
    private String qrPath;
    /**
     * Set only through setGoods_type and not readable here, unlike type, which has a getter and a
     * setter.
     */
    private int goods_type;
    private int type;
    private int p_id;
    private int h_id;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    public void setNewuser_price(String newuser_price) {
        this.newuser_price = newuser_price;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setQrPath(String qrPath) {
        this.qrPath = qrPath;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public int getH_id() {
        return h_id;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }
}
