/*
 * Wraps a list of purchase rows that can only be written: both the wrapper and its DataBean offer
 * setters without getters, so no value set here is read back through these classes.
 */
package com.valmeren.zyqp.module.notify.entity;

import java.util.List;

/**
 * Recent purchase notices: a buyer's head image and a message each.
 */
public class BuyNotifyMessageEntity {

    private List<DataBean> list;

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private String headImgUrl;
        private String message;

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
