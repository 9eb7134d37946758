package com.valmeren.zyqp.event;

/**
 * WeChat Pay answered; errCode 0 is paid.
 */
public class WxPayEvent {
    private int errCode;

    public WxPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
