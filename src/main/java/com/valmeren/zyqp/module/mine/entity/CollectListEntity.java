/*
 * A read-only page of collected goods: a page count plus a list of DataBean rows, exposed through
 * getters only.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

/**
 * One page of the member's collected goods (/api/member/collect_rows); total is the page count.
 */
public class CollectListEntity {
    private int total;
    /**
     * getList returns this field itself, so changes to the returned list change the entity, and a
     * null field comes back as null.
     */
    private List<DataBean> list;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        private int goods_id;
        private String goods_name;
        private String goods_image;
        private float goods_price;
        /**
         * shopping_currency is a float kept beside goods_price as a separate amount on each row;
         * both floats hold decimals only approximately.
         */
        private float shopping_currency;
        private int goods_salenum;
        /**
         * goods_type and h_id match the same-named fields of HistoryListEntity.DataBean and
         * CollectListBean.DataBean, so a row maps across to either one field for field.
         */
        private int goods_type;
        private int h_id;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public float getShopping_currency() {
            return shopping_currency;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getH_id() {
            return h_id;
        }
    }
}
