/*
 * Holds three string values named invite_url, bubble and bg_img, each read and written through a
 * matching getter and setter with no checks, defaults or conversion, so all start as null.
 */
package com.valmeren.zyqp.module.shop.entity;

public class InviteShopEntity {

    private String invite_url;
    private String bubble;
    private String bg_img;

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
}
