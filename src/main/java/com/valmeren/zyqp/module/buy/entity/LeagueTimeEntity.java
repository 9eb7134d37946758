package com.valmeren.zyqp.module.buy.entity;

import java.util.List;

/**
 * Choices for a group's duration or size; select 1 marks the chosen entry.
 */
public class LeagueTimeEntity {

    private List<DataEntity> list;

    public List<DataEntity> getList() {
        return list;
    }

    public static class DataEntity {
        private String key;
        private int value;
        private int select;

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public int getSelect() {
            return select;
        }
    }
}
