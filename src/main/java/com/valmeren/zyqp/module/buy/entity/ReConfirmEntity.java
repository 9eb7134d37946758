/*
 * Holds a pay amount, summary rows and a Switchs block, the same three members ConfirmBuyEntity
 * also carries.
 */
package com.valmeren.zyqp.module.buy.entity;

import java.util.ArrayList;

public class ReConfirmEntity {

    private String pay_amount;

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * Rows use ConfirmBuyEntity's inner amount class, so building one with new needs a
     * ConfirmBuyEntity instance.
     */
    private ArrayList<ConfirmBuyEntity.amount> amount_array;//合计金额列表


    public ArrayList<ConfirmBuyEntity.amount> getAmount_array() {
        return amount_array;
    }

    public void setAmount_array(ArrayList<ConfirmBuyEntity.amount> amount_array) {
        this.amount_array = amount_array;
    }

    private Switchs switchs;

    public Switchs getSwitchs() {
        return switchs;
    }

    public void setSwitchs(Switchs switchs) {
        this.switchs = switchs;
    }
}
