/*
 * Wraps the goods detail block: its goods type, whether the user has favourited it, and its image
 * urls.
 */
package com.valmeren.zyqp.module.goods.entity;

import java.util.List;

/**
 * Goods detail: the goods info block with its images and favourite flag.
 */
public class GoodsEntity {

    private GoodsInfoBean goods_info;

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public static class GoodsInfoBean {
        private int goods_type;
        private boolean is_fav;
        private List<String> goods_image;

        public int getGoods_type() {
            return goods_type;
        }

        /**
         * The boolean getter keeps the full field name after the is prefix, hence isIs_fav.
         */
        public boolean isIs_fav() {
            return is_fav;
        }

        public List<String> getGoods_image() {
            return goods_image;
        }
    }
}
