package com.valmeren.zyqp.module.shoppingcart.entity;

import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;

import java.util.List;

/**
 * One page of recommended goods (api/goods/recommend) under the cart.
 */
public class ShoppingCartRecommendEntity {
    private int pages;
    private List<ShareGoodsEntity> list;

    public int getPages() {
        return pages;
    }

    public List<ShareGoodsEntity> getList() {
        return list;
    }
}
