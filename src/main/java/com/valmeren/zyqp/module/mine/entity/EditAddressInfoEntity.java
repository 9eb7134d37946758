/*
 * Wraps the address_info object of a saved address and keeps only its province, city and district
 * ids in InfoBean.
 */
package com.valmeren.zyqp.module.mine.entity;

/**
 * A saved address as fetched for editing (/api/address/edit_info); the picker starts from its ids.
 */
public class EditAddressInfoEntity {
    /**
     * getAddress_info returns this field directly, and it is null when nothing filled it; check it
     * before reading the ids.
     */
    private InfoBean address_info;

    public InfoBean getAddress_info() {
        return address_info;
    }

    /**
     * Unlike the outer class, InfoBean has setters, so its ids can be changed in place after
     * parsing.
     */
    public static class InfoBean {
        private int province_id;
        private int city_id;
        private int area_id;

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }
    }
}
