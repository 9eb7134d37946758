/*
 * Holds the single avatar string returned with an upload result; it is null until set.
 */
package com.valmeren.zyqp.module.mine.entity;

public class CustomerFileUploadResultEntity {
    private String member_avatar;

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }
}
