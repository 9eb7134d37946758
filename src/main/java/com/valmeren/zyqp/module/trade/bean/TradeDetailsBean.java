/*
 * Mutable holder for the trade detail screen, grouping the order, its group-buy state and its
 * delivery in three nested beans, each with plain getters and setters. Setters store references as
 * given without copying or checking, so nested beans and lists are shared with whoever set them.
 * Money values are floats, times and counts ints, and texts strings, matching TradeDetailsEntity
 * field for field except that the state text is named order_state_info here.
 */
package com.valmeren.zyqp.module.trade.bean;

import java.util.List;

/**
 * Local copy of TradeDetailsEntity for the trade detail screen.
 */
public class TradeDetailsBean {
    /**
     * Each of the three parts is null until its setter runs, so readers should check before
     * reaching into order, tuan or deliver.
     */
    private OrderBean order;
    private TuanDataBean tuan;
    private DeliverDataBean deliver;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Stores the caller's object itself; later changes to it show through getOrder.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public TuanDataBean getTuan() {
        return tuan;
    }

    public void setTuan(TuanDataBean tuan) {
        this.tuan = tuan;
    }

    public DeliverDataBean getDeliver() {
        return deliver;
    }

    public void setDeliver(DeliverDataBean deliver) {
        this.deliver = deliver;
    }

    /**
     * The order itself; times are in seconds.
     */
    public static class OrderBean {
        /**
         * An int here, while TradeListItemEntity.DataBean holds order_id as a String, so passing a
         * value from one to the other needs a conversion.
         */
        private int order_id;
        private String order_sn;
        /**
         * A plain int with no constants here; nothing checks which values are possible.
         */
        private int order_state;
        /**
         * Counterpart of order_status_desc in TradeDetailsEntity.OrderBean; code copying between
         * the two must pair these fields by hand.
         */
        private String order_state_info;
        private String store_name;
        private int goods_id;
        private int p_id;
        private String goods_name;
        private String goods_image;
        private String goods_spec;
        /**
         * A float holds a binary approximation: 19.9f is stored as about 19.8999996, so format
         * money to two decimals for display and avoid exact equality checks.
         */
        private float goods_price;
        /**
         * No bounds check, so zero or negative counts are stored as given.
         */
        private int goods_num;
        private float marketprice;
        /**
         * Holds whatever was set; nothing here derives it from goods_price, goods_num,
         * shipping_fee or the discounts.
         */
        private float total;
        private float shipping_fee;
        private float pay_amount;
        /**
         * An int, unlike the other amounts, so a fractional voucher value cannot be held; in
         * arithmetic with the floats it is promoted to float.
         */
        private int voucher_price;
        private float newcomer_price;
        /**
         * Free text; nothing here restricts the allowed values.
         */
        private String pay_way;
        /**
         * To get milliseconds, widen before multiplying: 1,600,000,000 * 1000 overflows in int
         * arithmetic, while 1,600,000,000 * 1000L gives 1,600,000,000,000.
         */
        private int add_time;
        private int tuan_time;
        private int shipping_time;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getOrder_state_info() {
            return order_state_info;
        }

        public void setOrder_state_info(String order_state_info) {
            this.order_state_info = order_state_info;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getP_id() {
            return p_id;
        }

        public void setP_id(int p_id) {
            this.p_id = p_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(float goods_price) {
            this.goods_price = goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public float getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(float marketprice) {
            this.marketprice = marketprice;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public float getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(float shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public float getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(float pay_amount) {
            this.pay_amount = pay_amount;
        }

        public int getVoucher_price() {
            return voucher_price;
        }

        public void setVoucher_price(int voucher_price) {
            this.voucher_price = voucher_price;
        }

        public float getNewcomer_price() {
            return newcomer_price;
        }

        public void setNewcomer_price(float newcomer_price) {
            this.newcomer_price = newcomer_price;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public int getTuan_time() {
            return tuan_time;
        }

        public void setTuan_time(int tuan_time) {
            this.tuan_time = tuan_time;
        }

        public int getShipping_time() {
            return shipping_time;
        }

        public void setShipping_time(int shipping_time) {
            this.shipping_time = shipping_time;
        }
    }

    /**
     * The group-buy state of the order.
     */
    public static class TuanDataBean {
        /**
         * Defaults to 0 when never set, the same as an explicit zero.
         */
        private int need_num;
        /**
         * Null until set; once set, it is the caller's list, not a copy.
         */
        private List<String> headimgs;
        /**
         * A plain int; nothing here names or checks its values.
         */
        private int state;

        public int getNeed_num() {
            return need_num;
        }

        public void setNeed_num(int need_num) {
            this.need_num = need_num;
        }

        public List<String> getHeadimgs() {
            return headimgs;
        }

        /**
         * Stores the list reference, so later changes by the caller show through getHeadimgs.
         */
        public void setHeadimgs(List<String> headimgs) {
            this.headimgs = headimgs;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Receiver and express company of the order.
     */
    public static class DeliverDataBean {
        /**
         * Address, name and phone are free text with no format checks.
         */
        private String address;
        private String receive_name;
        private String receive_phone;
        /**
         * Either code field may be null on its own; nothing keeps the pair consistent.
         */
        private String e_name;
        private String e_code;
        /**
         * Null until setDeliver_info runs, so reading content or time through it needs a null
         * check first.
         */
        private DeliverInfoDataBean deliver_info;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_phone() {
            return receive_phone;
        }

        public void setReceive_phone(String receive_phone) {
            this.receive_phone = receive_phone;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }

        public String getE_code() {
            return e_code;
        }

        public void setE_code(String e_code) {
            this.e_code = e_code;
        }

        public DeliverInfoDataBean getDeliver_info() {
            return deliver_info;
        }

        public void setDeliver_info(DeliverInfoDataBean deliver_info) {
            this.deliver_info = deliver_info;
        }
    }

    /**
     * The latest express trace step.
     */
    public static class DeliverInfoDataBean {
        private String content;
        /**
         * Kept as text; unlike the int times of OrderBean, nothing here converts it.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
