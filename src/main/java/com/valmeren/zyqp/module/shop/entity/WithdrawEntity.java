/*
 * Holds a set of withdrawal values: balance, withdraw_balance, freeze and withdraw_rule as
 * strings, and bind_wx as an int, each behind a plain getter and setter. Amounts are kept as text,
 * so any arithmetic, parsing or formatting is left to callers. Unset strings are null and bind_wx
 * defaults to 0.
 */
package com.valmeren.zyqp.module.shop.entity;

public class WithdrawEntity {

    private String balance;
    private String withdraw_balance;
    private String freeze;
    private String withdraw_rule;
    private int bind_wx;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWithdraw_balance() {
        return withdraw_balance;
    }

    public void setWithdraw_balance(String withdraw_balance) {
        this.withdraw_balance = withdraw_balance;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(String withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public int getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(int bind_wx) {
        this.bind_wx = bind_wx;
    }
}
