/*
 * Holds a banner_img string and a msg string, each behind a plain getter and setter with no
 * validation, and both start as null.
 */
package com.valmeren.zyqp.module.shop.entity;

public class WithdrawSuccessBannerEntity {

    private String banner_img;
    private String msg;

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
