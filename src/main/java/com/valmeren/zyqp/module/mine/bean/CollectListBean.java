/*
 * A plain mutable holder for collected goods rows. The outer class holds no state and only scopes
 * the nested DataBean, whose fields are filled one at a time through setters and read back through
 * getters.
 */
package com.valmeren.zyqp.module.mine.bean;

/**
 * Local model of the collect (favourites) list.
 */
public class CollectListBean {

    /**
     * One collected goods row.
     */
    public static class DataBean {
        private int goodsId;
        private String goodsImg;
        private String goodsTitle;
        /**
         * Both goodsIconInfo and goodsPrice are floats, so a value such as 9.9 is stored only
         * approximately; format it for display and avoid exact equality checks.
         */
        private float goodsIconInfo;
        /**
         * An int count, kept separate from the price fields.
         */
        private int goodsSaleInfo;
        private float goodsPrice;
        /**
         * goods_type and h_id keep snake_case in both the field and the accessor names, unlike the
         * other fields, so callers use getGoods_type and getH_id.
         */
        private int goods_type;
        private int h_id;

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
    }
}
