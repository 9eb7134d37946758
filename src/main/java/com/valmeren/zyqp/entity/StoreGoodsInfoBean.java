/*
 * Holds one titled block of goods: a title, a jump_url and a list of GoodInfo items, each with id,
 * name, image, price text, info and has_stock. All are read through getters only.
 */
package com.valmeren.zyqp.entity;

import java.util.List;

/**
 * One titled block of recommended store goods.
 */
public class StoreGoodsInfoBean {

    private String title;
    private String jump_url;
    /**
     * Has no initializer and nothing in the class sets it, so it stays null until something
     * outside fills it.
     */
    private List<GoodInfo> list;

    public String getTitle() {
        return title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public List<GoodInfo> getList() {
        return list;
    }

    public static class GoodInfo {
        private int goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * Kept as text rather than a number, so any arithmetic on the price must parse it first.
         */
        private String goods_price;
        private String info;
        private int has_stock;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getInfo() {
            return info;
        }

        public int getHas_stock() {
            return has_stock;
        }
    }
}
