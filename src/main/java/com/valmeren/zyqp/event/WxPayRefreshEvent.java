package com.valmeren.zyqp.event;

/**
 * WeChat Pay answered while a page waits to refresh; errCode 0 is paid.
 */
public class WxPayRefreshEvent {
    private int errCode;

    public WxPayRefreshEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
