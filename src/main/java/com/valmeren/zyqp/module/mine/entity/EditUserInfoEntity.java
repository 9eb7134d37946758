/*
 * A mutable holder for the profile fields a user changes: sex as an int code and the rest as
 * strings. Callers fill it through setters before it is sent.
 */
package com.valmeren.zyqp.module.mine.entity;

/**
 * Profile fields the user edits, sent to the server by MyAccountApiImpl.editUserInfo.
 */
public class EditUserInfoEntity {
    /**
     * sex is an int whose values this class does not define; it is 0 until setSex is called.
     */
    private int sex;
    /**
     * birthday is a String, so no date format is enforced; the setter stores whatever text it is
     * given, including null.
     */
    private String birthday;
    private String nicheng;
    /**
     * The String fields start as null, and nothing here checks them for null or empty values.
     */
    private String name;
    private String contactInformation;
    private String storeName;
    private String storeLocation;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }
}
