/*
 * Read-only holder for a list of goods rows; each row carries display texts and two integer
 * counts, and neither class has setters, so callers only read what was put into the fields from
 * outside.
 */
package com.valmeren.zyqp.module.shop.entity;

import java.util.List;

/**
 * Goods recommended after a withdrawal (cash/withdraw_success_goods), with first-group prize and stock.
 */
public class WithdrawPrizeResultGoodsEntity {
    /**
     * Has no initializer, so it stays null unless filled; check before iterating.
     */
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        private String goods_image;
        private String goods_price;
        private String goods_name;
        private String info;
        private String prize;
        private String title_img;
        /**
         * Ints, so an absent count reads as 0, not null.
         */
        private int goods_salenum;
        private int goods_storage;

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getInfo() {
            return info;
        }

        public String getPrize() {
            return prize;
        }

        public String getTitle_img() {
            return title_img;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public int getGoods_storage() {
            return goods_storage;
        }
    }
}
