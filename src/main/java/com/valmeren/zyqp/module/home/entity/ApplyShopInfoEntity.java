/*
 * Read-only shop application record: the applicant's names, contact, shop name and address, plus
 * an int flag for whether applying is allowed.
 */
package com.valmeren.zyqp.module.home.entity;

/**
 * Shopkeeper application already on file, and whether a new one may be submitted.
 */
public class ApplyShopInfoEntity {

    /**
     * Primitive int, so it reads 0 until set, while the string fields stay null.
     */
    private int apply_enabled;
    private String contact;
    private String member_truename;
    private String member_name;
    private String shop_name;
    private String shop_address;

    public int getApply_enabled() {
        return apply_enabled;
    }

    public String getContact() {
        return contact;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }
}
