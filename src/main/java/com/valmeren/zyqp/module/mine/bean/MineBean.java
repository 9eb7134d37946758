/*
 * Flat holder for the values of one user summary: profile text, unread counters, order-stage
 * counters, balances and a sign message. It has no logic, and every field has a matching getter
 * and setter that store and return the value unchanged.
 */
package com.valmeren.zyqp.module.mine.bean;

public class MineBean {

    /**
     * The capitalised field name is kept as it is; getVipLevel and setVipLevel map to it directly.
     */
    private int VipLevel;
    /**
     * iconCount is a float, while the amount-like balance, qpinStar and qpinDiamond are held as
     * String, so they are returned exactly as set, with no parsing or rounding.
     */
    private float iconCount;
    private int unreadMessageCount;
    private String balance;
    private int unreadChatCount;
    /**
     * Stored as plain text; nothing here checks that it is a valid address.
     */
    private String headImgUrl;
    private String friendIntroInfo;
    private String username;
    /**
     * Counters left unset read as 0, the int default, so they look the same as a real count of
     * zero.
     */
    private int discountCount;
    private int collectCount;
    /**
     * The five wait counts are independent fields, and nothing here keeps them consistent with any
     * total.
     */
    private int waitPayCount;
    private int waitSendCount;
    private int waitReceiveCount;
    private int waitShareCount;
    private int waitCommentCount;
    private String qpinStar;
    private String qpinDiamond;

    /**
     * signMsg and the other strings read as null until set, so display code needs a fallback for
     * them.
     */
    private String signMsg;

    /**
     * Returns the balance text as given; an empty or non-numeric string is kept, not rejected.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getQpinStar() {
        return qpinStar;
    }

    public void setQpinStar(String qpinStar) {
        this.qpinStar = qpinStar;
    }

    public String getQpinDiamond() {
        return qpinDiamond;
    }

    public void setQpinDiamond(String qpinDiamond) {
        this.qpinDiamond = qpinDiamond;
    }

    public float getIconCount() {
        return iconCount;
    }

    public void setIconCount(float iconCount) {
        this.iconCount = iconCount;
    }

    public String getFriendIntroInfo() {
        return friendIntroInfo;
    }

    public void setFriendIntroInfo(String friendIntroInfo) {
        this.friendIntroInfo = friendIntroInfo;
    }

    public int getUnreadChatCount() {
        return unreadChatCount;
    }

    public void setUnreadChatCount(int unreadChatCount) {
        this.unreadChatCount = unreadChatCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(int VipLevel) {
        this.VipLevel = VipLevel;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public void setDiscountCount(int discountCount) {
        this.discountCount = discountCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public void setWaitSendCount(int waitSendCount) {
        this.waitSendCount = waitSendCount;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(int waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public int getWaitShareCount() {
        return waitShareCount;
    }

    public void setWaitShareCount(int waitShareCount) {
        this.waitShareCount = waitShareCount;
    }

    public int getWaitCommentCount() {
        return waitCommentCount;
    }

    public void setWaitCommentCount(int waitCommentCount) {
        this.waitCommentCount = waitCommentCount;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }
}
