/*
 * Read-only form of an order detail, split into three nested classes for the order, the group-buy
 * state and the delivery, with the latest trace step nested under delivery. No class here has
 * setters, so readers walk getOrder, getTuan and getDeliver and must check each level for null.
 * Field names and types match TradeDetailsBean except for order_status_desc.
 */
package com.valmeren.zyqp.module.trade.entity;

import java.util.List;

/**
 * Order detail: the order itself, its group (tuan) state and its delivery.
 */
public class TradeDetailsEntity {

    /**
     * Each part stays null if never filled, so getDeliver().getDeliver_info() can throw
     * NullPointerException at either step without checks.
     */
    private OrderBean order;
    private TuanDataBean tuan;
    private DeliverDataBean deliver;

    public OrderBean getOrder() {
        return order;
    }

    public TuanDataBean getTuan() {
        return tuan;
    }

    public DeliverDataBean getDeliver() {
        return deliver;
    }

    public static class OrderBean {
        private int order_id;
        private String order_sn;
        /**
         * A plain int; this class defines and checks no allowed values.
         */
        private int order_state;
        private String order_status_desc;
        private String store_name;
        private int goods_id;
        private int p_id;
        private String goods_name;
        private String goods_image;
        private String goods_spec;
        /**
         * A float keeps a binary approximation: 19.9f is about 19.8999996, so amounts should be
         * formatted to two decimals for display rather than compared exactly.
         */
        private float goods_price;
        private int goods_num;
        private float marketprice;
        private float total;
        private float shipping_fee;
        private float pay_amount;
        /**
         * An int, so a voucher cannot carry fractions; mixed with the float amounts it is promoted
         * to float.
         */
        private int voucher_price;
        private float newcomer_price;
        private String pay_way;
        /**
         * Int seconds overflow if multiplied by 1000 in int arithmetic; use 1000L, as in
         * 1,600,000,000 * 1000L = 1,600,000,000,000.
         */
        private int add_time;
        private int tuan_time;
        private int shipping_time;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_state() {
            return order_state;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getP_id() {
            return p_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public float getMarketprice() {
            return marketprice;
        }

        public float getTotal() {
            return total;
        }

        public float getShipping_fee() {
            return shipping_fee;
        }

        public float getPay_amount() {
            return pay_amount;
        }

        public int getVoucher_price() {
            return voucher_price;
        }

        public float getNewcomer_price() {
            return newcomer_price;
        }

        public String getPay_way() {
            return pay_way;
        }

        public int getAdd_time() {
            return add_time;
        }

        public int getTuan_time() {
            return tuan_time;
        }

        public int getShipping_time() {
            return shipping_time;
        }
    }

    public static class TuanDataBean {
        /**
         * Reads 0 if never filled, which cannot be told apart from an explicit zero.
         */
        private int need_num;
        /**
         * Null when not filled; otherwise the getter hands out the list itself, not a copy, so
         * changes by a caller show to every reader.
         */
        private List<String> headimgs;
        private int state;

        public int getNeed_num() {
            return need_num;
        }

        public List<String> getHeadimgs() {
            return headimgs;
        }

        public int getState() {
            return state;
        }
    }

    public static class DeliverDataBean {
        private String address;
        private String receive_name;
        private String receive_phone;
        private String e_name;
        private String e_code;
        /**
         * Nested one level deeper than the other delivery fields, and may be null on its own.
         */
        private DeliverInfoDataBean deliver_info;

        public String getAddress() {
            return address;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getReceive_phone() {
            return receive_phone;
        }

        public String getE_name() {
            return e_name;
        }

        public String getE_code() {
            return e_code;
        }

        public DeliverInfoDataBean getDeliver_info() {
            return deliver_info;
        }
    }

    public static class DeliverInfoDataBean {
        private String content;
        /**
         * Plain text; nothing here parses it.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
