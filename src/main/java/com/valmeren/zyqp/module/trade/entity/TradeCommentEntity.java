/*
 * Carries a comment submission: three float ratings for quality, service and logistics plus an
 * order id string. The setters store any float as given, with no range check, so zero, negative or
 * NaN values pass through unchanged. Fields stay 0 or null until set.
 */
package com.valmeren.zyqp.module.trade.entity;

/**
 * 发表评论Entity
 */

public class TradeCommentEntity {

    /**
     * 评论质量
     */
    private float comment_quality;
    /**
     * 评论服务
     */
    private float comment_service;
    /**
     * 评论物流
     */
    private float comment_logistics;
    /**
     * 订单ID
     */
    private String order_id;

    public float getComment_quality() {
        return comment_quality;
    }

    public void setComment_quality(float comment_quality) {
        this.comment_quality = comment_quality;
    }

    public float getComment_service() {
        return comment_service;
    }

    public void setComment_service(float comment_service) {
        this.comment_service = comment_service;
    }

    public float getComment_logistics() {
        return comment_logistics;
    }

    public void setComment_logistics(float comment_logistics) {
        this.comment_logistics = comment_logistics;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * The order id is kept as a String, not a number.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

}
