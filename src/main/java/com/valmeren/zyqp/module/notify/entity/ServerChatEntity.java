/*
 * Holds one chat poll result: interval, min_id and the message rows, with setList able to replace
 * the whole list. Its rows are read mostly through getters, and only their content and type can be
 * rewritten.
 */
package com.valmeren.zyqp.module.notify.entity;

import java.util.List;

/**
 * Customer-service chat messages, the poll interval (seconds) and the oldest id for paging back.
 */
public class ServerChatEntity {

    private int interval;
    /**
     * An int, so an absent value reads as 0, not null.
     */
    private int min_id;
    private List<DataBean> list;

    public int getInterval() {
        return interval;
    }

    public int getMin_id() {
        return min_id;
    }

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * Unlike ServerChatbean.DataBean, this row keeps Object identity for equals and hashCode, so
     * rows with the same message_id stay distinct in sets and contains checks. Here max_id and
     * message_create_time are readable but not settable.
     */
    public static class DataBean {
        private int max_id;
        private int message_id;
        private String message_content;
        private int message_type;
        private String message_create_time;
        private String message_create_time_format;

        public int getMax_id() {
            return max_id;
        }

        public int getMessage_id() {
            return message_id;
        }

        public String getMessage_content() {
            return message_content;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public String getMessage_create_time() {
            return message_create_time;
        }

        public String getMessage_create_time_format() {
            return message_create_time_format;
        }
    }
}
