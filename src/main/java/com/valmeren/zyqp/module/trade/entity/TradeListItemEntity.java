/*
 * Read-only page of order summaries: a count plus a list of rows, each with order identity, state,
 * goods and amount fields, all exposed through getters only.
 */
package com.valmeren.zyqp.module.trade.entity;

import java.util.List;

/**
 * One page of orders; total is the page count.
 */
public class TradeListItemEntity {

    /**
     * An int, so a missing value reads as 0.
     */
    private int total;
    /**
     * May be null or empty; check before iterating.
     */
    private List<DataBean> list;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * A String here but an int in TradeDetailsEntity.OrderBean, so handing it on needs
         * Integer.parseInt, which throws NumberFormatException on non-numeric or empty text.
         */
        private String order_id;
        private String store_name;
        private int order_state;
        private String order_status_desc;
        private String goods_image;
        private String goods_name;
        private String goods_spec;
        private int goods_num;
        private int goods_id;
        private int p_id;
        private float goods_price;
        /**
         * Named goods_marketprice here and marketprice in the detail classes; code mapping between
         * them must pair these fields by hand.
         */
        private float goods_marketprice;
        private float pay_amount;
        private float shipping_fee;
        /**
         * A separate value from pay_amount; nothing here relates the two or derives either from
         * price, count or shipping.
         */
        private float order_amount;
        private float newcomer_price;

        public String getOrder_id() {
            return order_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getOrder_state() {
            return order_state;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getP_id() {
            return p_id;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public float getGoods_marketprice() {
            return goods_marketprice;
        }

        public float getPay_amount() {
            return pay_amount;
        }

        public float getShipping_fee() {
            return shipping_fee;
        }

        public float getOrder_amount() {
            return order_amount;
        }

        public float getNewcomer_price() {
            return newcomer_price;
        }
    }
}
