/*
 * Wraps one list of category menu entries. The list is null until setList is called.
 */
package com.valmeren.zyqp.module.category.entity;

import java.util.List;

public class CategoryFirstEntity {

    private List<CategoryMenuDataBean> list;

    public List<CategoryMenuDataBean> getList() {
        return list;
    }

    public void setList(List<CategoryMenuDataBean> list) {
        this.list = list;
    }

}
