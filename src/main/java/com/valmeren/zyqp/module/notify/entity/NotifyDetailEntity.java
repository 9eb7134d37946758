package com.valmeren.zyqp.module.notify.entity;

/**
 * One notice: its HTML content and an optional link.
 */
public class NotifyDetailEntity {

    private String message_content;
    private String message_url;

    public String getMessage_content() {
        return message_content;
    }

    public String getMessage_url() {
        return message_url;
    }
}
