/*
 * Shows the user's order list as a web page inside a WebView and turns custom-scheme links clicked
 * in that page into native actions: opening order pages, opening pay-success screens and running
 * WeChat Pay or Alipay payments. The "ordergopay" path parses an order from the link, asks the
 * user to pick a payment method, loads pay data through GetTradePayInfoInteractor and hands it to
 * toPay. The "topay" path goes through WebPayViewModelImpl instead: an order-info request feeds a
 * PayDialogFragment, and its confirm button triggers a pay request whose answer reaches toNewPay.
 * WeChat results come back as a WxPayEvent over EventBus, and Alipay results come back as a
 * handler message. Both kinds of result end in toPaySuccess or toPayFailed. EventBus registration
 * in onCreate is undone in onDestroy.
 */
package com.valmeren.zyqp.module.trade.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseWebViewFragment;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.constant.Constants;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.RefreshTradeEvent;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.fragment_dialog.PayDialogFragment;
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity;
import com.valmeren.zyqp.module.buy.activity.PaySuccessActivity2;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.home.viewmodel.impl.WebPayViewModelImpl;
import com.valmeren.zyqp.module.trade.bean.TradePayH5Bean;
import com.valmeren.zyqp.module.trade.interactor.GetTradePayInfoInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.net.bean.PayWebOrderBean;
import com.valmeren.zyqp.net.bean.WebOrderInfoBean;
import com.valmeren.zyqp.result.PayWebOrderResult;
import com.valmeren.zyqp.result.UnifyOrderInfoResult;
import com.valmeren.zyqp.result.WebOrderInfoResult;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeFragment2 extends BaseWebViewFragment {

    /**
     * onActivityResult reloads the page only when a RESULT_OK result carries this request code.
     */
    private static final int REQUEST_PAY_SUCCESS = 100;
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static String FRAGMENT_TYPE = "fragment_type";

    /**
     * Order-status filter appended to the list URL in getLoadUrl. It stays 0 when the fragment has
     * no arguments.
     */
    private int tradeType = 0;
    /**
     * "wdpay" selects WeChat Pay in toPay and toNewPay, and any other value selects Alipay. Every
     * payment dialog rewrites it before a pay request is sent.
     */
    private String payName = "wdpay";
    /**
     * ext, spec_id, address_id and goods_id are filled only by the half-price branch of the
     * "topay" link. They are read again when the pay dialog's confirm builds the PayWebOrderBean,
     * so they always describe the most recent "topay" link.
     */
    private String ext = "";
    private int spec_id = 0;
    private int address_id = 0;
    private int goods_id = 0;
    /**
     * Created in initialize and created again in toNewPay before each WeChat payment on the
     * view-model path.
     */
    private IWXAPI wxApi;
    /**
     * Set only after a WeChat request has been sent from this fragment, so onPayResult reacts to
     * one WxPayEvent per payment and ignores events it did not cause.
     */
    private boolean isEventEnable = false;
    private boolean isPayButtonEnable = true;
    /**
     * Message tag that lets the handler recognise the Alipay result posted by the pay thread.
     */
    private static final int SDK_PAY_FLAG = 103;
    /**
     * Set by a RefreshTradeEvent and consumed by the next onResume, so a refresh requested
     * elsewhere shows up when this page becomes visible again.
     */
    private boolean isRefresh;

    /**
     * Pay serial taken from an "ordergopay" or "topay" link. It is later sent with prepareToPay or
     * requestPayUnifyOrder.
     */
    private String paySN;
    private String orderNo;
    private int orderType;

    /**
     * Together with order_id, set from a "topay" link. A half_type of 0 sends the payment through
     * the unify-order requests, and any other value sends it through the web-order requests.
     */
    private int half_type = 0;
    private int order_id = 0;
    private WebPayViewModelImpl mPayViewModel;

    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    /**
     * Handed to the base class through getProgressBar and hidden at start-up. pbLoading is the
     * indicator that isShowLoading toggles.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one RefreshTradeEvent causes at most one
        // reload.
        if (isRefresh) {
            isRefresh = false;
            mWebView.reload();
        }
    }

    @Override
    protected String getLoadUrl() {
        // The host comes from preferences, with HttpConst's WEB_HOST as the fallback. For example,
        // a tradeType of 2 gives host + "myorderlist.html?order_status=2" before
        // CommonUtils.urlAddParams is applied.
        String hostUrl = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        String url = hostUrl + "myorderlist.html?order_status=";
        return CommonUtils.urlAddParams(url + tradeType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means events posted while the view is not shown are still received.
        // onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            tradeType = arguments.getInt(FRAGMENT_TYPE);
        }
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        progressBar.setVisibility(View.INVISIBLE);
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorTextOrange);
        // The spinner is stopped right away instead of when the page finishes loading.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mWebView.reload();
            swipeRefreshLayout.setRefreshing(false);
        });

        // Page scripts reach JSInterface1's methods through the name "Android", for example
        // Android.reload(...).
        mWebView.addJavascriptInterface(new JSInterface1(), "Android");
        mWebView.getSettings().setDomStorageEnabled(true);
        initViewModel();
    }

    /**
     * Wires four observers that make up the "topay" flow: an order-info result opens a pay dialog,
     * and its confirm requests payment, whose result starts the SDK. In every observer, loading
     * statuses toggle pbLoading and "net_failed" shows the server message. "net_exception" is
     * silent in every observer except the last one.
     */
    private void initViewModel() {
        mPayViewModel = ViewModelProviders.of(this).get(WebPayViewModelImpl.class);
        // Half-price orders: the dialog shows order amount, balance offer and amount to pay. Its
        // confirm sends all the half-price fields stored by "topay".
        mPayViewModel.getWebOrderInfoLiveData().observe(this, new android.arch.lifecycle.Observer<NetResource<WebOrderInfoResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<WebOrderInfoResult> result) {
                switch (result.getStatus()) {
                    case "net_loading":
                        isShowLoading(true);
                        break;
                    case "net_hideloading":
                        isShowLoading(false);
                        break;
                    case "net_success":
                        WebOrderInfoResult.DatasBean data = result.getData().getDatas();
                        if (data != null) {
                            DialogManager.INSTANCE.showPayDialog(getChildFragmentManager(),
                                    data.getOrder_amount(),
                                    data.getBalance_offer(),
                                    data.getPay_amount(),
                                    false,
                                    new PayDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onCancel(@NotNull PayDialogFragment dialog) {
                                            DialogManager.INSTANCE.closeDialog();
                                        }

                                        @Override
                                        public void onConfirm(boolean isBalance, int payType) {
                                            // A payType of 1 maps to WeChat and 2 maps to Alipay.
                                            // Any other value keeps the previous payName.
                                            switch (payType) {
                                                case 1:
                                                    payName = "wdpay";
                                                    break;
                                                case 2:
                                                    payName = "alipay";
                                                    break;
                                            }

                                            PayWebOrderBean bean = new PayWebOrderBean();
                                            bean.setHalf_type(half_type);
                                            bean.setOrder_id(order_id);
                                            bean.setGoods_id(goods_id);
                                            bean.setSpec_id(spec_id);
                                            bean.setAddress_id(address_id);
                                            bean.setPay_name(payName);
                                            bean.setExt(ext);
                                            mPayViewModel.requestPayWebOrder(bean);
                                        }
                                    });
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(result.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }
            }
        });

        // When is_pay() is 0, the order is treated as already settled and the page goes straight
        // to toPaySuccess without opening any SDK. Any other value starts the SDK with the
        // returned pay data.
        mPayViewModel.getPayWebOrderLiveData().observe(this, new android.arch.lifecycle.Observer<NetResource<PayWebOrderResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<PayWebOrderResult> result) {
                switch (result.getStatus()) {
                    case "net_loading":
                        isShowLoading(true);
                        break;
                    case "net_hideloading":
                        isShowLoading(false);
                        break;
                    case "net_success":
                        PayWebOrderResult.DatasBean data = result.getData().getDatas();
                        if (data != null) {
                            if (data.is_pay() == 0) {
                                toPaySuccess();
                            } else {
                                toNewPay(data);
                            }
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(result.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }
            }
        });

        // Retail orders: same dialog, but it shows the balance discount, and confirm sends only
        // paySN and the chosen payName.
        mPayViewModel.getUnifyOrderInfoLiveData().observe(this, new android.arch.lifecycle.Observer<NetResource<UnifyOrderInfoResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<UnifyOrderInfoResult> result) {
                switch (result.getStatus()) {
                    case "net_loading":
                        isShowLoading(true);
                        break;
                    case "net_hideloading":
                        isShowLoading(false);
                        break;
                    case "net_success":
                        UnifyOrderInfoResult.DatasBean data = result.getData().getDatas();
                        if (data != null) {
                            DialogManager.INSTANCE.showPayDialog(getChildFragmentManager(),
                                    data.getOrder_amount(),
                                    data.getBalance_discount(),
                                    data.getPay_amount(),
                                    false,
                                    new PayDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onCancel(@NotNull PayDialogFragment dialog) {
                                            DialogManager.INSTANCE.closeDialog();
                                        }

                                        @Override
                                        public void onConfirm(boolean isBalance, int payType) {
                                            switch (payType) {
                                                case 1:
                                                    payName = "wdpay";
                                                    break;
                                                case 2:
                                                    payName = "alipay";
                                                    break;
                                            }
                                            mPayViewModel.requestPayUnifyOrder(paySN, payName);
                                        }
                                    });
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(result.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }
            }
        });

        // Same handling as the web-order pay observer, except that a network exception here shows
        // a toast.
        mPayViewModel.getPayUnifyOrderLiveData().observe(this, new android.arch.lifecycle.Observer<NetResource<PayWebOrderResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<PayWebOrderResult> result) {
                switch (result.getStatus()) {
                    case "net_loading":
                        isShowLoading(true);
                        break;
                    case "net_hideloading":
                        isShowLoading(false);
                        break;
                    case "net_success":
                        PayWebOrderResult.DatasBean data = result.getData().getDatas();
                        if (data != null) {
                            if (data.is_pay() == 0) {
                                toPaySuccess();
                            } else {
                                toNewPay(data);
                            }
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(result.getData().getMessage());
                        break;
                    case "net_exception":
                        ToastUtils.show(R.string.pay_order_exception);
                        break;
                }
            }
        });
    }

    @Override
    protected boolean interceptUrl(View view, String url) {

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        uri.getSchemeSpecificPart();
        uri.getQuery();
        String webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());

        switch (scheme) {
            case "ordershopdetail":
            case "orderdetail": {
                url = webHost + (scheme.equals("orderdetail") ? url.substring(14, url.length()) : url.substring(18, url.length()));
                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, getString(R.string.order_detail));
                return true;
            }

            case "ordergopay": {
                // This flag blocks a second pay dialog while one payment is in progress. It is set
                // back to true on cancel, on a failed parse or pay-info request, when WeChat is
                // missing, and in toPayFailed and toPaySuccess.
                if (isPayButtonEnable) {
                    isPayButtonEnable = false;
                    String result = url.substring(13, url.length());
                    try {
                        Gson gson = new Gson();
                        java.lang.reflect.Type typed = new TypeToken<TradePayH5Bean>() {
                        }.getType();
                        TradePayH5Bean bean = gson.fromJson(result, typed);

                        paySN = bean.getPay_sn();
                        orderNo = bean.getGroup_id();
                        orderType = bean.getOrder_type() ;
                        // paySN must be stored before the dialog opens, because both method
                        // choices in showChoicePayDialog read it.
                        showChoicePayDialog(bean.getGoods_pay_price());
                    } catch (Exception e) {
                        // 解析失败时按 ordershare 的方式处理
                        isPayButtonEnable = true;
                        // On a parse failure the raw payload is shown in a toast and then opened
                        // as a page under the web host.
                        ToastUtils.show(url.substring(13, url.length()));
                        url = webHost + url.substring(13,
                                url.length());
                        JumpUtils.toCommonWebViewActivity(getActivity(), url, true, getString(R.string.order_detail));
                    }
                }
                return true;
            }

            case "ordershare":
            case "newpagenavigationstatusbar": {
                if (scheme.equals("ordershare")) {
                    ToastUtils.show(url.substring(13, url.length()));
                }
                // Strips the scheme plus "://". For example, "newpagenavigationstatusbar" (26
                // characters) removes 29 characters.
                url = webHost + url.substring(scheme.length() + 3,
                        url.length());

                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, getString(R.string.order_detail));
                return true;
            }

            case "oredertoshare": {
                if (authority == null) {
                    ToastUtils.show("参数为空");
                } else {
                    try {
                        // The URI authority carries a JSON object. A missing "order_type" throws a
                        // JSONException, which is only logged, and the link still counts as
                        // handled.
                        JSONObject obj = new JSONObject(authority);
                        String order_id = obj.optString("oreder_id");
                        orderType = obj.getInt("order_type");

                        // A half-price order passes the id as an int under "order_id". Every other
                        // order type passes it as a String under "extra_order_id".
                        if (orderType == 2) { // 半价购
                            Intent intent = new Intent(getActivity(), HalfPaySuccessActivity.class);
                            intent.putExtra("order_id", Integer.valueOf(order_id));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PaySuccessActivity2.class);
                            intent.putExtra("extra_order_id", order_id);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            case "topay": {
                try {
                    // The authority JSON must contain pay_sn, order_type and half_type. The
                    // half-price branch also needs order_id, goods_id, spec_id, address_id and
                    // ext. A missing key stops parsing with a logged JSONException, and fields
                    // read before that key keep their new values.
                    JSONObject obj = new JSONObject(authority);
                    paySN = obj.getString("pay_sn");
                    orderType = obj.getInt("order_type");
                    half_type = obj.getInt("half_type");

                    // If the view model is not created yet, the link is consumed without any
                    // request.
                    if (mPayViewModel != null) {
                        if (half_type == 0) { // 零售单
                            mPayViewModel.requestGetUnifyOrderInfo(paySN);
                        } else { // 半价买单
                            order_id = obj.getInt("order_id");
                            goods_id = obj.getInt("goods_id");
                            spec_id = obj.getInt("spec_id");
                            address_id = obj.getInt("address_id");
                            ext = obj.getString("ext");

                            WebOrderInfoBean bean = new WebOrderInfoBean();
                            bean.setHalf_type(half_type);
                            bean.setOrder_id(order_id);
                            bean.setGoods_id(goods_id);
                            bean.setSpec_id(spec_id);
                            bean.setAddress_id(address_id);
                            bean.setExt(ext);
                            mPayViewModel.requestGetWebOrderInfo(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    private void showChoicePayDialog(String price) {
        // Each payment choice sets payName before calling prepareToPay, because toPay chooses the
        // SDK from it. Cancelling lets the next pay click through again.
        DialogHelper.showChoicePaymentDialog(getActivity(), price, new DialogHelper.IOnPaymentSelectListener() {
            @Override
            public void onWechatSelect() {
                payName = "wdpay";
                prepareToPay(paySN);
            }

            @Override
            public void onAliPaySelect() {
                payName = "alipay";
                prepareToPay(paySN);
            }

            @Override
            public void onCancel() {
                isPayButtonEnable = true;
            }
        });
    }

    private void prepareToPay(String paySn) {
        new GetTradePayInfoInteractor(payName, paySn, new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<BuyEntity> response) {
                // Only result code 200 with data goes on to toPay. Every other outcome re-enables
                // the pay button and shows a message.
                if (response.getResultCode() == 200) {
                    BuyEntity data = response.getDatas();
                    if (data != null) {
                        toPay(data);
                    } else {
                        isPayButtonEnable = true;
                        ToastUtils.show("获取支付信息失败");
                    }
                } else {
                    isPayButtonEnable = true;
                    ToastUtils.show(response.getResultMsg());
                }
            }
        }).execute();
    }

    private void toPay(BuyEntity buyEntity) {
        if (payName == "wdpay") {
            // 微信支付
            if (wxApi.isWXAppInstalled()) {
                BuyEntity.WXPayInfo wxPayInfo = buyEntity.getWx_pay_data();
                if (wxPayInfo != null) {
                    PayReq request = new PayReq();
                    request.appId = wxPayInfo.getAppid();
                    request.partnerId = wxPayInfo.getPartnerid();
                    request.prepayId = wxPayInfo.getPrepayid();
                    request.packageValue = wxPayInfo.getPackagevalue();
                    request.nonceStr = wxPayInfo.getNoncestr();
                    request.timeStamp = wxPayInfo.getTimestamp();
                    request.sign = wxPayInfo.getSign();
                    wxApi.sendReq(request);
                    isEventEnable = true;
                }
            } else {
                isPayButtonEnable = true;
                ToastUtils.show("未安装微信");
            }
        } else {
            // 支付宝支付
            String aliPayInfo = buyEntity.getAli_pay_data();
            toAliPay(aliPayInfo);
        }
    }

    private void toNewPay(PayWebOrderResult.DatasBean data) {
        // Same SDK hand-off as toPay, but for the view-model path, whose pay data has a numeric
        // timestamp that is turned into the String PayReq expects.
        if (payName.equals("wdpay")) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
            // 微信支付
            if (wxApi.isWXAppInstalled()) {
                PayWebOrderResult.DatasBean.WxPayDataBean wxPay = data.getWx_pay_data();
                if (wxPay != null) {
                    PayReq request = new PayReq();
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    request.packageValue = wxPay.getPackagevalue();
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp() + "";
                    request.sign = wxPay.getSign();
                    wxApi.sendReq(request);
                    isEventEnable = true;
                }
            } else {
                ToastUtils.show("未安装微信");
            }
        } else {
            // 支付宝支付
            String aliPayInfo = data.getAli_pay_data();
            toAliPay(aliPayInfo);
        }
    }

    private void toAliPay(String ali_pay_data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the Alipay screen finishes, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(ali_pay_data, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is sent back through the handler so that toPaySuccess and
                // toPayFailed run on the handler's looper, not on the pay thread.
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // reload 状态刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoad(RefreshTradeEvent event) {
        // Only marks the page as stale. The reload happens in onResume.
        isRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent event) {
        // An errCode of 0 counts as success, and every other code counts as failure. The flag is
        // cleared first, so repeated events for the same payment are ignored.
        if (isEventEnable) {
            isEventEnable = false;
            if (event.getErrCode() == 0) {
                toPaySuccess();
            } else {
                toPayFailed();
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment. It receives Alipay results and
     * carries WebView work out of the JavaScript bridge thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        toPaySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        toPayFailed();
                    }
                    break;
                }
            }
            return false;
        }
    });

    private void toPayFailed() {
        // Re-enables the pay button and hides the loader so the user can try again.
        isPayButtonEnable = true;
        isShowLoading(false);
        ToastUtils.showLong("支付失败");
    }

    private void toPaySuccess() {
        isPayButtonEnable = true;
        // The loader stays up for Constants.PAY_SUCCESS_WAIT_TIME before the page reloads, so the
        // reloaded list can show the new payment state.
        isShowLoading(true);
        DialogManager.INSTANCE.closeDialog();
        // 等待支付成功回调
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong("支付成功");
                isShowLoading(false);
                mWebView.reload();
            }
        }, Constants.PAY_SUCCESS_WAIT_TIME);
    }

    @Override
    public void toshare() {
        // Only shows a toast. It does not start a share.
        ToastUtils.show("toShare");
    }

    private void readyShare(GoodsShareBean bean) {
        // The loader stays visible until ShareHelper reports whether the share was created.
        isShowLoading(true);
        ShareHelper shareHelper = new ShareHelper(getActivity(), 2);
        shareHelper.setMyShareListener(new MyShareListener() {
            // 分享创建失败
            @Override
            public void onShareCreateError() {
                isShowLoading(false);
                ToastUtils.show("分享失败");
            }

            // 创建成功
            @Override
            public void onShareCreateSuccess() {
                isShowLoading(false);
            }
        });
        shareHelper.setShareStatus(0);
        shareHelper.setGoodsShareToApp(bean, true, true);
    }


    private String createShareUrl(GoodsShareBean bean) {
        int gid = bean.getGoods_id();
        int type = bean.getType();
        int pid = bean.getP_id();
        int hid = bean.getH_id();
        String inviteCode = (String) SPUtils.get("User_inviteCode", "");
        String host = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        // For example, type 1, gid 5, invite code "ab", pid 0 and hid 0 give host +
        // "app.html?type=1&gid=5&ivtid=ab&pid=0&hid=0".
        String finalUrl = "app.html" + String.format("?type=%d&gid=%d&ivtid=%s&pid=%d&hid=%d", type, gid, inviteCode, pid, hid);
        return host + finalUrl;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected RelativeLayout getErrorView() {
        return rlNetworkError;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // 捕捉返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }
        return false;
    }


    /**
     * The type becomes the order-status filter that onCreate reads back from the arguments.
     */
    public static Fragment newInstance(Integer type) {
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, type);

        TradeFragment2 fragment = new TradeFragment2();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean isOpenCache() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_trade2;
    }


    /**
     * 与javascript交互
     */
    class JSInterface1 {

        @JavascriptInterface
        public void reload(String reload) {
            // This fragment also receives the event and sets isRefresh, so the page reloads now
            // and again on the next onResume. Other subscribers are told as well.
            EventBus.getDefault().post(new RefreshTradeEvent());
            // JavascriptInterface methods run on a WebView background thread, so the reload is
            // posted to the handler's looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });
        }

        @JavascriptInterface
        public void crtlNativeScroll(int isRefresh) {
            LogUtils.e("isRefresh:" + isRefresh);
            // Posts a bare Boolean that is true only for 1, for any Boolean subscriber. Nothing in
            // this class subscribes to it.
            EventBus.getDefault().post(isRefresh == 1);
        }

        @JavascriptInterface
        public void crtlNativeRefresh(int isRefresh) {
            LogUtils.e("isRefresh:" + isRefresh);
            // Swipe-to-refresh is enabled only when the page passes 1, and any other value
            // disables it. The parameter hides the isRefresh field.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(isRefresh == 1);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付成功页面回调方法.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result with REQUEST_PAY_SUCCESS reloads the page. Every other result is
        // passed to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PAY_SUCCESS:
                    refreshData();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }

    private void isShowLoading(boolean isShowLoading) {
        // Hidden uses GONE, so the indicator takes no layout space.
        pbLoading.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
    }

    private void refreshData() {
        mWebView.reload();
    }
}
