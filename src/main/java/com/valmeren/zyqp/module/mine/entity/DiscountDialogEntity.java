/*
 * A setter-only holder for voucher choices: a list of DataBean rows, each with an id, a
 * description and a selected flag.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

/**
 * Vouchers offered in the discount dialog; only the mock API fills it.
 */
public class DiscountDialogEntity {
    private List<DataBean> list;

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private int id;
        private String desc;
        /**
         * select is false on each new DataBean until setSelect changes it.
         */
        private boolean select;

        public void setId(int id) {
            this.id = id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
