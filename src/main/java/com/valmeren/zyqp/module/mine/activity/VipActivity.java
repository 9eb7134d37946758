/*
 * Membership-management screen that gives BaseActivity its layout and title and does no setup of
 * its own; toVipActivity starts it from a Context.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;

public class VipActivity extends BaseActivity {
    public static void toVipActivity(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_vip;
    }

    @Override
    protected String getTitleResource() {
        // The title is a fixed string, not a string resource.
        return "会员管理";
    }

    @Override
    protected void initial(Bundle savedInstanceState) {

    }
}
