/*
 * A read-only holder for one address: it has getters only, so app code cannot change its fields
 * after parsing.
 */
package com.valmeren.zyqp.module.mine.entity;

/**
 * One shipping address as the server returns it (address rows, and address_info of an order).
 */
public class AddressEntity {
    private int address_id;
    private String true_name;
    private String mob_phone;
    private String area_info;
    private String address;
    /**
     * is_default is an int, not a boolean, and the class gives its values no meaning.
     */
    private int is_default;
    /**
     * These three region ids have the same names as those in AddAddressEntity and
     * EditAddressEntity, so a row can be copied into an edit request field by field.
     */
    private int province_id;
    private int city_id;
    private int area_id;

    public int getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }
}
