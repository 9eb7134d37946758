/*
 * Holds one record as a plain mutable bean: each private field has a getter that returns it
 * unchanged and a setter that overwrites it, with no validation, defaults or links between fields.
 * Every field is a boxed type, so a new instance has all values null, and each stays null until
 * its setter runs. Callers that unbox a value into int or double must check for null first, or
 * they get a NullPointerException.
 */
package com.valmeren.zyqp.module.buy.entity;

public class TuanInfoEntity {

    /**
     * Nullable identifier. Two instances are not compared by it, since the class does not override
     * equals or hashCode.
     */
    private Integer t_id;
    private String t_title;
    private String t_title_msg;
    private Integer t_type;
    private String t_intro;
    private Integer store_id;
    private Integer goods_id;
    /**
     * A Double, so amounts are binary floating-point values. Adding 0.1 and 0.2 gives
     * 0.30000000000000004 rather than exactly 0.3, so round before display or comparison.
     */
    private Double t_price;
    private Integer t_suc_condition;
    private Integer t_open_number;
    private Integer t_suc_open_number;
    /**
     * The time fields are Integer, so each holds at most 2147483647, and a larger value cannot be
     * stored in them.
     */
    private Integer t_start_time;
    private Integer t_end_time;
    private Integer t_period_time;
    /**
     * Stored as a raw Integer code with no range check in the setter, so whatever value is set
     * comes back unchanged from getT_state.
     */
    private Integer t_state;
    private Integer t_delete;
    private Integer t_add_time;
    private Integer t_limit;
    private Integer t_sort;
    private Integer p_lottery_state;
    private Integer tuan_t_goods_seal;
    private Integer t_special_act;
    /**
     * Integer, not Boolean, so any number can be stored here; the class does not limit it to
     * particular values.
     */
    private Integer is_free;
    /**
     * Kept separate from t_price: setting one never changes the other, so callers choose which of
     * the two they read.
     */
    private Double price;

    /**
     * Returns null, not zero, for a record whose id was never set.
     */
    public Integer getT_id() {
        return t_id;
    }

    public void setT_id(Integer t_id) {
        this.t_id = t_id;
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }

    public String getT_title_msg() {
        return t_title_msg;
    }

    public void setT_title_msg(String t_title_msg) {
        this.t_title_msg = t_title_msg;
    }

    public Integer getT_type() {
        return t_type;
    }

    public void setT_type(Integer t_type) {
        this.t_type = t_type;
    }

    public String getT_intro() {
        return t_intro;
    }

    public void setT_intro(String t_intro) {
        this.t_intro = t_intro;
    }

    public Integer getStore_id() {
        return store_id;
    }

    public void setStore_id(Integer store_id) {
        this.store_id = store_id;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public Double getT_price() {
        return t_price;
    }

    public void setT_price(Double t_price) {
        this.t_price = t_price;
    }

    public Integer getT_suc_condition() {
        return t_suc_condition;
    }

    public void setT_suc_condition(Integer t_suc_condition) {
        this.t_suc_condition = t_suc_condition;
    }

    public Integer getT_open_number() {
        return t_open_number;
    }

    public void setT_open_number(Integer t_open_number) {
        this.t_open_number = t_open_number;
    }

    public Integer getT_suc_open_number() {
        return t_suc_open_number;
    }

    public void setT_suc_open_number(Integer t_suc_open_number) {
        this.t_suc_open_number = t_suc_open_number;
    }

    public Integer getT_start_time() {
        return t_start_time;
    }

    public void setT_start_time(Integer t_start_time) {
        this.t_start_time = t_start_time;
    }

    public Integer getT_end_time() {
        return t_end_time;
    }

    public void setT_end_time(Integer t_end_time) {
        this.t_end_time = t_end_time;
    }

    public Integer getT_period_time() {
        return t_period_time;
    }

    public void setT_period_time(Integer t_period_time) {
        this.t_period_time = t_period_time;
    }

    public Integer getT_state() {
        return t_state;
    }

    public void setT_state(Integer t_state) {
        this.t_state = t_state;
    }

    public Integer getT_delete() {
        return t_delete;
    }

    public void setT_delete(Integer t_delete) {
        this.t_delete = t_delete;
    }

    public Integer getT_add_time() {
        return t_add_time;
    }

    public void setT_add_time(Integer t_add_time) {
        this.t_add_time = t_add_time;
    }

    public Integer getT_limit() {
        return t_limit;
    }

    public void setT_limit(Integer t_limit) {
        this.t_limit = t_limit;
    }

    public Integer getT_sort() {
        return t_sort;
    }

    public void setT_sort(Integer t_sort) {
        this.t_sort = t_sort;
    }

    public Integer getP_lottery_state() {
        return p_lottery_state;
    }

    public void setP_lottery_state(Integer p_lottery_state) {
        this.p_lottery_state = p_lottery_state;
    }

    public Integer getTuan_t_goods_seal() {
        return tuan_t_goods_seal;
    }

    public void setTuan_t_goods_seal(Integer tuan_t_goods_seal) {
        this.tuan_t_goods_seal = tuan_t_goods_seal;
    }

    public Integer getT_special_act() {
        return t_special_act;
    }

    public void setT_special_act(Integer t_special_act) {
        this.t_special_act = t_special_act;
    }

    public Integer getIs_free() {
        return is_free;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
