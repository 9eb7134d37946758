/*
 * Runs the cash withdrawal screen. When the view is created it loads balances through
 * ShopSubscribe.withdrawIndex and fills the bound text views. The withdraw-all link copies the
 * withdrawable amount into the input. The withdraw button either offers WeChat binding when the
 * account is unbound or submits the entered amount. Binding sends a WeChat SDK auth request, and a
 * WxAuthEvent handled on the main thread passes the returned code to ShopSubscribe.bindWechat; a
 * successful bind reloads the data. The EventBus registration lasts from onCreate to onDestroy,
 * and the progress bar is toggled around every request.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.RefreshShopViewEvent;
import com.valmeren.zyqp.event.WxAuthEvent;
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity;
import com.valmeren.zyqp.module.shop.entity.WithdrawEntity;
import com.valmeren.zyqp.module.shop.entity.WxBindResultEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment extends Fragment {

    @BindView(R.id.tv_withdraw_info)
    TextView tvWithdrawInfo;
    @BindView(R.id.tv_current_balance)
    TextView tvCurrentBalance;
    @BindView(R.id.tv_can_withdraw_money)
    TextView tvCanWithdrawMoney;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Created in onViewCreated and released only in onDestroy, so bound views stay set until the
     * fragment itself is destroyed.
     */
    private Unbinder unbinder;

    /**
     * Null until the first load returns data; it gates every click and supplies the withdrawable
     * amount and bind state.
     */
    private WithdrawEntity withdrawEntity;

    private String testHtml = "<p><span style=\"color:#00D5FF;font-size:14px;\">1、用尽在购买完成后，即进行自动发放。</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\">2、用尽发放时，为冻结状态，购买结束15天内佣金转为可提取状态，如商品退货，冻结佣金退回。&nbsp;</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\"> 3、每次提现金额不得小于10元，上限为20000元。</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\"> 4、提现将会通过微信的服务进行通知，打款到微信零钱，请注意查收。&nbsp;</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\"> 5、恶意提现一经发现，平台将对账号进行封号。</span>\n" +
            "</p>";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ipin_fragment_withdraw, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come before initData because the load callbacks write to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    /**
     * Also called after a successful WeChat bind so that bind_wx is refreshed. A response with
     * null datas leaves the previous entity and the displayed values as they were.
     */
    private void initData() {
        isShowLoading(true);
        ShopSubscribe.withdrawIndex(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<WithdrawEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<WithdrawEntity> entity) {
                isShowLoading(false);
                WithdrawEntity datas = entity.getDatas();
                if (datas == null)
                    return;
                withdrawEntity = datas;
                setData();
            }

            @Override
            public void onFault(String errorMsg) {
                isShowLoading(false);
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void setData() {
        // Unbinding clears the bound fields, so a response that arrives after onDestroy stops here
        // instead of writing to cleared views.
        if (tvCurrentBalance == null)
            return;
        tvCurrentBalance.setText("¥" + withdrawEntity.getBalance());
        tvCanWithdrawMoney.setText("¥" + withdrawEntity.getWithdraw_balance());
        tvFreezeMoney.setText("¥" + withdrawEntity.getFreeze());
        tvWithdrawInfo.setText(withdrawEntity.getWithdraw_rule());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering for the whole fragment lifetime means a WxAuthEvent is still delivered while
        // the fragment is stopped, for example while another app's auth screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_withdraw_all, R.id.btn_withdraw})
    public void onClick(View v) {
        // Nothing to act on until a load has returned data.
        if (withdrawEntity == null)
            return;
        switch (v.getId()) {
            case R.id.tv_withdraw_all:
                // After copying the amount, the cursor is moved to the end so any further typing
                // appends to the text.
                etMoney.setText(withdrawEntity.getWithdraw_balance());
                CommonUtils.setCursorToEditTextEnd(etMoney);
                break;
            case R.id.btn_withdraw:
                // Any nonzero value counts as bound. Confirming the dialog starts authorization,
                // cancelling does nothing, and the return skips the amount handling.
                if (withdrawEntity.getBind_wx() == 0) {         // 0=未绑定微信
                    DialogHelper.showNeedBindWeChatDialog(getActivity(), new DialogHelper.IOnDialogCancelConfirmListener() {
                        @Override
                        public void onConfirm() {
                            bindWechat();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }

                // The amount is only trimmed and checked for emptiness here, so " 50 " is sent as
                // "50" with no numeric parsing.
                String moneyCount = etMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(moneyCount)) {
                    isShowLoading(true);
                    ShopSubscribe.cashWithdraw(moneyCount, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<WxBindResultEntity>>() {
                        @Override
                        public void onSuccess(ApiResponseEntity<WxBindResultEntity> entity) {
                            isShowLoading(false);
                            // A response with null datas counts as a failure. The refresh event
                            // and onComplete still run whatever the result is.
                            boolean result = entity.getDatas() != null && entity.getDatas().isResult();
                            ToastUtils.show(result ? "提现成功" : "提现失败");
                            EventBus.getDefault().post(new RefreshShopViewEvent());
                            // The null check covers the case where the fragment has been detached
                            // before the response arrives.
                            if (getActivity() != null)
                                ((WithdrawActivity) getActivity()).onComplete();
                        }

                        @Override
                        public void onFault(String errorMsg) {
                            isShowLoading(false);
                            ToastUtils.show(errorMsg);
                        }
                    }));
                } else {
                    ToastUtils.show("请输入提现金额");
                }
                break;
        }
    }

    /**
     * MAIN delivery is needed because the handler shows the progress bar and toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxAuthEvent event) {
        // In the WeChat SDK, errCode 0 means the user approved, and only then is a code available
        // to exchange. Any other code goes straight to the failure toast.
        if (event.getErrCode() == 0) {
            String code = event.getCode();
            isShowLoading(true);
            ShopSubscribe.bindWechat(code, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<WxBindResultEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<WxBindResultEntity> entity) {
                    isShowLoading(false);
                    boolean result = entity.getDatas() != null && entity.getDatas().isResult();
                    ToastUtils.show(result ? "绑定微信成功" : "绑定微信失败");
                    // A reload is done only on success, so the refreshed bind_wx lets the next
                    // withdraw tap go past the bind dialog.
                    if (result)
                        initData();
                }

                @Override
                public void onFault(String errorMsg) {
                    isShowLoading(false);
                    ToastUtils.show(errorMsg);
                }
            }));
        } else
            ToastUtils.show("绑定失败");
    }

    /**
     * Only sends the request; the result is handled in onEvent when a WxAuthEvent is posted.
     */
    private void bindWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * The progress bar is null before binding and after unbinding, and network callbacks can
     * arrive at either time, so the null check skips them safely.
     */
    private void isShowLoading(boolean isLoading) {
        if (pbLoading == null)
            return;
        pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
