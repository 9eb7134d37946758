/*
 * Gathers the dashboard values behind getters only: an invite code, a name, an int level with a
 * message about the next one, five money figures kept as Strings, and a list of ShareGoodsEntity
 * cards.
 */
package com.valmeren.zyqp.module.shop.entity;

import java.util.List;

/**
 * Shop centre dashboard (api/distribution/center): incomes, level and the goods cards to share.
 */
public class ShopFragmentDataEntity {
    private String invite_code;
    private String name;
    /**
     * Only level is numeric; the income and balance figures below are Strings handed to the caller
     * unparsed.
     */
    private int level;
    private String next_level_msg;
    private String total_income;
    private String yesterday_income;
    private String today_estimate_income;
    private String month_estimate_income;
    private String balance;
    /**
     * Null unless filled, so an empty card area needs a null check, not just a size check.
     */
    private List<ShareGoodsEntity> share_goods_list;

    public String getInvite_code() {
        return invite_code;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getNext_level_msg() {
        return next_level_msg;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getYesterday_income() {
        return yesterday_income;
    }

    public String getToday_estimate_income() {
        return today_estimate_income;
    }

    public String getMonth_estimate_income() {
        return month_estimate_income;
    }

    public String getBalance() {
        return balance;
    }

    public List<ShareGoodsEntity> getShare_goods_list() {
        return share_goods_list;
    }
}
