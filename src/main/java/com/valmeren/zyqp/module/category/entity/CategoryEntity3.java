/*
 * Pairs the first-level category menu with a list of SecondCategoryEntity3 groups, each holding an
 * id, banners and sub-categories. Both lists stay null until they are set.
 */
package com.valmeren.zyqp.module.category.entity;

import java.util.List;

public class CategoryEntity3 {
    private List<CategoryMenuDataBean> first_class;
    private List<SecondCategoryEntity3> list;

    public List<CategoryMenuDataBean> getFirst_class() {
        return first_class;
    }

    public void setFirst_class(List<CategoryMenuDataBean> first_class) {
        this.first_class = first_class;
    }

    public List<SecondCategoryEntity3> getList() {
        return list;
    }

    public void setList(List<SecondCategoryEntity3> list) {
        this.list = list;
    }
}
