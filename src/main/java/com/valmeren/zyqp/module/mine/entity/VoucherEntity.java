/*
 * A read-only page of vouchers and coupons: a page count and DataBean rows, each row holding an
 * int type and a set of display strings.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

/**
 * One page of the member's vouchers and coupons; total is the page count.
 */
public class VoucherEntity {
    private int total;
    private List<DataBean> list;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * type is the only non-String field in a row, and this class defines none of its values.
         */
        private int type;
        private String store_name;
        private String voucher_face;
        private String voucher_code;
        private String goods_image;
        private String bg_img;
        /**
         * voucher_price and voucher_limit are Strings, not numbers, so parse them before any
         * arithmetic or comparison, and expect parsing to fail on non-numeric text.
         */
        private String voucher_price;
        private String voucher_limit;
        private String voucher_desc;

        public int getType() {
            return type;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getVoucher_face() {
            return voucher_face;
        }

        public String getVoucher_code() {
            return voucher_code;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getVoucher_price() {
            return voucher_price;
        }

        public String getVoucher_limit() {
            return voucher_limit;
        }

        public String getVoucher_desc() {
            return voucher_desc;
        }
    }
}
