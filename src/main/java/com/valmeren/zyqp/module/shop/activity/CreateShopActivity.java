/*
 * Shows the create-shop layout under a fixed title; initial adds no setup of its own.
 */
package com.valmeren.zyqp.module.shop.activity;

import android.os.Bundle;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;

/**
 * 创建店铺
 */

public class CreateShopActivity extends BaseActivity {
    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_create_shop;
    }

    @Override
    protected String getTitleResource() {
        return "创建店铺";
    }

    @Override
    protected void initial(Bundle savedInstanceState) {

    }
}
