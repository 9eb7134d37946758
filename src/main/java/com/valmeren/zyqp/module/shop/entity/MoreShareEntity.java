/*
 * Describes one page as a page count plus rows that expose every value through getters and none
 * through setters, so rows are filled reflectively or keep their defaults. A row carries both
 * goods fields and share_activity_id, and its type tells which of them the caller should read.
 */
package com.valmeren.zyqp.module.shop.entity;

import java.util.List;

/**
 * One page of the share-to-earn list (api/shop/share_rows): goods rows and, with type 1, activity rows.
 */
public class MoreShareEntity {
    private int pages;
    private List<DataBean> list;

    public int getPages() {
        return pages;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * Read per row, so one page can mix goods rows and activity rows.
         */
        private int type;
        private int share_activity_id;
        private int goods_id;
        private int goods_type;
        private int h_id;
        private String goods_image;
        private String goods_name;
        private String share_desc;
        /**
         * Price and commission stay Strings and are passed on as given, with no numeric parsing
         * here.
         */
        private String goods_price;
        private String goods_commis;
        /**
         * Two separate rich-text fields, share_desc_richtxt and desc_richtxt, sit alongside the
         * plain share_desc; each is returned unchanged.
         */
        private String share_desc_richtxt;
        private String desc_richtxt;
        /**
         * Null when absent, not empty, so check it before iterating.
         */
        private List<String> imgs;

        public int getType() {
            return type;
        }

        public int getShare_activity_id() {
            return share_activity_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getH_id() {
            return h_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_commis() {
            return goods_commis;
        }

        public String getShare_desc_richtxt() {
            return share_desc_richtxt;
        }

        public String getDesc_richtxt() {
            return desc_richtxt;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
