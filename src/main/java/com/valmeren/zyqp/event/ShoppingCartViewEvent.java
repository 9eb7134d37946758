package com.valmeren.zyqp.event;

/**
 * The cart's state for the screen around it: code 1 is the edit mode, else the totals.
 */
public class ShoppingCartViewEvent {
    private int code;
    private boolean currentStatus;
    private int totalCount;
    private String totalMoney;
    private String discountMoney;


    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrentStatus(boolean currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }
}
