/*
 * Holds the data returned after a successful purchase: a group-buy block, a list of goods detail
 * strings, a goods summary, and a league status code with accompanying text. Two static nested
 * beans describe the goods and the group, so either can be created on its own without a
 * BuySuccessEntity. Every class here only stores and returns values. Callers must null-check
 * pintuan_info, goods_info and goods_detail, which stay null until set.
 */
package com.valmeren.zyqp.module.buy.entity;

import java.util.List;

public class BuySuccessEntity {
    private LeagueInfoDataBean pintuan_info;
    private List<String> goods_detail;
    private GoodsInfoDataBean goods_info;

    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from an absent value.
     */
    private int league_status;//联赛状态

    /**
     * Free text kept beside the numeric status; nothing ties the two together here.
     */
    private String league_info;

    public List<String> getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(List<String> goods_detail) {
        this.goods_detail = goods_detail;
    }

    public GoodsInfoDataBean getGoods_info() {
        return goods_info;
    }

    public String getLeague_info() {
        return league_info;
    }

    public void setLeague_info(String league_info) {
        this.league_info = league_info;
    }

    public void setGoods_info(GoodsInfoDataBean goods_info) {
        this.goods_info = goods_info;
    }


    public LeagueInfoDataBean getPintuan_info() {
        return pintuan_info;
    }

    public int getLeague_status() {
        return league_status;
    }

    public void setLeague_status(int league_status) {
        this.league_status = league_status;
    }

    public void setPintuan_info(LeagueInfoDataBean pintuan_info) {
        this.pintuan_info = pintuan_info;
    }

    /**
     * Mixes number types: prices and point values are floats, while save_money and sale_num are
     * Strings and goods_salenum is an int.
     */
    public static class GoodsInfoDataBean {


        private String share_title;
        /**
         * Float prices carry binary rounding, so a value such as 0.1 is stored approximately;
         * format before display rather than comparing for equality.
         */
        private float goods_marketprice;//市场价
        private float newcomer_price;//新人礼价格
        private float order_amount;//荣耀值
        private float coin;//消费星值积分
        private String goods_name;
        private float goods_price;
        private String goods_id;
        /**
         * save_money and sale_num are text, so unlike the float prices above they keep whatever
         * formatting the setter was given.
         */
        private String save_money;
        private String sale_num;
        private List<String> service;
        private String goods_image;
        /**
         * Sales count as an int beside the String sale_num; the two are separate fields with no
         * sync between them.
         */
        private int goods_salenum;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public float getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_marketprice(float goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public float getNewcomer_price() {
            return newcomer_price;
        }

        public void setNewcomer_price(float newcomer_price) {
            this.newcomer_price = newcomer_price;
        }

        public float getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(float order_amount) {
            this.order_amount = order_amount;
        }

        public float getCoin() {
            return coin;
        }

        public void setCoin(float coin) {
            this.coin = coin;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(float goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSave_money() {
            return save_money;
        }

        public void setSave_money(String save_money) {
            this.save_money = save_money;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public List<String> getService() {
            return service;
        }

        public void setService(List<String> service) {
            this.service = service;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(int goods_salenum) {
            this.goods_salenum = goods_salenum;
        }
    }

    /**
     * Group-buy snapshot made of int counters, two int ids, a rule string, a list of image strings
     * and a type code. ModifyTuanEntity repeats five of these counter names.
     */
    public static class LeagueInfoDataBean {

        private String rule;
        private int p_suc_term;
        /**
         * An int flag whose values are not interpreted in this class; it defaults to 0 if never
         * set.
         */
        private int can_modify;

        /**
         * total_number, suc_number and need_num are independent ints; nothing here enforces, for
         * example, that need_num equals total_number minus suc_number.
         */
        private int total_number;
        private int suc_number;
        private int need_num;
        /**
         * over_time is an int with no unit stated in this class, so confirm its unit before doing
         * time arithmetic with it.
         */
        private int over_time;
        private int p_id;
        private int h_id;
        /**
         * The getter returns the stored list itself, so edits by a caller change this bean; it is
         * null until set.
         */
        private List<String> headimgs;
        private int type;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getP_suc_term() {
            return p_suc_term;
        }

        public void setP_suc_term(int p_suc_term) {
            this.p_suc_term = p_suc_term;
        }

        public int getCan_modify() {
            return can_modify;
        }

        public void setCan_modify(int can_modify) {
            this.can_modify = can_modify;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public int getSuc_number() {
            return suc_number;
        }

        public void setSuc_number(int suc_number) {
            this.suc_number = suc_number;
        }

        public int getNeed_num() {
            return need_num;
        }

        public void setNeed_num(int need_num) {
            this.need_num = need_num;
        }

        public int getOver_time() {
            return over_time;
        }

        public void setOver_time(int over_time) {
            this.over_time = over_time;
        }

        public int getP_id() {
            return p_id;
        }

        public void setP_id(int p_id) {
            this.p_id = p_id;
        }

        public List<String> getHeadimgs() {
            return headimgs;
        }

        public void setHeadimgs(List<String> headimgs) {
            this.headimgs = headimgs;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getH_id() {
            return h_id;
        }

        public void setH_id(int h_id) {
            this.h_id = h_id;
        }
    }
}
