/*
 * Verifies a voucher code in two steps: an info fragment is shown first, then useVoucher sends the
 * code to the server and swaps in a result fragment. The code and id come from intent extras read
 * before super.onCreate, so they are set before anything the base class runs during creation,
 * including building the info fragment in initial.
 */
package com.valmeren.zyqp.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.shop.entity.VoucherCheckEntity;
import com.valmeren.zyqp.module.shop.fragment.VoucherInfoFragment;
import com.valmeren.zyqp.module.shop.fragment.VoucherUseResultFragment;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;

/**
 * 代金券验证页面
 */

public class VoucherVerifyActivity extends BaseActivity {

    /**
     * Returned as the page title; nothing here changes it.
     */
    private String title = "团购码验证";

    public static final String EXTRA_DATA = "extraData", EXTRA_ID = "extra_id";
    public static final String VIEW_TYPE = "viewType";    //视图类型参数
    private int type = 1;
    //跳转到代金券验证页面获取验证码参数
    private String voucherNO;
    private int extraId;

    public static final int TYPE_VOUCHER_INFO = 2,
    TYPE_VOUCHER_RESULT = 3;

    @Override
    protected String getTitleResource() {
        return title;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        voucherNO = intent.getStringExtra(EXTRA_DATA);
        // A missing id extra yields 0.
        extraId = intent.getIntExtra(EXTRA_ID, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // After a restore the fragment manager already holds the earlier fragment, so adding
        // another would stack a second one.
        if (savedInstanceState != null) {
            return;
        }
        VoucherInfoFragment f1 = VoucherInfoFragment.newInstance(
                voucherNO, extraId
        );
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.fl_container, f1, f1.getClass().getName()).commit();
    }

    public static void toVoucherVerifyActivity(Context context, String num, int id) {
        Intent intent = new Intent(context, VoucherVerifyActivity.class);
        intent.putExtra(EXTRA_DATA, num);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    public void useVoucher() {
        // The loading view stays up until toResultView hides it on either outcome.
        showLoading();
        ShopSubscribe.voucherUse(voucherNO, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<VoucherCheckEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<VoucherCheckEntity> voucherCheckEntityApiResponseEntity) {
                // The reply body is not read; any success shows the result page with 1, any fault
                // with 0.
                toResultView(1);
            }

            @Override
            public void onFault(String errorMsg) {
                toResultView(0);
            }
        }));
    }

    /**
     * type is 1 for success and 0 for failure. Loading is hidden before the info fragment is
     * swapped out. The answer may come after the page was left, so the swap allows state loss.
     */
    private void toResultView(int type) {
        hiddenLoading();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, VoucherUseResultFragment.newInstance(voucherNO, type))
                .commitAllowingStateLoss();
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_voucher_verify;
    }

}
