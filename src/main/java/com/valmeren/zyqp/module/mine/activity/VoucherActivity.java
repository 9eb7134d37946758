/*
 * Voucher screen that puts a VoucherFragment for unused vouchers into fl_voucher_container during
 * setup and gives BaseActivity its layout and fixed title; toVoucherActivity launches it.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.module.mine.fragment.VoucherFragment;

public class VoucherActivity extends BaseActivity {
    /**
     * 待使用
     */
    private static final int TYPE_UNUSED = 1;

    /**
     * 已使用
     */
    private static final int TYPE_USED = 2;

    /**
     * 已失效
     */
    private static final int TYPE_INVALID = 3;

    @Override
    protected void initial(Bundle savedInstanceState) {    
        // Type 1 selects the unused-voucher list.
        VoucherFragment voucherFragment = VoucherFragment.newInstance(TYPE_UNUSED);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If the container already holds a fragment, as when the activity is recreated and the
        // FragmentManager restores it, return so a second copy is not stacked on top.
        if (fragmentManager.findFragmentById(R.id.fl_voucher_container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_voucher_container, voucherFragment);
        transaction.commit();
    }

    public static void toVoucherActivity(Context context) {
        Intent intent = new Intent(context, VoucherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_voucher;
    }

    @Override
    protected String getTitleResource() {
        return "我的代金券";
    }
}
