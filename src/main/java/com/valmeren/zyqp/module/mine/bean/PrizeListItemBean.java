/*
 * Holds a prize list together with a total count, and each prize is a nested DataBean of ids,
 * names, flags, status and end time. All access goes through plain getters and setters with no
 * checks.
 */
package com.valmeren.zyqp.module.mine.bean;

import java.util.List;

public class PrizeListItemBean {

    /**
     * total is stored separately from prizeList, so it need not equal the list's size.
     */
    private int total;
    private List<DataBean> prizeList;



    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<DataBean> prizeList) {
        this.prizeList = prizeList;
    }

    public static class DataBean {

        private int lottery_id;
        private String goodsImg;
        private String goodsName;
        /**
         * is_receive and is_win are ints rather than booleans, so any value set is kept. Their
         * meaning is decided by the code that reads them.
         */
        private int is_receive;
        private int is_win;

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public int getLottery_id() {
            return lottery_id;
        }

        public void setLottery_id(int lottery_id) {
            this.lottery_id = lottery_id;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * end_time is declared further down with the status fields; Java lets these accessors use
         * it regardless of declaration order.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        private int lottery_status;
        private String status_mes;
        /**
         * end_time is a long, so values beyond the int range are kept without overflow.
         */
        private long end_time;

        public int getLottery_status() {
            return lottery_status;
        }

        public void setLottery_status(int lottery_status) {
            this.lottery_status = lottery_status;
        }

        public String getStatus_mes() {
            return status_mes;
        }

        public void setStatus_mes(String status_mes) {
            this.status_mes = status_mes;
        }
    }
}
