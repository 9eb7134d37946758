/*
 * Carries the data for the share picture: the goods' id, image, name and price, savings and sales
 * text, the members' head images, the total number of people and how many are still needed, the
 * time left, and the type and ids. Every field has a getter and a setter except newuser_price,
 * which can only be set. Head counts are ints, while money, sales and duration are kept as text.
 */
package com.valmeren.zyqp.entity;

import java.util.List;

/**
 * Goods data for the league share picture (ShareHelper.shareGoodsToApp).
 */
public class GoodsShareBean2 {
    private int goods_id;
    private String goods_image_url;
    private String goods_name;
    private String goods_price;
    private String saveMoney;
    private String sellNum;
    /**
     * Stays null until set; the list is stored as passed rather than copied.
     */
    private List<String> headImgs;
    /**
     * totalPeopleNum and needPeopleNum are set independently; nothing here keeps needPeopleNum
     * within totalPeopleNum.
     */
    private int totalPeopleNum;
    private int needPeopleNum;
    /**
     * Kept as text as the caller gives it; nothing here parses or formats it.
     */
    private String remainDuration;
    /**
     * Set only; no getter reads it back.
     */
    private String newuser_price;
    private int p_id;
    private int h_id;
    private int type;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public List<String> getHeadImgs() {
        return headImgs;
    }

    public void setHeadImgs(List<String> headImgs) {
        this.headImgs = headImgs;
    }

    public int getTotalPeopleNum() {
        return totalPeopleNum;
    }

    public void setTotalPeopleNum(int totalPeopleNum) {
        this.totalPeopleNum = totalPeopleNum;
    }

    public int getNeedPeopleNum() {
        return needPeopleNum;
    }

    public void setNeedPeopleNum(int needPeopleNum) {
        this.needPeopleNum = needPeopleNum;
    }

    public String getRemainDuration() {
        return remainDuration;
    }

    public void setRemainDuration(String remainDuration) {
        this.remainDuration = remainDuration;
    }

    public void setNewuser_price(String newuser_price) {
        this.newuser_price = newuser_price;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public int getH_id() {
        return h_id;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
