/*
 * Mutable holder for one recommended goods entry: ids, a link, a description, a sales count,
 * current and previous prices and a title image, each with a plain getter and setter and no
 * validation.
 */
package com.valmeren.zyqp.module.shoppingcart.databean;

public class RecommendGoodsDataBean {
    private int goods_type;
    private int h_id;
    private int goodsId;
    private String goodsUrl;
    private String goodsDesc;
    private int saleCount;
    /**
     * Prices are kept as text, so any arithmetic or comparison on them needs parsing first.
     */
    private String goodsPrice;
    /**
     * Stored as its own string beside goodsPrice. Nothing here relates the two values or checks
     * that one is higher than the other.
     */
    private String oldGoodsPrice;
    private String titleImage;

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getH_id() {
        return h_id;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOldGoodsPrice() {
        return oldGoodsPrice;
    }

    public void setOldGoodsPrice(String oldGoodsPrice) {
        this.oldGoodsPrice = oldGoodsPrice;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }
}
