package com.valmeren.zyqp.module.shop.entity;

/**
 * Result of checking or writing off a voucher code: the voucher's id.
 */
public class VoucherCheckEntity {
    private int id;

    public int getId() {
        return id;
    }
}
