/*
 * Describes one group-buy record: ids linking it to a template, store and goods, a title and type,
 * a price, success conditions, four timestamps and state flags. Only getters and setters act on
 * it. Primitive int fields default to 0, while the price and time fields use boxed Double and
 * Long, so they stay null until set.
 */
package com.valmeren.zyqp.module.buy.entity;

public class TuanEntity {
    private int p_id;//拼团id
    private int t_id;//模板id
    private String p_title;//拼团标题
    private int p_type;//拼团类型
    private int store_id;//店铺id
    private int goods_id;//商品id
    /**
     * A boxed Double may be null; unboxing a null price into a double throws NullPointerException.
     */
    private Double p_price;//拼团价格
    /**
     * p_suc_condition and p_suc_number are separate ints; nothing here relates the condition code
     * to the required number.
     */
    private int p_suc_condition;//拼团成功条件
    private int p_suc_number;//拼团成功人数
    /**
     * Times are boxed Long and each may be null; the class names no unit, so check it before
     * comparing with system time.
     */
    private Long p_start_time;//拼团开始时间
    private Long p_end_time;//拼团结束时间
    /**
     * State, delete and free-leader values are ints whose codes are not defined in this class;
     * each is 0 when unset.
     */
    private int p_state;//拼团状态
    private Long p_add_time;//拼团添加时间
    private Long p_suc_time;//拼团成功时间
    private int p_delete;//删除状态
    private int is_master_free;//团长是否免单
    /**
     * An int with no label or use in this class; like the other ints it reads 0 when never set.
     */
    private int pintuan_id_flag;

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getP_title() {
        return p_title;
    }

    public void setP_title(String p_title) {
        this.p_title = p_title;
    }

    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public Double getP_price() {
        return p_price;
    }

    public void setP_price(Double p_price) {
        this.p_price = p_price;
    }

    public int getP_suc_condition() {
        return p_suc_condition;
    }

    public void setP_suc_condition(int p_suc_condition) {
        this.p_suc_condition = p_suc_condition;
    }

    public int getP_suc_number() {
        return p_suc_number;
    }

    public void setP_suc_number(int p_suc_number) {
        this.p_suc_number = p_suc_number;
    }

    public Long getP_start_time() {
        return p_start_time;
    }

    public void setP_start_time(Long p_start_time) {
        this.p_start_time = p_start_time;
    }

    public Long getP_end_time() {
        return p_end_time;
    }

    public void setP_end_time(Long p_end_time) {
        this.p_end_time = p_end_time;
    }

    public int getP_state() {
        return p_state;
    }

    public void setP_state(int p_state) {
        this.p_state = p_state;
    }

    public Long getP_add_time() {
        return p_add_time;
    }

    public void setP_add_time(Long p_add_time) {
        this.p_add_time = p_add_time;
    }

    public Long getP_suc_time() {
        return p_suc_time;
    }

    public void setP_suc_time(Long p_suc_time) {
        this.p_suc_time = p_suc_time;
    }

    public int getP_delete() {
        return p_delete;
    }

    public void setP_delete(int p_delete) {
        this.p_delete = p_delete;
    }

    public int getIs_master_free() {
        return is_master_free;
    }

    public void setIs_master_free(int is_master_free) {
        this.is_master_free = is_master_free;
    }

    public int getPintuan_id_flag() {
        return pintuan_id_flag;
    }

    public void setPintuan_id_flag(int pintuan_id_flag) {
        this.pintuan_id_flag = pintuan_id_flag;
    }
}
