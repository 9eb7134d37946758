/*
 * Read-only holder for a shipment's carrier data and its list of status/time steps; with no
 * setters, the fields stay null unless filled from outside the class.
 */
package com.valmeren.zyqp.module.trade.entity;

import java.util.List;

/**
 * Logistics of an order: carrier, tracking number, phone, logo and the trace entries.
 */
public class ExpressDetailEntity {

    private String name;
    private String express_code;
    private String phone;
    private String thumb;
    /**
     * May be null or empty, so check both before iterating.
     */
    private List<DataBean> info;

    public String getName() {
        return name;
    }

    public String getExpress_code() {
        return express_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getThumb() {
        return thumb;
    }

    public List<DataBean> getInfo() {
        return info;
    }

    public static class DataBean {
        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
