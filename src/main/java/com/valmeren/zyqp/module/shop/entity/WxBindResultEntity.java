package com.valmeren.zyqp.module.shop.entity;

/**
 * Outcome of binding WeChat or of a cash withdrawal request.
 */
public class WxBindResultEntity {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
