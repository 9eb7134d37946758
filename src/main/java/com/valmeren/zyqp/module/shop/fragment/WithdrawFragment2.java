/*
 * Lets the user withdraw their balance to WeChat after passing a real-name check. After the views
 * are bound, onViewCreated creates the view model and its observer, then calls initData, which
 * loads the balance and rules into withdrawEntity. Tapping withdraw only asks for the verification
 * status; the observer then decides between a verification prompt, an alarm, or toWithdraw.
 * toWithdraw checks that data has loaded, that WeChat is bound and the amount, then submits.
 * Binding goes out as a WeChat auth request and comes back as a WxAuthEvent on EventBus. The
 * fragment registers for that event in onCreate and unregisters in onDestroy.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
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
import com.valmeren.zyqp.filter.MoneyValueFilter;
import com.valmeren.zyqp.fragment_dialog.AlarmDialogFragment;
import com.valmeren.zyqp.fragment_dialog.AskDialogFragment;
import com.valmeren.zyqp.module.home.viewmodel.impl.PersonalCenterViewModelImpl;
import com.valmeren.zyqp.module.mine.activity.VerificationActivity;
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity;
import com.valmeren.zyqp.module.shop.entity.WithdrawEntity;
import com.valmeren.zyqp.module.shop.entity.WxBindResultEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.VerificationInfoResult;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawFragment2 extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;

    @BindView(R.id.tv_can_withdraw_money)
    TextView tvCanWithdrawMoney;

    @BindView(R.id.tv_withdraw_info)
    TextView tvWithdrawInfo;

    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;


    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Stays null until withdrawIndex returns non-null data. It is replaced on each later
     * successful load, such as the reload after WeChat binding. toWithdraw and the withdraw-all
     * click both depend on it.
     */
    private WithdrawEntity withdrawEntity;

    private String testHtml = "<p><span style=\"color:#00D5FF;font-size:14px;\">1、用尽在购买完成后，即进行自动发放。</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\">2、用尽发放时，为冻结状态，购买结束15天内佣金转为可提取状态，如商品退货，冻结佣金退回。&nbsp;</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\"> 3、每次提现金额不得小于10元，上限为20000元。</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\"> 4、提现将会通过微信的服务进行通知，打款到微信零钱，请注意查收。&nbsp;</span><br />\n" +
            "<span style=\"color:#00D5FF;font-size:14px;\"> 5、恶意提现一经发现，平台将对账号进行封号。</span>\n</p>";

    private PersonalCenterViewModelImpl mViewModel;

    /**
     * Sent with the VerificationActivity request and matched in onActivityResult, which then
     * fetches the verification status again.
     */
    private static final int REQUEST_VERIFICATE = 3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipin_fragment_withdraw2, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because the observer and initData callbacks write to these
        // views; unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        mViewModel = createViewModel();

        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});

        initData();
    }


    /**
     * The observer is tied to this fragment's lifecycle. Each emission is routed by its status
     * string, and any status not listed below is ignored.
     */
    private PersonalCenterViewModelImpl createViewModel(){
        PersonalCenterViewModelImpl viewModel = ViewModelProviders.of(this).get(PersonalCenterViewModelImpl.class);
        viewModel.getVerificationInfoLiveData().observe(this, new Observer<NetResource<VerificationInfoResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<VerificationInfoResult> netResource) {

                switch (netResource.getStatus()){

                    case "net_loading":
                        isShowLoading(true);
                        break;

                    case "net_hideloading":
                        isShowLoading(false);
                        break;

                    case "net_failed":
                        ToastUtils.show(netResource.getData().getMessage());
                        break;

                    case "net_success":

                        // A successful response with null datas does nothing: no dialog is shown
                        // and no withdrawal is made.
                        VerificationInfoResult.DatasBean dataBean = netResource.getData().getDatas();
                        if(dataBean != null) {
                            //实名认证状态 1正常 0未审核 2审核中 3驳回
                            switch (dataBean.getReal_status()){

                                // Confirming closes the dialog and opens VerificationActivity for
                                // a result. The status is fetched again when it returns, and
                                // cancelling only closes the dialog.
                                case 0:
                                    DialogManager.INSTANCE.showAskDialog(getChildFragmentManager(), getString(R.string.verify_now),
                                            getString(R.string.cancel),
                                            getString(R.string.no_verification_description), new AskDialogFragment.OnDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    DialogManager.INSTANCE.closeDialog();
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    DialogManager.INSTANCE.closeDialog();
                                                    Intent intent = new Intent(getActivity(), VerificationActivity.class);
                                                    getActivity().startActivityForResult(intent, REQUEST_VERIFICATE);
                                                }
                                            });
                                    break;

                                // Only status 1 continues to the withdrawal checks.
                                case 1:
                                    toWithdraw();
                                    break;

                                // Statuses 2 and 3 get a specific message from getAlarmText; any
                                // other value, for example 5, shows the alarm with empty text.
                                default:
                                    DialogManager.INSTANCE.showAlarmDialog(getChildFragmentManager(), getAlarmText(dataBean.getReal_status()), new AlarmDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onCancel() {
                                            DialogManager.INSTANCE.closeDialog();
                                        }
                                    });
                                    break;

                            }

                        }
                        break;

                }
            }
        });

        return viewModel;
    }

    /**
     * Maps 2 to the in-review text and 3 to the rejected text; every other value returns "". The
     * switch unboxes realStatus, so it must not be null.
     */
    private String getAlarmText(Integer realStatus){

        String text = "";
        switch (realStatus){

            case 2:
                text = getString(R.string.verificating_description);
                break;

            case 3:
                text = getString(R.string.verification_failed_description);
                break;

        }

        return text;
    }

    /**
     * Checks run in a fixed order, and the first failure returns early: data loaded, WeChat bound,
     * amount entered, amount at most 3000.
     */
    private void toWithdraw() {
        //判断是否已绑定微信

        if(withdrawEntity == null){
            ToastUtils.show("后台数据出错，暂不可提现");
            return;
        }

        // A bind_wx value of 0 shows the bind-WeChat dialog. Confirming starts WeChat auth, and
        // cancelling does nothing. After binding succeeds, the user must tap withdraw again.
        if(withdrawEntity.getBind_wx() == 0){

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

        String money = etMoney.getText().toString().trim();
        if(!TextUtils.isEmpty(money)) {

            double value = Double.valueOf(money);

            // Only an upper limit is checked here: "3000" passes, while "3000.5" is rejected with
            // a toast.
            if (value > 3000) {
                ToastUtils.show("每笔提现最大3000元");
                return;
            }

            isShowLoading(true);
            // The trimmed text is sent, not the parsed double, so an input of "12.50" is submitted
            // as "12.50".
            ShopSubscribe.cashWithdraw(money, new OnSuccessAndFaultSub<ApiResponseEntity<WxBindResultEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<WxBindResultEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<WxBindResultEntity> o) {
                    isShowLoading(false);
                    // A true result and a false or missing one both post RefreshShopViewEvent and
                    // call onComplete. Only onFault keeps this screen open.
                    WxBindResultEntity wxBindResultEntity = o.getDatas();
                    boolean result = wxBindResultEntity != null && wxBindResultEntity.isResult();
                    ToastUtils.show(result ? "提现成功" : "提现失败");
                    EventBus.getDefault().post(new RefreshShopViewEvent());
                    // The callback can arrive after detach, so the null check is needed; the cast
                    // requires the host to be WithdrawActivity.
                    if (getActivity() != null) {
                        ((WithdrawActivity) getActivity()).onComplete();
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    isShowLoading(false);
                    ToastUtils.show(errorMsg);
                }

            })
            );
        }else{
            ToastUtils.show("请输入提现金额");
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Fetching the status again re-runs the observer. A user who is now approved (status 1)
        // goes straight into toWithdraw without a second tap.
        if(requestCode == REQUEST_VERIFICATE){

            //重新获取实名认证信息
            mViewModel.requestGetVerificationInfo();
        }
    }

    /**
     * Called from onViewCreated and again after a successful WeChat bind. On failure,
     * withdrawEntity keeps its previous value, which may still be null.
     */
    private void initData() {

        isShowLoading(true);

        ShopSubscribe.withdrawIndex(new OnSuccessAndFaultSub<ApiResponseEntity<WithdrawEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<WithdrawEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<WithdrawEntity> o) {
                isShowLoading(false);
                WithdrawEntity withdrawEntity = o.getDatas();
                // Null datas leaves both the stored entity and the displayed values unchanged.
                if (withdrawEntity != null) {
                    WithdrawFragment2.this.withdrawEntity = withdrawEntity;
                    setData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                isShowLoading(false);
                ToastUtils.show(errorMsg);
            }

        })
        );
    }

    /**
     * Returns early once the views are unbound, for a response that arrives after onDestroy. The
     * balance gets a "¥" prefix, so "12.50" shows as "¥12.50".
     */
    private void setData() {

        if (tvCanWithdrawMoney == null) {
            return;
        }
        tvCanWithdrawMoney.setText("¥" + withdrawEntity.getWithdraw_balance());
        tvWithdrawInfo.setText(withdrawEntity.getWithdraw_rule());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration covers the fragment's whole lifetime, so onEvent can run even while no view
        // is bound; isShowLoading guards for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_withdraw, R.id.tv_withdraw_all})
    public void onClick(View view) {

        switch (view.getId()) {

            // Withdraw does not call toWithdraw directly; it only triggers the status request, and
            // the observer continues from there.
            case R.id.btn_withdraw:
                //查询实名认证状态
                mViewModel.requestGetVerificationInfo();
                break;

            case R.id.tv_withdraw_all:
                // Before data loads, withdrawEntity is null; the resulting NullPointerException is
                // caught and shown as a data-error toast.
                try {
                    etMoney.setText(withdrawEntity.getWithdraw_balance());
                    // Places the cursor after the filled-in balance, so editing continues from the
                    // end.
                    CommonUtils.setCursorToEditTextEnd(etMoney);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show("后台数据出错，暂不可提现");
                }

                break;
        }
    }

    /**
     * Delivered on the main thread, as isShowLoading requires. Error code 0 means the auth
     * succeeded, and its code is then sent to the server by bindWechat. A true result reloads the
     * data so that bind_wx is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxAuthEvent event) {

        if (event.getErrCode() == 0) {
            String code = event.getCode();

            isShowLoading(true);
            ShopSubscribe.bindWechat(code, new OnSuccessAndFaultSub<ApiResponseEntity<WxBindResultEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<WxBindResultEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<WxBindResultEntity> o) {
                    isShowLoading(false);
                    WxBindResultEntity wxBindResultEntity = o.getDatas();
                    boolean result = wxBindResultEntity != null && wxBindResultEntity.isResult();
                    ToastUtils.show(result ? "绑定微信成功" : "绑定微信失败");
                    if (result) {
                        initData();
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    isShowLoading(false);
                    ToastUtils.show(errorMsg);
                }

            })
            );
        } else {
            ToastUtils.show("绑定失败");
        }
    }

    /**
     * Sends a SendAuth request with scope snsapi_userinfo. The answer comes back asynchronously as
     * a WxAuthEvent handled in onEvent, not as a return value here.
     */
    private void bindWechat() {

        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


    /**
     * Must run on the main thread; does nothing after unbind, since pbLoading is null then.
     */
    private void isShowLoading(boolean isShow) {
        if (pbLoading == null) {
            return;
        }
        pbLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
