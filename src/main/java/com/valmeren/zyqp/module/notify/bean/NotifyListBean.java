/*
 * Defines no state of its own and only scopes the nested DataBean row type. That row has the same
 * seven field names and types as NotifyListEntity.DataBean but adds a setter for every one, so a
 * row can be built or edited entirely in place.
 */
package com.valmeren.zyqp.module.notify.bean;

/**
 * Local model of the notice list.
 */
public class NotifyListBean {

    /**
     * One notice row.
     */
    public static class DataBean {
        /**
         * All ints default to 0 and all Strings to null until set. Nothing here checks ranges, so
         * any int is accepted for message_type or message_p_state.
         */
        private int message_id;
        private String message_title;
        private String message_content;
        private int message_type;
        private String message_oid;
        /**
         * Kept as a String, so any date text passes through unparsed, and sorting by this value
         * would be textual.
         */
        private String message_create_time;
        private int message_p_state;

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public void setMessage_title(String message_title) {
            this.message_title = message_title;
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

        public String getMessage_oid() {
            return message_oid;
        }

        public void setMessage_oid(String message_oid) {
            this.message_oid = message_oid;
        }

        public String getMessage_create_time() {
            return message_create_time;
        }

        public void setMessage_create_time(String message_create_time) {
            this.message_create_time = message_create_time;
        }

        public int getMessage_p_state() {
            return message_p_state;
        }

        public void setMessage_p_state(int message_p_state) {
            this.message_p_state = message_p_state;
        }
    }
}
