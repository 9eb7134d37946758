package com.valmeren.zyqp.module.mine.bean;

/**
 * Payload of api/shop/shop_share; the caller only logs it, so no fields are read.
 */
public class ShopShareBean {
}
