/*
 * One page of lottery entries: a page count and a list of DataBean rows. The page can be replaced
 * whole through setTotal and setList, while each row is read-only.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

/**
 * One page of the member's lottery entries (/api/lottery/my); total is the page count.
 */
public class PrizeListItemEntity {
    private int total;
    private List<DataBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getList() {
        return list;
    }

    /**
     * setList stores the given list as-is, without copying it.
     */
    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private int lottery_id;
        private String cover_image;
        private String title;
        /**
         * end_time is a long, and this class does not say whether it counts seconds or
         * milliseconds; check the unit before passing it to date APIs.
         */
        private long end_time;
        /**
         * is_win, is_receive and lottery_status are int codes. status_mes is a ready-made text
         * kept beside them, and nothing here ties the text to the codes.
         */
        private int is_win;
        private String status_mes;
        private int is_receive;
        private int lottery_status;

        public int getLottery_id() {
            return lottery_id;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getTitle() {
            return title;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIs_win() {
            return is_win;
        }

        public String getStatus_mes() {
            return status_mes;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public int getLottery_status() {
            return lottery_status;
        }
    }
}
