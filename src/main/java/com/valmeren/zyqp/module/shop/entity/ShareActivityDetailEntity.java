/*
 * Holds four String values, a rich-text description, a link and two image addresses, all read-only
 * through getters and null unless filled.
 */
package com.valmeren.zyqp.module.shop.entity;

/**
 * Share poster content of one share activity (api/shop/share_detail).
 */
public class ShareActivityDetailEntity {
    private String desc_richtxt;
    private String url;
    private String header_img;
    private String detail_img;

    public String getDesc_richtxt() {
        return desc_richtxt;
    }

    public String getUrl() {
        return url;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getDetail_img() {
        return detail_img;
    }
}
