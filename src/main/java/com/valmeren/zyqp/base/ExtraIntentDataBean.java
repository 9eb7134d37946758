/*
 * Holds the fields of a share link as plain values with getters only, so the fields are filled by
 * a JSON parser that uses these exact field names; any field missing from the JSON stays 0, or
 * null for ivtid.
 */
package com.valmeren.zyqp.base;

/**
 * Share-link data read from the launch intent or the clipboard (JSON).
 */
public class ExtraIntentDataBean {
    private int type;
    private int gid;
    private int pid;
    private int hid;
    private int goods_type;
    private int orderId;
    private String ivtid;

    public int getType() {
        return type;
    }

    public int getGid() {
        return gid;
    }

    public int getPid() {
        return pid;
    }

    public int getHid() {
        return hid;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getIvtid() {
        return ivtid;
    }
}
