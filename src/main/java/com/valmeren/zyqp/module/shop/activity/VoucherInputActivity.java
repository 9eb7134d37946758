/*
 * Screen that hosts VoucherInputFragment in R.id.fl_container and closes itself when a
 * FinishVoucherUseAboutActivityEvent is posted on EventBus. initial subscribes before anything
 * else and adds the fragment on a fresh start only, and onDestroy drops the subscription.
 */
package com.valmeren.zyqp.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.event.FinishVoucherUseAboutActivityEvent;
import com.valmeren.zyqp.module.shop.fragment.VoucherInputFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家手动输入团购码页面 (the scanner's "manual input"); VoucherInputFragment is its content.
 */
public class VoucherInputActivity extends BaseActivity {

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_voucher_verify;
    }

    @Override
    protected String getTitleResource() {
        return "输入团购码";
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the result page's back button closes
        // this screen too.
        EventBus.getDefault().register(this);
        // After recreation the FragmentManager restores the fragment that was already added, so
        // adding it again would stack a second copy. Registration above still runs on both paths.
        if (savedInstanceState != null) {
            return;
        }
        VoucherInputFragment f1 = new VoucherInputFragment();
        // Tagged with the fragment's class name so it can be looked up with findFragmentByTag.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, f1, f1.getClass().getName()).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishVoucherUseAboutActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts the screen with no extras.
     */
    public static void toVoucherInputActivity(Context context) {
        Intent intent = new Intent(context, VoucherInputActivity.class);
        context.startActivity(intent);
    }
}
