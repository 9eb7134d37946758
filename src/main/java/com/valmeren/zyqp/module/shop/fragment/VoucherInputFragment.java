/*
 * Lets a merchant type a group-buy code and check it with the server. The button trims the input
 * and shows a toast if it is empty; otherwise toVerify shows a progress bar and calls
 * ShopSubscribe.voucherVerify. When the result has data, it shows a toast and opens
 * VoucherVerifyActivity with the typed code and the id from the server. On failure it shows the
 * error message. Both paths hide the progress bar first.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.shop.entity.VoucherCheckEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.ToastUtils;

/**
 * 商家 输入团购码
 */

public class VoucherInputFragment extends Fragment {
    /**
     * Set in onViewCreated; the click handler and isShowLoading depend on these, so they must not
     * be used before the view exists.
     */
    private EditText etVoucherNO;
    private ProgressBar pbLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voucher_input, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        etVoucherNO = (EditText) view.findViewById(R.id.et_voucher_no);
        Button btnVerify = (Button) view.findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means "  AB12 " is sent as "AB12", and input made only of spaces counts
                // as empty.
                String pingouma = etVoucherNO.getText().toString().trim();
                if (!TextUtils.isEmpty(pingouma)) {
                    toVerify(pingouma);
                } else {
                    ToastUtils.show("团购码不能为空");
                }
            }
        });
    }

    // 验证团购券
    private void toVerify(final String voucherNO) {
        isShowLoading(true);
        ShopSubscribe.voucherVerify(voucherNO, new OnSuccessAndFaultSub<ApiResponseEntity<VoucherCheckEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<VoucherCheckEntity>>() {

            @Override
            public void onSuccess(ApiResponseEntity<VoucherCheckEntity> data) {
                // Hidden before the data check, so a success with null data still clears the
                // spinner, although nothing else happens.
                isShowLoading(false);

                VoucherCheckEntity checkEntity = data.getDatas();
                if (checkEntity != null) {
                    ToastUtils.showLong("校验成功");
                    // 跳转到券页面
                    int voucherId = checkEntity.getId();
                    // Passes the code as typed together with the id returned by the server.
                    JumpUtils.toVoucherVerifyActivity(getActivity(), voucherNO, voucherId);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                isShowLoading(false);
                ToastUtils.showLong(errorMsg);
            }
        }));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
     */
    private void isShowLoading(boolean show) {
        pbLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
