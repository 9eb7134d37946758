/*
 * A mutable holder for one recent order's display data: an image, a preformatted time, a status
 * code with its ready-made message, and the order and group identifiers, each set on its own
 * through setters.
 */
package com.valmeren.zyqp.module.mine.bean;

/**
 * One recent order shown as a page/row on the personal page.
 */
public class TradeViewPageBean {
    private String imgUrl;
    /**
     * timeFormat is already a String, so no date parsing happens here; whoever sets it decides the
     * format.
     */
    private String timeFormat;
    /**
     * tradeStatusMessage and tradeStatus are set independently, and nothing here keeps the text in
     * step with the code.
     */
    private String tradeStatusMessage;
    private int tradeStatus;
    /**
     * orderId is a String while groupId is an int, so the two ids cannot be used in place of each
     * other.
     */
    private String orderId;
    private int groupId;
    /**
     * isGroup is an int flag whose values this class does not define; it stays 0 until set.
     */
    private int isGroup;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getTradeStatusMessage() {
        return tradeStatusMessage;
    }

    public void setTradeStatusMessage(String tradeStatusMessage) {
        this.tradeStatusMessage = tradeStatusMessage;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }
}
