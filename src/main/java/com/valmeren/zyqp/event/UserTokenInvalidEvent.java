package com.valmeren.zyqp.event;

/**
 * The server refused the stored token; message says why.
 */
public class UserTokenInvalidEvent {
    private String message;

    public UserTokenInvalidEvent(String message) {
        this.message = message;
    }
}
