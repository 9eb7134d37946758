/*
 * Scopes only the nested DataBean chat row. It has the same six fields as
 * ServerChatEntity.DataBean but a setter for each of them, and its identity is defined by
 * message_id alone.
 */
package com.valmeren.zyqp.module.notify.bean;

/**
 * Local model of the customer-service chat list.
 */
public class ServerChatbean {

    /**
     * One chat message; two messages are the same message when their message_id is equal.
     */
    public static class DataBean {
        /**
         * Write-only here: max_id and message_create_time have setters but no getters, so nothing
         * read through this class sees them.
         */
        private int max_id;
        private int message_id;
        private String message_content;
        private int message_type;
        private String message_create_time;
        private String message_create_time_format;

        public void setMax_id(int max_id) {
            this.max_id = max_id;
        }

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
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

        public void setMessage_create_time(String message_create_time) {
            this.message_create_time = message_create_time;
        }

        public String getMessage_create_time_format() {
            return message_create_time_format;
        }

        public void setMessage_create_time_format(String message_create_time_format) {
            this.message_create_time_format = message_create_time_format;
        }

        /**
         * Content, type and times are ignored, so two rows with message_id 42 and different text
         * are equal, and a HashSet keeps only the first one added.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // A null argument also returns false here, since null is never an instance of
            // DataBean.
            if (!(o instanceof DataBean)) return false;
            return message_id == ((DataBean) o).message_id;
        }

        @Override
        public int hashCode() {
            // Returning the id gives equal rows equal hash codes, as equals requires.
            return message_id;
        }
    }
}
