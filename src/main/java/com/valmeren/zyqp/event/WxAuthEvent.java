package com.valmeren.zyqp.event;

/**
 * WeChat sign-in answered: errCode 0 with the authorisation code.
 */
public class WxAuthEvent {
    private int errCode;
    private String code;

    public WxAuthEvent(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
