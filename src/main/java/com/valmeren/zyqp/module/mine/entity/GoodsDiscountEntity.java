/*
 * One voucher with its id, price and description. Only the select flag can be changed, so a list
 * of these can track which voucher the user has picked.
 */
package com.valmeren.zyqp.module.mine.entity;

/**
 * One voucher row of the discount select dialog.
 */
public class GoodsDiscountEntity {
    private int voucher_id;
    /**
     * voucher_price is an int, so it holds whole amounts only.
     */
    private int voucher_price;
    private String voucher_custom_desc;
    private boolean isSelect;

    public int getVoucher_id() {
        return voucher_id;
    }

    public int getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_custom_desc() {
        return voucher_custom_desc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
