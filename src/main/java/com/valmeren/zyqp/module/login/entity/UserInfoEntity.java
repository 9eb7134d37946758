/*
 * Read-only member profile: account id and names, avatar url, sex and birthday, mobile number,
 * invite code, the shop contact, name and address, a property string, and an int shopkeeper flag.
 */
package com.valmeren.zyqp.module.login.entity;

/**
 * Member profile from get_member_info.
 */
public class UserInfoEntity {

    private String member_id;
    private String avator;
    private String member_name;
    /**
     * Primitive int, so it reads 0 when unset, unlike the string fields, which stay null.
     */
    private int member_sex;
    private String member_birthday;
    private String member_truename;
    private String member_mobile;
    private String invite_code;
    private String contact;
    private String shop_name;
    private String shop_address;
    private String property;
    /**
     * Primitive flag read as an int; it is 0 until a value is set.
     */
    private int is_shopper;

    public String getMember_id() {
        return member_id;
    }

    public String getAvator() {
        return avator;
    }

    public String getMember_name() {
        return member_name;
    }

    public int getMember_sex() {
        return member_sex;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getContact() {
        return contact;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getProperty() {
        return property;
    }

    public int getIs_shopper() {
        return is_shopper;
    }
}
