/*
 * Shows the result of redeeming a group-buy code. newInstance stores the code and a status int in
 * the fragment arguments, and onCreate reads them back into fields. onViewCreated uses those
 * fields to choose a warning or check icon and a message, and shows the code in both cases. The
 * back button finishes the host activity and then posts a FinishVoucherUseAboutActivityEvent on
 * the default EventBus.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.event.FinishVoucherUseAboutActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class VoucherUseResultFragment extends Fragment {
    private ImageView ivResult;
    private TextView tvResultInfo;
    private TextView tvVoucherNO;

    /**
     * Only STATUS_FAILED is ever compared, so any status other than 0 (for example 2) renders the
     * success branch.
     */
    public static final int STATUS_SUCCESS = 1;     // 成功
    public static final int STATUS_FAILED = 0;      // 失败

    /**
     * Starts as failed, so a fragment built without arguments shows the failure text.
     */
    private int status = STATUS_FAILED;
    private String voucherNO;                       // 使用的团购码

    public static final String EXTRA_STATUS = "extra_status";
    public static final String EXTRA_DATA = "extra_data";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments set through newInstance are kept when the fragment is re-created, so reading
        // them here restores status and code after a configuration change.
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getInt(EXTRA_STATUS);
            voucherNO = arguments.getCharSequence(EXTRA_DATA).toString();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_voucher_use_result, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ivResult = view.findViewById(R.id.iv_result);
        tvResultInfo = view.findViewById(R.id.tv_result_info);
        tvVoucherNO = view.findViewById(R.id.tv_voucher_no);

        Button btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished first and the event is posted second, so subscribers
                // receive it after finish has been requested.
                getActivity().finish();
                EventBus.getDefault().post(new FinishVoucherUseAboutActivityEvent());
            }
        });

        // The text and code are set the same way in both branches; only the icon and message
        // differ.
        if (status == STATUS_FAILED) {
            ivResult.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ipin_icon_warning));
            tvResultInfo.setText("无效团购码 核销失败");
            tvVoucherNO.setText(voucherNO);
        } else {
            ivResult.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ipin_icon_check_successd));
            tvResultInfo.setText("团购码 已核销");
            tvVoucherNO.setText(voucherNO);
        }
    }

    /**
     * Status should be STATUS_SUCCESS or STATUS_FAILED; data is the redeemed code that is shown
     * under the message.
     */
    public static VoucherUseResultFragment newInstance(String data, int status) {
        VoucherUseResultFragment fragment = new VoucherUseResultFragment();
        Bundle args = new Bundle();
        args.putCharSequence(EXTRA_DATA, data);
        args.putInt(EXTRA_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }
}
