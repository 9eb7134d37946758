/*
 * Holds the detail of one lottery: the gift offered, the lottery's own information and the list of
 * joining members. The three top-level fields point to PresentDataBean, DataBean and a list of
 * LotteryMemberDataBean. RedemptionDataBean is a separate nested type with its own win and
 * redemption flags. All members are plain fields whose setters and getters store and return values
 * without checks or copies, so each reads 0 or null until set.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

public class PrizeDetailEntity {

    private PresentDataBean gift;
    private DataBean lottery_info;

    /**
     * This field is null until set, and the getter returns the same list object, so changes made
     * through it affect this entity.
     */
    private List<LotteryMemberDataBean> lottery_member;

    public List<LotteryMemberDataBean> getLottery_member() {
        return lottery_member;
    }

    public void setLottery_member(List<LotteryMemberDataBean> lottery_member) {
        this.lottery_member = lottery_member;
    }

    public void setGift(PresentDataBean gift) {
        this.gift = gift;
    }

    public DataBean getLottery_info() {
        return lottery_info;
    }

    public void setLottery_info(DataBean lottery_info) {
        this.lottery_info = lottery_info;
    }

    public PresentDataBean getGift() {
        return gift;
    }

    /**
     * One joining member; is_my is an int flag stored as received, and nothing here restricts it
     * to 0 or 1.
     */
    public static class LotteryMemberDataBean {

        private int is_my;
        private String member_avatar;
        private String member_name;

        public int getIs_my() {
            return is_my;
        }

        public void setIs_my(int is_my) {
            this.is_my = is_my;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }
    }

    /**
     * This type carries its own is_win, separate from DataBean.is_win; this class never keeps the
     * two in step.
     */
    public static class RedemptionDataBean{
        private int is_win;
        private int redemption_status;

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public int getRedemption_status() {
            return redemption_status;
        }

        public void setRedemption_status(int redemption_status) {
            this.redemption_status = redemption_status;
        }
    }

    public static class PresentDataBean {

        private String title;
        private String cover_image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }
    }

    /**
     * The lottery's own data. Status codes are raw ints whose meanings are defined outside this
     * class, and status_mes is a separate string kept alongside lottery_status.
     */
    public static class DataBean {

        private String title;
        private int is_win;

        private int is_receive;

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public int getJoin_lottery_num() {
            return join_lottery_num;
        }

        public void setJoin_lottery_num(int join_lottery_num) {
            this.join_lottery_num = join_lottery_num;
        }

        /**
         * This field is declared after its accessors above, which Java allows because field access
         * in a method does not depend on declaration order.
         */
        private int join_lottery_num;
        /**
         * The image list is null until set and may also be empty, so readers must check for both
         * cases before indexing.
         */
        private List<String> image;
        /**
         * Start and end are longs in a unit this class does not fix, and nothing checks that the
         * end comes after the start.
         */
        private long start_time;
        private long end_time;
        /**
         * lottery_member_num is an int count kept apart from the outer lottery_member list, so its
         * value need not equal that list's size.
         */
        private int lottery_member_num;
        private int lottery_status;
        private String status_mes;
        private int member_join_status;
        private String desc_info;
        private String lottery_rule;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getLottery_member_num() {
            return lottery_member_num;
        }

        public void setLottery_member_num(int lottery_member_num) {
            this.lottery_member_num = lottery_member_num;
        }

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

        public int getMember_join_status() {
            return member_join_status;
        }

        public void setMember_join_status(int member_join_status) {
            this.member_join_status = member_join_status;
        }

        public String getDesc_info() {
            return desc_info;
        }

        public void setDesc_info(String desc_info) {
            this.desc_info = desc_info;
        }

        public String getLottery_rule() {
            return lottery_rule;
        }

        public void setLottery_rule(String lottery_rule) {
            this.lottery_rule = lottery_rule;
        }
    }
}
