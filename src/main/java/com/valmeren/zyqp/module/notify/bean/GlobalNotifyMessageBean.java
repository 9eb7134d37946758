/*
 * Carries one rolling notice as values read through getters, with isPlay as the only value the
 * class lets callers change. The nested SpecialDataBean groups four integer values reached through
 * getSpec_data. Every field except isPlay lacks a setter, so its value comes from reflective
 * filling or stays at the Java default (0 or null).
 */
package com.valmeren.zyqp.module.notify.bean;

/**
 * One rolling site-wide notice: who did what, and where a tap leads (board_type 0 url, 1 share,
 * 2 product).
 */
public class GlobalNotifyMessageBean {

    private int board_type;
    private String url;
    private String content;
    private String member_name;
    private String member_image;
    private SpecialDataBean spec_data;
    /**
     * Starts false for every new instance; its accessor pair is getIsPlay/setIsPlay rather than
     * isPlay.
     */
    private boolean isPlay;

    public int getBoard_type() {
        return board_type;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_image() {
        return member_image;
    }

    public SpecialDataBean getSpec_data() {
        return spec_data;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public static class SpecialDataBean {
        private int goods;
        private int pid;
        private int h_id;
        private int goods_type;

        public int getGoods() {
            return goods;
        }

        public int getPid() {
            return pid;
        }

        public int getH_id() {
            return h_id;
        }

        public int getGoods_type() {
            return goods_type;
        }
    }
}
