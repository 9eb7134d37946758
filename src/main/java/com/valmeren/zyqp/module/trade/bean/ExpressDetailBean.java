/*
 * Mutable holder for a shipment's display data plus its list of trace steps. Setters store
 * references as given, with no checks or copies, so the list handed to setTraceList is the same
 * object getTraceList returns, and changes made through either are shared.
 */
package com.valmeren.zyqp.module.trade.bean;

import java.util.List;

/**
 * Local model of the express (logistics) detail screen.
 */
public class ExpressDetailBean {
    private String expressCompName;
    private String expressNo;
    private String expressPhone;
    private String expressLogoUrl;
    /**
     * Null until setTraceList is called; steps keep whatever order the supplied list has.
     */
    private List<DataBean> traceList;

    public String getExpressCompName() {
        return expressCompName;
    }

    public void setExpressCompName(String expressCompName) {
        this.expressCompName = expressCompName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    public String getExpressLogoUrl() {
        return expressLogoUrl;
    }

    public void setExpressLogoUrl(String expressLogoUrl) {
        this.expressLogoUrl = expressLogoUrl;
    }

    public List<DataBean> getTraceList() {
        return traceList;
    }

    public void setTraceList(List<DataBean> traceList) {
        this.traceList = traceList;
    }

    /**
     * One trace step: what happened and when ("yyyy-MM-dd HH:mm:ss").
     */
    public static class DataBean {
        private String content;
        /**
         * Stored as plain text; nothing here parses the time or checks that it matches the stated
         * format.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
