package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

/**
 * The child areas (provinces, cities or districts) of one parent area (/api/address/area_rows).
 */
public class AreaEntity {
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        private int area_id;
        private String area_name;

        public int getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
