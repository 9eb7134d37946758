/*
 * Holds one page of discount vouchers: the overall count, the number of pages and the listed
 * vouchers, each as a DataBean. Every member is a plain field with a getter and setter that
 * neither checks nor copies values. Ints and floats read 0 and references read null until set, and
 * a returned list is the same object the caller may modify.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

public class DiscountEntity {

    /**
     * Total and pages are kept as given; nothing here checks that the list size agrees with them.
     */
    private int total;

    private int pages;

    /**
     * This field is null until set, so readers must check it before iterating; an empty list and
     * null are distinct states.
     */
    private List<DataBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * One voucher as a flat set of fields. State, type, level and use flags are raw ints whose
     * meanings are defined outside this class. voucher_state_msg is a separate string kept
     * alongside the state code, and no link between the two is enforced.
     */
    public static class DataBean {
        private int voucher_id;
        /**
         * Amounts are floats, so most decimal values are stored only approximately; for example,
         * 0.1f is held as about 0.100000001, so formatting or comparing them needs rounding.
         */
        private float voucher_limit;
        private float voucher_price;
        private String voucher_title;
        private String voucher_desc;
        private int voucher_state;
        private String voucher_state_msg;
        private int voucher_type;
        private int class_level;
        private String gc_parent_name;
        /**
         * Start and end dates are kept as strings; no parsing or ordering check happens here, so
         * an end date earlier than the start is stored unchanged.
         */
        private String voucher_start_date;
        private String voucher_end_date;

        private String bg_img;
        private String voucher_custom_desc;

        /**
         * is_use is an int flag stored as received; the class does not restrict it to 0 or 1.
         */
        private int is_use;
        private String target_url;

        /**
         * The two custom image strings are independent fields; setting one never changes the
         * other.
         */
        private String voucher_t_customimg;
        private String voucher_t_customimg_select;

        public String getVoucher_t_customimg() {
            return voucher_t_customimg;
        }

        public void setVoucher_t_customimg(String voucher_t_customimg) {
            this.voucher_t_customimg = voucher_t_customimg;
        }

        public String getVoucher_t_customimg_select() {
            return voucher_t_customimg_select;
        }

        public void setVoucher_t_customimg_select(String voucher_t_customimg_select) {
            this.voucher_t_customimg_select = voucher_t_customimg_select;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public String getVoucher_custom_desc() {
            return voucher_custom_desc;
        }

        public void setVoucher_custom_desc(String voucher_custom_desc) {
            this.voucher_custom_desc = voucher_custom_desc;
        }

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public String getVoucher_start_date() {
            return voucher_start_date;
        }

        public void setVoucher_start_date(String voucher_start_date) {
            this.voucher_start_date = voucher_start_date;
        }

        public String getVoucher_end_date() {
            return voucher_end_date;
        }

        public void setVoucher_end_date(String voucher_end_date) {
            this.voucher_end_date = voucher_end_date;
        }

        public int getClass_level() {
            return class_level;
        }

        public void setClass_level(int class_level) {
            this.class_level = class_level;
        }

        public String getGc_parent_name() {
            return gc_parent_name;
        }

        public void setGc_parent_name(String gc_parent_name) {
            this.gc_parent_name = gc_parent_name;
        }

        public int getVoucher_id() {
            return voucher_id;
        }

        public void setVoucher_id(int voucher_id) {
            this.voucher_id = voucher_id;
        }

        public float getVoucher_limit() {
            return voucher_limit;
        }

        public void setVoucher_limit(float voucher_limit) {
            this.voucher_limit = voucher_limit;
        }

        public float getVoucher_price() {
            return voucher_price;
        }

        public void setVoucher_price(float voucher_price) {
            this.voucher_price = voucher_price;
        }

        public String getVoucher_title() {
            return voucher_title;
        }

        public void setVoucher_title(String voucher_title) {
            this.voucher_title = voucher_title;
        }

        public String getVoucher_desc() {
            return voucher_desc;
        }

        public void setVoucher_desc(String voucher_desc) {
            this.voucher_desc = voucher_desc;
        }

        public int getVoucher_state() {
            return voucher_state;
        }

        public void setVoucher_state(int voucher_state) {
            this.voucher_state = voucher_state;
        }

        public String getVoucher_state_msg() {
            return voucher_state_msg;
        }

        public void setVoucher_state_msg(String voucher_state_msg) {
            this.voucher_state_msg = voucher_state_msg;
        }

        public int getVoucher_type() {
            return voucher_type;
        }

        public void setVoucher_type(int voucher_type) {
            this.voucher_type = voucher_type;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }
    }
}
