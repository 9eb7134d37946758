/*
 * Mutable row model with a setter for every field. type picks the row kind; a banner row reads
 * bannerImgList, and a cell reads imgUrl and title.
 */
package com.valmeren.zyqp.module.category.entity;

import java.util.List;

/**
 * Local row model of the second-level category list: type 1 is the banner row, type 3 a category cell.
 */
public class CategoryListDataBean3 {
    private int type;
    private int id;
    private String imgUrl;
    private String title;
    private List<String> bannerImgList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * id has a setter but no getter here, so it is written but never read through this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getBannerImgList() {
        return bannerImgList;
    }

    public void setBannerImgList(List<String> bannerImgList) {
        this.bannerImgList = bannerImgList;
    }
}
