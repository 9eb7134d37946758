package com.valmeren.zyqp.entity;

/**
 * Mini-program QR code: path is the image URL.
 */
public class MiniProEntity {

    private String path;

    public String getPath() {
        return path;
    }
}
