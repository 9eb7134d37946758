/*
 * Pairs two lists in one object: the top-level category menu entries and the second-level category
 * entries. Each list is null until its setter runs.
 */
package com.valmeren.zyqp.module.category.entity;

import java.util.List;

public class CategoryEntity1 {

    private List<CategoryMenuDataBean> class_list;
    private List<SecondCategoryDataBean> second_class;


    public List<CategoryMenuDataBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<CategoryMenuDataBean> class_list) {
        this.class_list = class_list;
    }


    public List<SecondCategoryDataBean> getSecond_class() {
        return second_class;
    }

    public void setSecond_class(List<SecondCategoryDataBean> second_class) {
        this.second_class = second_class;
    }

}
