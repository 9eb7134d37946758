/*
 * Wraps a list of second-level category entries of the four-field, package-level
 * SecondCategoryDataBean type. The list is null until setClass_list runs.
 */
package com.valmeren.zyqp.module.category.entity;

import java.util.List;

public class SecondCategoryEntity {
    private List<SecondCategoryDataBean> class_list;

    public List<SecondCategoryDataBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<SecondCategoryDataBean> class_list) {
        this.class_list = class_list;
    }
}
