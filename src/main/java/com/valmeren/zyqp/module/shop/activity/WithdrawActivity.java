/*
 * Hosts a withdrawal form fragment in fl_withdraw_container and replaces it with a result fragment
 * when onComplete is called. The form is added only on a fresh start, because after a restore the
 * fragment manager already holds the fragment shown before.
 */
package com.valmeren.zyqp.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.module.shop.fragment.WithdrawFragment2;
import com.valmeren.zyqp.module.shop.fragment.WithdrawResultFragment2;

/**
 * 零钱提现界面
 */

public class WithdrawActivity extends BaseActivity {
    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_withdraw;
    }

    @Override
    protected String getTitleResource() {
        return "零钱提现";
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        WithdrawFragment2 f1 = new WithdrawFragment2();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_withdraw_container, f1, f1.getClass().getName());
        ft.commit();
    }

    public void onComplete() {
        // The replace uses a plain commit, so onComplete must run before the activity's state is
        // saved, or the commit throws.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_withdraw_container, new WithdrawResultFragment2()).commit();
    }

    public static void toWithdrawActivity(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }
}
