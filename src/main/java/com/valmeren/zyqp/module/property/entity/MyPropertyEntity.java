/*
 * Holds the balances returned for the property screen. It has two float amounts, which are shown
 * through String.valueOf, and two preformatted strings that PropertyFragment prefixes with ≈
 * before display.
 */
package com.valmeren.zyqp.module.property.entity;

public class MyPropertyEntity {

    /**
     * As a float, 12.5 displays as "12.5" and a whole 100 displays as "100.0".
     */
    private float amount_qpt;
    private float amount_eth;
    private String qpt_percent;
    private String eth_price;

    public float getAmount_qpt() {
        return amount_qpt;
    }

    public void setAmount_qpt(float amount_qpt) {
        this.amount_qpt = amount_qpt;
    }

    public float getAmount_eth() {
        return amount_eth;
    }

    public void setAmount_eth(float amount_eth) {
        this.amount_eth = amount_eth;
    }

    public String getQpt_percent() {
        return qpt_percent;
    }

    public void setQpt_percent(String qpt_percent) {
        this.qpt_percent = qpt_percent;
    }

    public String getEth_price() {
        return eth_price;
    }

    public void setEth_price(String eth_price) {
        this.eth_price = eth_price;
    }
}
