/*
 * Holds a member summary: account amount, profile fields, unread and pending counts, and recent
 * orders. member_account and order_list point to the nested MemberAccountDataBean and
 * OrderDataBean types. Every other member is a plain field with a getter and setter that store
 * values without checks or copies. Until set, numeric fields read 0, and strings, the nested bean
 * and the list read null, so a count of 0 and a count that was never set look alike.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

public class MineEntity {

    /**
     * This field is null until set, so callers reading amount_qpt through it must check the
     * reference first.
     */
    private MemberAccountDataBean member_account;
    private int cart_num;
    /**
     * balance and my_friend are strings while the other counters are ints, so they are not parsed
     * into numbers here and can hold any text.
     */
    private String balance;
    private String my_friend;
    /**
     * Unread and waiting counts are independent ints. Nothing here keeps them non-negative or ties
     * them to order_list; for example, wait_pay may be 2 while order_list holds no order with a
     * matching state.
     */
    private int unread_message;
    private int unread_service_message;
    private int wait_evaluate;
    private int wait_share;
    private String username;
    private String avator;
    /**
     * level and member_level are two separate ints, and setting one leaves the other unchanged.
     */
    private int level;
    private int favorite_count;
    private int coupon_count;
    private int wait_pay;
    private int wait_shipping;
    private int wait_receive;
    private String interest_star;
    private String interest_drill;
    private String sign_mes;
    private String share_name;
    private String member_birthday;
    /**
     * sex is a raw int code stored as given; its values are defined outside this class.
     */
    private int sex;
    private String invite_code;
    private int wait_lottery;
    private int is_shopper;
    private int member_level;//会员等级
    private String share_url;
    /**
     * The list reference is stored and returned as is, so changes made through the getter's result
     * are seen by every holder of this entity.
     */
    private List<OrderDataBean> order_list;

    public int getMember_level() {
        return member_level;
    }

    public void setMember_level(int member_level) {
        this.member_level = member_level;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMy_friend() {
        return my_friend;
    }

    public void setMy_friend(String my_friend) {
        this.my_friend = my_friend;
    }

    public MemberAccountDataBean getMember_account() {
        return member_account;
    }

    public void setMember_account(MemberAccountDataBean member_account) {
        this.member_account = member_account;
    }

    public List<OrderDataBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderDataBean> order_list) {
        this.order_list = order_list;
    }

    public int getUnread_message() {
        return unread_message;
    }

    public void setUnread_message(int unread_message) {
        this.unread_message = unread_message;
    }

    public int getUnread_service_message() {
        return unread_service_message;
    }

    public void setUnread_service_message(int unread_service_message) {
        this.unread_service_message = unread_service_message;
    }

    public int getWait_evaluate() {
        return wait_evaluate;
    }

    public void setWait_evaluate(int wait_evaluate) {
        this.wait_evaluate = wait_evaluate;
    }

    public int getWait_share() {
        return wait_share;
    }

    public void setWait_share(int wait_share) {
        this.wait_share = wait_share;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(int wait_pay) {
        this.wait_pay = wait_pay;
    }

    public int getWait_shipping() {
        return wait_shipping;
    }

    public void setWait_shipping(int wait_shipping) {
        this.wait_shipping = wait_shipping;
    }

    public int getWait_receive() {
        return wait_receive;
    }

    public void setWait_receive(int wait_receive) {
        this.wait_receive = wait_receive;
    }

    public String getInterest_star() {
        return interest_star;
    }

    public void setInterest_star(String interest_star) {
        this.interest_star = interest_star;
    }

    public String getInterest_drill() {
        return interest_drill;
    }

    public void setInterest_drill(String interest_drill) {
        this.interest_drill = interest_drill;
    }

    public String getSign_mes() {
        return sign_mes;
    }

    public void setSign_mes(String sign_mes) {
        this.sign_mes = sign_mes;
    }

    public String getShare_name() {
        return share_name;
    }

    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    public void setMember_birthday(String member_birthday) {
        this.member_birthday = member_birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getWait_lottery() {
        return wait_lottery;
    }

    public void setWait_lottery(int wait_lottery) {
        this.wait_lottery = wait_lottery;
    }

    public int getIs_shopper() {
        return is_shopper;
    }

    public void setIs_shopper(int is_shopper) {
        this.is_shopper = is_shopper;
    }

    /**
     * Wraps one float amount, which is held only approximately; for example, 0.1f is stored as
     * about 0.100000001.
     */
    public static class MemberAccountDataBean {

        private float amount_qpt;

        public float getAmount_qpt() {
            return amount_qpt;
        }

        public void setAmount_qpt(float amount_qpt) {
            this.amount_qpt = amount_qpt;
        }
    }

    /**
     * One order as a flat record. order_state is a raw int and state_msg is a separate string, and
     * no link between them is enforced here.
     */
    public static class OrderDataBean {

        private String order_id;
        private int order_state;
        private String state_msg;
        /**
         * format_edit_time and edit_time are two independent strings; nothing here derives one
         * from the other, so both must be set wherever both are read.
         */
        private String format_edit_time;
        private String goods_image;
        /**
         * is_group and group_id are stored separately; a group id may be set while is_group is 0,
         * and the class does not reconcile them.
         */
        private int is_group;

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }

        public int getIs_group() {
            return is_group;
        }

        public void setIs_group(int is_group) {
            this.is_group = is_group;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        /**
         * These fields are declared after the accessors above, which Java allows because field
         * access inside a method does not depend on declaration order.
         */
        private int group_id;
        private String edit_time;

        public String getState_msg() {
            return state_msg;
        }

        public void setState_msg(String state_msg) {
            this.state_msg = state_msg;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getFormat_edit_time() {
            return format_edit_time;
        }

        public void setFormat_edit_time(String format_edit_time) {
            this.format_edit_time = format_edit_time;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
