/*
 * Static helper that builds the category-list request from HttpMethods and subscribes the caller's
 * DisposableObserver to it through the inherited toSubscribe. The results arrive as
 * ApiResponseEntity wrapping CategoryEntity3.
 */
package com.valmeren.zyqp.module.category.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity3;
import com.valmeren.zyqp.net.HttpMethods;

import io.reactivex.observers.DisposableObserver;

public class CategorySubscribe extends BaseSubscribe {

    /**
     * 获取分类
     *
     * @param observer 观察者
     */
    public static void getCategoryList(DisposableObserver<ApiResponseEntity<CategoryEntity3>> observer) {
        CategorySubscribe.toSubscribe(new HttpMethods().getHttpApi().getCategoryList(), observer);
    }


}
