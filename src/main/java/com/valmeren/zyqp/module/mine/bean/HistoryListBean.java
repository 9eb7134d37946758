/*
 * Holds a list of goods history entries with a total count, and each entry is a nested DataBean of
 * plain values. Only the list is exposed through a getter. That getter hands back the stored
 * reference itself, so changes a caller makes to the list show in this object.
 */
package com.valmeren.zyqp.module.mine.bean;

import java.util.List;

public class HistoryListBean {

    private int total;
    /**
     * Stays null until assigned, so callers of getLists get null when no list was set.
     */
    private List<DataBean> lists;

    public List<DataBean> getLists() {
        return lists;
    }

    /**
     * One entry: goodsId and h_id are separate int fields with their own accessors. The icon and
     * price values are floats, while the sale and type values are ints.
     */
    public static class DataBean {

        private int goodsId;
        private String goodsImg;
        private String goodsTitle;
        private float goodsIconInfo;
        private int goodsSaleInfo;
        private float goodsPrice;
        private int goods_type;
        private int h_id;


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

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public float getGoodsIconInfo() {
            return goodsIconInfo;
        }

        public void setGoodsIconInfo(float goodsIconInfo) {
            this.goodsIconInfo = goodsIconInfo;
        }

        public int getGoodsSaleInfo() {
            return goodsSaleInfo;
        }

        public void setGoodsSaleInfo(int goodsSaleInfo) {
            this.goodsSaleInfo = goodsSaleInfo;
        }

        public float getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(float goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
