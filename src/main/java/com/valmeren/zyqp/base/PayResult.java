package com.valmeren.zyqp.base;

import java.util.Map;

/**
 * Alipay's payV2 result map. "resultStatus" holds the status code: "9000" means paid, anything
 * else not (yet) paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
