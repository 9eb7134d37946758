/*
 * A mutable request body for updating a saved address. It has the same contact, text and region
 * fields as AddAddressEntity, plus address_id naming the row to change. The caller fills every
 * field through setters.
 */
package com.valmeren.zyqp.module.mine.entity;

/**
 * An edited shipping address, sent to /api/address/update with its address_id.
 */
public class EditAddressEntity {
    private String consignee;
    private String mobile;
    private String area_info;
    private String address;
    /**
     * The region ids are set one by one, and nothing here checks that city_id belongs to
     * province_id or that area_id belongs to city_id.
     */
    private int province_id;
    private int city_id;
    private int area_id;
    /**
     * address_id is 0 until setAddress_id is called, so a request built without that call carries
     * 0 as its id.
     */
    private int address_id;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
}
