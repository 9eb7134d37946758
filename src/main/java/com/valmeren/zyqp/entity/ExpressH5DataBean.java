package com.valmeren.zyqp.entity;

/**
 * Data of the H5 "express" link: the order whose logistics to show.
 */
public class ExpressH5DataBean {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
