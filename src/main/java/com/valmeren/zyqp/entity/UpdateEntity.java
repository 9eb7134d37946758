/*
 * Holds the result of a version check as plain fields read through getters. Nothing in the class
 * sets them, so each stays null or 0 until filled from outside.
 */
package com.valmeren.zyqp.entity;

/**
 * App version check result.
 */
public class UpdateEntity {

    /**
     * Versions are strings, and this class never compares or parses them.
     */
    private String new_version;
    private String min_version;
    private String download_url;
    private String web_host_url;
    private String msg;
    private int channel_chain_status;

    public String getNew_version() {
        return new_version;
    }

    public String getMin_version() {
        return min_version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getWeb_host_url() {
        return web_host_url;
    }

    public String getMsg() {
        return msg;
    }

    public int getChannel_chain_status() {
        return channel_chain_status;
    }
}
