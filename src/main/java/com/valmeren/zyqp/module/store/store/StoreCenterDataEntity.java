/*
 * Read-only holder for a member's store-centre figures: ints for identity, level ratio and unread
 * count, and strings for names, images, share data and incomes. There are no setters, so nothing
 * in the class changes the values once they are filled.
 */
package com.valmeren.zyqp.module.store.store;

/**
 * The member's store centre (api/shop/my_shop_center): identity, level progress and incomes.
 */
public class StoreCenterDataEntity {
    private int identity;
    /**
     * An int, so an absent value reads as 0.
     */
    private int level_ratio;
    private String level_msg;
    private String avatar;
    private String name;
    /**
     * Incomes and balance are kept as the text received; nothing here parses or sums them.
     */
    private String total_income;
    private String yesterday_income;
    private String balance;
    private String today_eatimate_income;
    private String invite_code;
    private String share_url;
    private String share_img;
    /**
     * Defaults to 0 when not filled, the same as no unread messages.
     */
    private int unread_message;

    public int getIdentity() {
        return identity;
    }

    public int getLevel_ratio() {
        return level_ratio;
    }

    public String getLevel_msg() {
        return level_msg;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getYesterday_income() {
        return yesterday_income;
    }

    public String getBalance() {
        return balance;
    }

    public String getToday_eatimate_income() {
        return today_eatimate_income;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public int getUnread_message() {
        return unread_message;
    }
}
