/*
 * Read-only holder for the answer to placing an order. It carries the payment flag, the pay
 * serial, group details, and the payment data for either Alipay, as one string, or WeChat Pay, as
 * a WXPayInfo.
 */
package com.valmeren.zyqp.module.buy.entity;

/**
 * Order placed / pay info: whether payment is due and the WeChat or Alipay pay data.
 */
public class BuyEntity {

    /**
     * Primitive int, so it reads 0 until a value is set.
     */
    private int is_pay;
    private String pay_sn;
    private int tuan_type;
    private String order_id;
    private int group_id;
    /**
     * Alipay's data is a single prepared string, unlike WeChat's split fields below.
     */
    private String ali_pay_data;
    private WXPayInfo wx_pay_data;

    public int getIs_pay() {
        return is_pay;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public int getTuan_type() {
        return tuan_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getAli_pay_data() {
        return ali_pay_data;
    }

    public WXPayInfo getWx_pay_data() {
        return wx_pay_data;
    }

    /**
     * Holds the parameters of a WeChat Pay app request; every value, the timestamp too, is kept as
     * a String.
     */
    public static class WXPayInfo {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packagevalue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
