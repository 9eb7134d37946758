/*
 * Wraps the goods list of a category as CategoryListDataBean entries. The list is null until
 * setGoods_list is called.
 */
package com.valmeren.zyqp.module.category.entity;

import java.util.List;

public class CategoryListEntity {

    private List<CategoryListDataBean> goods_list;

    public List<CategoryListDataBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CategoryListDataBean> goods_list) {
        this.goods_list = goods_list;
    }
}
