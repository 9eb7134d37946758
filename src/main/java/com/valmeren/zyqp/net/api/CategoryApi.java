/*
 * Declares three category lookups, each returning its payload in an ApiResponseEntity typed to the
 * matching category entity.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity1;
import com.valmeren.zyqp.module.category.entity.CategoryListEntity;
import com.valmeren.zyqp.module.category.entity.SecondCategoryEntity;

public interface CategoryApi {

    ApiResponseEntity<CategoryEntity1> queryCategory();

    /**
     * Takes a page number as well as the category id.
     */
    ApiResponseEntity<CategoryListEntity> getCategoryList(int category_id, int page);

    ApiResponseEntity<SecondCategoryEntity> getSecondCategory(int category_id);
}
