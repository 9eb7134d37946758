package com.valmeren.zyqp.module.home.entity;

import java.util.List;

/**
 * Home tabs: each entry is a tab title and the page it loads.
 */
public class HomeInitEntity {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        private String gc_name;
        private String url;

        public String getGc_name() {
            return gc_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
