package com.valmeren.zyqp.module.notify.entity;

/**
 * Reply to a sent customer-service message: the id the server gave it.
 */
public class ChatResponseEntity {

    private int message_id;

    public int getMessage_id() {
        return message_id;
    }
}
