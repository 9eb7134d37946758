/*
 * Describes one filter section through getters only: its int type, a title and a list of
 * DetailEntity choices, each with an id, a title and a min/max price pair.
 */
package com.valmeren.zyqp.module.shop.entity;

import java.util.List;

/**
 * One section of the share list filter (api/shop/filter): type 1 price presets, type 2 sort choices.
 */
public class FilterEntity {
    private int type;
    private String title;
    private List<DetailEntity> detail;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    public static class DetailEntity {
        private int id;
        private String title;
        /**
         * Prices are kept as Strings, so any numeric check or comparison happens in the caller.
         */
        private String min_price;
        private String max_price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }
    }
}
