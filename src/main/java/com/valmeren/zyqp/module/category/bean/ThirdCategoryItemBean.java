/*
 * Holds the data for one goods row in ThirdCategoryListAdapter: image address, description, sold
 * count, sale price and market price. The adapter reads each getter once per bind.
 */
package com.valmeren.zyqp.module.category.bean;

public class ThirdCategoryItemBean {
    private String goodsDesc;
    /**
     * The adapter formats this as an integer through its %d label.
     */
    private int saleCount;
    private String goodsImgUr;
    /**
     * Prices are floats, so the adapter prints them in float form, not as fixed two-decimal money
     * amounts.
     */
    private float price;
    private float marketPrice;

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

    public String getGoodsImgUr() {
        return goodsImgUr;
    }

    public void setGoodsImgUr(String goodsImgUr) {
        this.goodsImgUr = goodsImgUr;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }
}
