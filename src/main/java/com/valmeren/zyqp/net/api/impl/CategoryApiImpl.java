/*
 * Reads category data from the older shop endpoint: the class detail, the second-level classes
 * under one class id, and one page of goods in a class. Each method builds a query URL from the
 * constants below and passes it to the client's getSync together with a Gson TypeToken, which
 * names the ApiResponseEntity type the reply is parsed into.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity1;
import com.valmeren.zyqp.module.category.entity.CategoryListEntity;
import com.valmeren.zyqp.module.category.entity.SecondCategoryEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.CategoryApi;
import com.google.gson.reflect.TypeToken;

/**
 * @content 分类api接口
 */

public class CategoryApiImpl implements CategoryApi {
    private ApiHttpClient apiHttpClient;

    private static final String BASE_URL = "https://dev.shop.example/mo/index.php";

    private static final String CATEGORY_URL = BASE_URL + "?act=goods_class&op=class_detail";

    //获取二级分类
    private static final String CATEGORY_SECOND_URL = BASE_URL + "?act=goods_class&op=class_query&gc_id=";

    //获取商品列表
    private static final String CATEGORY_LIST = BASE_URL + "?act=goods&op=query_goods&gc_id=";

    public CategoryApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    @Override
    public ApiResponseEntity<CategoryEntity1> queryCategory() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the parser
        // knows the payload is a CategoryEntity1 rather than an untyped map.
        return apiHttpClient.getSync(CATEGORY_URL, new TypeToken<ApiResponseEntity<CategoryEntity1>>() {
        }.getType());
    }

    //获取二级分类
    @Override
    public ApiResponseEntity<SecondCategoryEntity> getSecondCategory(int cid) {
        String url = CATEGORY_SECOND_URL + cid;
        return apiHttpClient.getSync(url, new TypeToken<ApiResponseEntity<SecondCategoryEntity>>() {
        }.getType());
    }

    //获取商品列表
    @Override
    public ApiResponseEntity<CategoryListEntity> getCategoryList(int page, int cid) {
        // The class id goes straight after gc_id= and the page follows it, so cid 12 and page 3
        // give a query ending in gc_id=12&page=3.
        String url = CATEGORY_LIST + cid + "&page=" + page;
        return apiHttpClient.getSync(url, new TypeToken<ApiResponseEntity<CategoryListEntity>>() {
        }.getType());
    }
}
