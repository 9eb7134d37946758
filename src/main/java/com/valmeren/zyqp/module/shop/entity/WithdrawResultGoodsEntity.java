package com.valmeren.zyqp.module.shop.entity;

import java.util.List;

/**
 * One page of goods shown after a withdrawal.
 */
public class WithdrawResultGoodsEntity {
    private int pages;
    private List<ShareGoodsEntity> list;

    public int getPages() {
        return pages;
    }

    public List<ShareGoodsEntity> getList() {
        return list;
    }
}
