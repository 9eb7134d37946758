/*
 * Hosts a Tencent X5 web page whose links use custom URL schemes to drive native screens, sharing
 * and several payment flows. The launch intent supplies the URL and layout flags; the page is
 * loaded with extra parameters, and `interceptUrl` maps each scheme to a native jump, a share, or
 * a payment start. Payments end in WeChat (a request whose outcome returns as a `WxPayEvent`) or
 * in Alipay (run on a worker thread and posted back to `handler`), and both finish in
 * `toPaySuccess` or `toPayFailed`, which reload the page. `payName`, `isPayButtonEnable` and the
 * `topay` order fields at the bottom are shared between the step that starts a payment and the
 * callbacks that complete it. EventBus registration spans `onCreate` to `onDestroy` and carries
 * close, refresh and WeChat result events.
 */
package com.valmeren.zyqp.web;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.constant.Constants;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.ExpressH5DataBean;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.FinishActivityEnent;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshTradeEvent;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.fragment_dialog.PayDialogFragment;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.home.viewmodel.impl.WebPayViewModelImpl;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.module.trade.bean.TradePayH5Bean;
import com.valmeren.zyqp.module.trade.interactor.GetTradePayInfoInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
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
import com.valmeren.zyqp.widget.TecentScrollWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 基础webview页面
 */
public class CommonWebViewActivity1 extends X5BaseWebViewActivity {

    /**
     * Tag for `LogUtils` and `Log` output in `interceptUrl`.
     */
    private static final String TAG = ShareWebViewActivity.class.getName();
    /**
     * Intent extra keys written by the static `toCommonWebViewActivity1` launchers and read back
     * in `handleIntent`.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SHOW_STATUSBAR = "extra_show_status_bar";
    public static final String EXTRA_SHOW_TITLE = "extra_show_title";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_FLAG_KEYBOARD = "extra_flag_keyboard";


    /**
     * Spacer sized to the status bar height in `initialization`, or hidden when the status bar
     * extra is false.
     */
    @BindView(R.id.view_statusbar)
    View viewStatusBar;
    @BindView(R.id.osw_web)
    TecentScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Error overlay toggled by `showErrorView` and `hiddleErrorView`; its refresh button reloads
     * the web view.
     */
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;


    /**
     * Launch URL; it is loaded with extra parameters in `initialization` and reloaded in
     * `onRestart`, and a value containing qrcode changes both drawing mode and the right-hand
     * text.
     */
    private String extraUrl;
    /**
     * Share helper in mode 2, built in `initialization`; `readyShare` depends on it, so ordershare
     * links only work after setup.
     */
    private ShareHelper shareHelper;
    private boolean showStatusBar, showTitle;
    private String title = "";
    private String extraTitle = "";
    /**
     * Guards the ordergopay flow against repeated taps: cleared when a payment starts, set again
     * on cancel, on server or parse failure, when WeChat is missing, and in `toPaySuccess` and
     * `toPayFailed`.
     */
    private boolean isPayButtonEnable = true;
    private String orderNo;
    private int orderType;
    /**
     * Chosen payment channel: wdpay selects the WeChat branch in `toPay` and `toNewPay`; any other
     * value, alipay or free_shopper, takes the Alipay branch. It is set by the pay dialogs before
     * each request.
     */
    private String payName = "wdpay";// 支付方式
    /**
     * From the keyboard extra; when true, `initialization` resets the toolbar and makes the
     * content fit system windows.
     */
    private boolean setFitWindow = false;

    /**
     * Message codes that `toAliPay` puts in `Message.what` so the handler knows which flow the
     * Alipay result belongs to.
     */
    private static final int SDK_PAY_NORMAL_FLAG = 103;
    private static final int SDK_PAY_SHOPPER_FLAG = 105;

    /**
     * Bound to the main looper, so the Alipay worker thread and the JavaScript bridge can hand
     * work to the UI thread. Returning false lets the Handler's own `handleMessage` run as well.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SDK_PAY_NORMAL_FLAG:
                    // `message.obj` is the map returned by `PayTask.payV2` in `toAliPay`.
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the exact status string 9000 counts as success; every other status,
                    // including null, goes to `toPayFailed`.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toPaySuccess();
                    } else {
                        toPayFailed();
                    }
                    break;
                case SDK_PAY_SHOPPER_FLAG:
                    PayResult payResult2 = new PayResult((Map<String, String>) message.obj);
                    String resultStatus2 = payResult2.getResultStatus();
                    if (TextUtils.equals(resultStatus2, "9000")) {
                        // The shopper flow shows its own result after a fixed 500 ms and, unlike
                        // `toPaySuccess`, neither resets `isPayButtonEnable` nor posts
                        // `RefreshTradeEvent`.
                        showLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hiddenLoading();
                                // 支付成功
                                ToastUtils.showLong("支付成功");
                                // 刷新页面
                                mWebView.reload();
                            }
                        }, 500);
                    } else {
                        // 支付失败
                        ToastUtils.showLong("支付失败");
                    }
                    break;
            }


            return false;
        }
    });
    /**
     * Obtained through `ViewModelProviders` in `initViewModel`. `interceptUrl` checks it for null
     * before the topay requests, but not before toshoppay.
     */
    private WebPayViewModelImpl mViewModel;
    /**
     * Set by `RefreshCurrentViewEvent` while another screen is in front; checked and cleared in
     * `onRestart`.
     */
    private boolean refreshFlag;

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_common_webview;
    }

    @Override
    protected int getRightImageResource() {
        return R.drawable.ipin_icon_server;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }


    /**
     * Passes false to `hideRightText` only when the launch title equals the order detail string
     * resource, and true for every other title.
     */
    @Override
    protected String getTitleResource() {
        if (extraTitle.equals(getString(R.string.order_detail))) {
            hideRightText(false);
        } else {
            hideRightText(true);
        }
        return extraTitle;
    }


    @Override
    public boolean isOpenCache() {
        return false;
    }

    /**
     * `handleIntent` must run before `super.onCreate` because `enableSlowWholeDocumentDraw` only
     * takes effect before any WebView is created. The QR code page turns it on, likely so its
     * whole document can be drawn rather than just the visible part.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        handleIntent();
        if (extraUrl.contains("qrcode") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in `onDestroy`; it receives the finish,
        // refresh and WeChat pay result events handled below.
        EventBus.getDefault().register(this);
        // The page reaches `JSInterface1` methods as `window.Android`.
        mWebView.addJavascriptInterface(new JSInterface1(), "Android");
        mWebView.getSettings().setDomStorageEnabled(true);
        // Observers are attached after `super.onCreate`, so LiveData results are delivered to this
        // activity's lifecycle.
        initViewModel();
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        DialogManager.INSTANCE.showCustomServiceDialog(getSupportFragmentManager(), this);
    }

    /**
     * Wires five LiveData streams. Two of them (web order info and unify order info) open the pay
     * dialog. The other two order streams turn the confirmed choice into a WeChat or Alipay
     * payment via `toNewPay`, and the shopper goods stream goes straight to Alipay. Each stream
     * uses the status strings net_loading, net_hideloading, net_success, net_failed and
     * net_exception; any other status is ignored.
     */
    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(WebPayViewModelImpl.class);
        mViewModel.getWebOrderInfoLiveData().observe(this, new Observer<NetResource<WebOrderInfoResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<WebOrderInfoResult> webOrderInfoResultDataResource) {
                switch (webOrderInfoResultDataResource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":
                        // For the half-type order path: the amounts from the server fill the pay
                        // dialog, and `is_shopper` equal to 1 puts the dialog in shopper mode.
                        WebOrderInfoResult.DatasBean datasBean = webOrderInfoResultDataResource.getData().getDatas();

                        if (datasBean != null) {
                            DialogManager.INSTANCE.showPayDialog(getSupportFragmentManager(),
                                    datasBean.getOrder_amount(),
                                    datasBean.getBalance_offer(),
                                    datasBean.getPay_amount(),
                                    (datasBean.is_shopper() == 1),
                                    new PayDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onCancel(@NotNull PayDialogFragment dialogFragment) {
                                            DialogManager.INSTANCE.closeDialog();
                                        }

                                        // Shopper mode always pays as free_shopper. Otherwise
                                        // `pay_way` 1 maps to wdpay and 2 to alipay, and any other
                                        // value keeps the previous `payName`.
                                        @Override
                                        public void onConfirm(boolean isShopper, int pay_way) {
                                            if (isShopper) {
                                                payName = "free_shopper";
                                            } else {
                                                switch (pay_way) {
                                                    case 1:
                                                        payName = "wdpay";
                                                        break;
                                                    case 2:
                                                        payName = "alipay";
                                                        break;
                                                }
                                            }
                                            // Rebuilds the order from the fields stored when the
                                            // topay link was intercepted, so those fields must
                                            // still hold the same order when the user confirms.
                                            PayWebOrderBean payWebOrderBean = new PayWebOrderBean();
                                            payWebOrderBean.setHalf_type(half_type);
                                            payWebOrderBean.setOrder_id(order_id);
                                            payWebOrderBean.setGoods_id(goods_id);
                                            payWebOrderBean.setSpec_id(spec_id);
                                            payWebOrderBean.setAddress_id(address_id);
                                            payWebOrderBean.setPay_name(payName);
                                            payWebOrderBean.setExt(ext);

                                            mViewModel.requestPayWebOrder(payWebOrderBean);
                                        }
                                    });
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(webOrderInfoResultDataResource.getData().getMessage());
                        break;
                    case "net_exception":
                        ToastUtils.show(R.string.get_goods_order_info_exception);
                        break;
                }

            }
        });


        // Result of paying a web order: `is_pay` 0 means nothing is left to pay and goes straight
        // to `toPaySuccess`; any other value hands the channel data to `toNewPay`.
        mViewModel.getPayWebOrderLiveData().observe(this, new Observer<NetResource<PayWebOrderResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<PayWebOrderResult> payWebOrderResultDataResource) {
                switch (payWebOrderResultDataResource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":
                        PayWebOrderResult.DatasBean datasBean = payWebOrderResultDataResource.getData().getDatas();
                        if (datasBean != null) {
                            int is_pay = datasBean.is_pay();// 如果为0 ，直接视为支付成功
                            if (is_pay == 0) {
                                toPaySuccess();
                            } else {
                                toNewPay(datasBean);
                            }
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(payWebOrderResultDataResource.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }

            }
        });


        // For `half_type` 0: the unify order is shown in the dialog without shopper mode, and
        // confirming pays `paySN` with the chosen channel.
        mViewModel.getUnifyOrderInfoLiveData().observe(this, new Observer<NetResource<UnifyOrderInfoResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<UnifyOrderInfoResult> unifyOrderInfoResultDataResource) {
                switch (unifyOrderInfoResultDataResource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":
                        UnifyOrderInfoResult.DatasBean datasBean = unifyOrderInfoResultDataResource.getData().getDatas();

                        if (datasBean != null) {
                            DialogManager.INSTANCE.showPayDialog(getSupportFragmentManager(),
                                    datasBean.getOrder_amount(),
                                    datasBean.getBalance_discount(),
                                    datasBean.getPay_amount(),
                                    false,
                                    new PayDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onCancel(@NotNull PayDialogFragment dialogFragment) {
                                            DialogManager.INSTANCE.closeDialog();
                                        }

                                        @Override
                                        public void onConfirm(boolean isShopper, int pay_way) {
                                            switch (pay_way) {
                                                case 1:
                                                    payName = "wdpay";
                                                    break;
                                                case 2:
                                                    payName = "alipay";
                                                    break;
                                            }

                                            mViewModel.requestPayUnifyOrder(paySN, payName);
                                        }
                                    });
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(unifyOrderInfoResultDataResource.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }

            }
        });


        // Same handling as the web order payment result, for payments started by
        // `requestPayUnifyOrder`.
        mViewModel.getPayUnifyOrderLiveData().observe(this, new Observer<NetResource<PayWebOrderResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<PayWebOrderResult> payWebOrderResultDataResource) {
                switch (payWebOrderResultDataResource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":
                        PayWebOrderResult.DatasBean datasBean = payWebOrderResultDataResource.getData().getDatas();
                        if (datasBean != null) {
                            int is_pay = datasBean.is_pay();// 如果为0 ，直接视为支付成功
                            if (is_pay == 0) {
                                toPaySuccess();
                            } else {
                                toNewPay(datasBean);
                            }
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(payWebOrderResultDataResource.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }

            }
        });


        // The shopper goods purchase is always paid with Alipay and reports back through
        // `SDK_PAY_SHOPPER_FLAG`.
        mViewModel.getBuyShopperGoodsLiveData().observe(this, new Observer<NetResource<PayWebOrderResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<PayWebOrderResult> payWebOrderResultDataResource) {
                switch (payWebOrderResultDataResource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":
                        PayWebOrderResult.DatasBean datasBean = payWebOrderResultDataResource.getData().getDatas();
                        if (datasBean != null) {
                            toAliPay(datasBean.getAli_pay_data(), SDK_PAY_SHOPPER_FLAG);
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(payWebOrderResultDataResource.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }

            }
        });
    }

    /**
     * A `FinishActivityEnent` from anywhere in the app closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexEvent(FinishActivityEnent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        refreshFlag = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When a refresh was requested while another screen covered this one, the launch URL is
     * reloaded with fresh parameters instead of reloading the current page. The history is flagged
     * to be cleared so that back does not return to the stale entries.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (refreshFlag) {
            refreshFlag = false;
            String link = CommonUtils.urlAddParams(extraUrl);
            mWebView.loadUrl(link);
            setNeedClearHistory(true);
        }


    }


    /**
     * Runs with the extras already read by `handleIntent`; it lays out the status bar spacer and
     * toolbar, loads the page and prepares sharing.
     */
    @Override
    protected void initialization(Bundle savedInstanceState) {
        if (showStatusBar) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
            // A view without layout params gets full width before its height is set to the status
            // bar height.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = statusBarHeight;
            viewStatusBar.setLayoutParams(params);
        } else {
            viewStatusBar.setVisibility(View.GONE);
        }

        if (!showTitle) {
            hideToolBar();
        }
        // Resets the toolbar height to the dimension resource and drops its padding, then lets the
        // content view fit system windows so the page can adjust when the soft keyboard opens.
        if (setFitWindow) {

            mToolbar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            mToolbar.setPadding(0, 0, 0, 0);

            contentView.setFitsSystemWindows(true);

        }

        if (extraUrl.contains("qrcode")) {
            setRightTextResource("分享");
        }

        // `urlAddParams` adds parameters to the launch URL before loading; the same call is used
        // on reload in `onRestart`.
        String link = CommonUtils.urlAddParams(extraUrl);
        mWebView.loadUrl(link);
        // The listener's only job is to hide the loading indicator once share content is built or
        // fails, with a toast on failure.
        shareHelper = new ShareHelper(this, 2);
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                hiddenLoading();
                ToastUtils.show("分享失败");
            }

            @Override
            public void onShareCreateSuccess() {
                hiddenLoading();
            }
        });
    }

    /**
     * Calls the parent's right button handler, not `onRightButtonClick` in this class, so tapping
     * the share text does not open the customer service dialog.
     */
    @Override
    protected void onRightTextClick() {
        super.onRightButtonClick();
    }


    @Override
    protected boolean interceptUrl(View view, String url) {
        LogUtils.d(TAG, "url: " + url);
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        // The authority, not the host, because several schemes carry a JSON object in that
        // position and `getAuthority` keeps it whole.
        String host = uri.getAuthority();
        String path = uri.getPath();
        // Web host saved in preferences, falling back to the compiled default.
        String baseUrl = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());

        switch (scheme) {
            case "newtab":
                JumpUtils.toGoodsDetailWebViewActivity(this, baseUrl + url.substring(9, url.length()));
                return true;
            case "newactivity":
                JumpUtils.toCommonWebViewActivity(this, baseUrl + url.substring(14, url.length()));
                return true;
            case "login":
                // Marks the token as needing refresh before sending the user to log in.
                SPUtils.put("is_token_refresh", true);
                JumpUtils.toLoginActivity(this);
                return true;
            case "newactivity_1":
                JumpUtils.toCommonWebViewActivity(this, url.substring(16, url.length()));
                return true;


            case "newpage":
                CommonWebViewActivity2.toCommonWebViewActivity2(this, baseUrl + url.substring(10, url.length()));

                return true;
            case "newpagenavigationstatusbar": //跳转到新的页面,navigation,statusbar
                // The prefix newpagenavigationstatusbar has 26 characters, so the offset is 29.
                // The page opens with the toolbar shown and an empty title.
                JumpUtils.toCommonWebViewActivity(this, baseUrl + url.substring(29, url.length()), true, "");
                return true;

            case "newpagestatusbar"://跳转到新的页面，statusbar

                JumpUtils.toCommonWebViewActivity(this, baseUrl + url.substring(19, url.length()));
                return true;


            case "share":
                int index = url.indexOf("://");
                String url1 = url.substring(index);
                JumpUtils.toCommonWebViewActivity(this, baseUrl + url1.substring(3), true, "");
                return true;
            case "action":
                if ("usercenter".equals(host)) {
                    JumpUtils.toMineActivity(this);
                    return true;
                }
                break;
            case "category":
                String cateJson = url.substring(11, url.length());
                CategoryEntity categoryEntity;
                try {
                    categoryEntity = new Gson().fromJson(cateJson, new TypeToken<CategoryEntity>() {
                    }.getType());
                    JumpUtils.toCategoryDetailWebViewActivity(this, categoryEntity);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                return true;
            case "goods":
                try {
                    // The goods JSON is read from the authority. A null parse result is skipped
                    // and a syntax error is logged; either way the link is consumed.
                    GoodsBuyEntity goodsBuyEntity = new Gson().fromJson(host, new TypeToken<GoodsBuyEntity>() {
                    }.getType());
                    if (goodsBuyEntity != null) {
                        toCreateTrade(goodsBuyEntity);
                        LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "数据解析失败..");
                }
                return true;
            case "vouchergopay":
                // Without login the user is sent to the login screen and no purchase starts. Trade
                // type 1 is passed to the confirm screen.
                if (!IPinApp.getInstance().isLogin()) {
                    ToastUtils.show("请登录");
                    JumpUtils.toLoginActivity(this);
                    return true;
                }
                try {
                    GoodsBuyEntity goodsBuyEntity = new Gson().fromJson(host, new TypeToken<GoodsBuyEntity>() {
                    }.getType());
                    toConfirmTrade(goodsBuyEntity, 1);
                    LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "数据解析失败..");
                }
                return true;
            case "shopshare":
                toInvite();
                return true;
            case "ordergopay":
                // While a payment is in progress, further ordergopay links are swallowed so that a
                // second dialog cannot start a second payment.
                if (!isPayButtonEnable)
                    return true;
                isPayButtonEnable = false;
                String orderJson = url.substring(13, url.length());
                TradePayH5Bean beans;
                try {
                    beans = new Gson().fromJson(orderJson, new TypeToken<TradePayH5Bean>() {
                    }.getType());
                    orderNo = beans.getPay_sn();
                    orderType = beans.getOrder_type();
                    showChoicePayDialog(beans.getGoods_pay_price());
                } catch (Exception e) {
                    // Any failure, including a null parse result, re-enables the pay button, since
                    // no dialog was opened to do it.
                    isPayButtonEnable = true;
                }
                return true;
            case "ordershare":
                String shareJson = url.substring(13, url.length());
                GoodsShareBean goodsShareBean;
                try {
                    goodsShareBean = new Gson().fromJson(shareJson, new TypeToken<GoodsShareBean>() {
                    }.getType());
                    readyShare(goodsShareBean);
                } catch (Exception e) {
                }
                return true;
            case "express":
                String expressJson = url.substring(10, url.length());
                ExpressH5DataBean expressH5DataBean;
                try {
                    expressH5DataBean = new Gson().fromJson(expressJson, new TypeToken<ExpressH5DataBean>() {
                    }.getType());
                    JumpUtils.toExpressDetailActivity(this, expressH5DataBean.getOrder_id());
                } catch (Exception e) {
                }
                return true;
            case "ordershopdetail":
                JumpUtils.toCommonWebViewActivity(this, baseUrl + url.substring(18, url.length()), true, "订单详情");
                return true;
            case "orderdetail":
                // Opens with the order detail string as the title, and that title is what makes
                // `getTitleResource` show the right-hand text.
                JumpUtils.toCommonWebViewActivity(this, baseUrl + url.substring(14, url.length()), true, getString(R.string.order_detail));
                return true;
            case "index":
                toIndex();
                return true;
            case "withdraw":
                JumpUtils.toWithdrawActivity(this);
                return true;
            case "callphone":
                try {
                    // The authority holds JSON with a number field. The dialer is only opened with
                    // the number filled in, and no call is placed.
                    JSONObject jsonObject = new JSONObject(host);
                    String phoneNumber = jsonObject.getString("number");
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case "topay":
                try {
                    JSONObject jsonObject = new JSONObject(host);
                    // `half_type` is stored before branching. Value 0 takes the unify order route
                    // keyed by `pay_sn`; any other value needs all of order, goods, spec and
                    // address ids plus ext. The values are kept in fields because the pay dialog's
                    // confirm callback reads them later.
                    half_type = jsonObject.getInt("half_type");
                    if (mViewModel != null) {
                        if (half_type == 0) {
                            paySN = jsonObject.getString("pay_sn");
                            mViewModel.requestGetUnifyOrderInfo(paySN);
                        } else {
                            // A missing key throws `JSONException` partway through, leaving
                            // earlier fields updated and no request sent.
                            order_id = jsonObject.getInt("order_id");
                            goods_id = jsonObject.getInt("goods_id");
                            spec_id = jsonObject.getInt("spec_id");
                            address_id = jsonObject.getInt("address_id");
                            ext = jsonObject.getString("ext");

                            WebOrderInfoBean webOrderInfoBean = new WebOrderInfoBean();
                            webOrderInfoBean.setHalf_type(half_type);
                            webOrderInfoBean.setOrder_id(order_id);
                            webOrderInfoBean.setGoods_id(goods_id);
                            webOrderInfoBean.setSpec_id(spec_id);
                            webOrderInfoBean.setAddress_id(address_id);
                            webOrderInfoBean.setExt(ext);

                            mViewModel.requestGetWebOrderInfo(webOrderInfoBean);
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;


            case "callservephone":
                DialogManager.INSTANCE.showCustomServiceDialog(getSupportFragmentManager(), this);
                return true;

            // Offset is the scheme length plus 3, i.e. 12. The JSON count field is the quantity
            // bought, always paid with alipay.
            case "toshoppay":
                String payJson = url.substring(("toshoppay".length() + 3), url.length());
                try {
                    JSONObject jsonObject = new JSONObject(payJson);
                    int shop_count = jsonObject.getInt("count");
                    mViewModel.requestBuyShopperGoods(shop_count, "alipay");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            // Tells listeners to refresh trade data before closing this page.
            case "close":
                EventBus.getDefault().post(new RefreshTradeEvent());
                finish();
                return true;
            default:
                break;
        }


        return false;
    }


    private void toIndex() {
        JumpUtils.toMainActivity(this);
    }


    private void toConfirmTrade(GoodsBuyEntity goodsBuyEntity, int tradeType) {
        ConfirmTradeActivity.toConfirmTradeActivity(this, goodsBuyEntity, tradeType);
    }


    /**
     * Copies the launch extras into fields. Boolean extras default to false, and string extras are
     * null when absent.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            extraUrl = intent.getStringExtra(EXTRA_URL);
            showStatusBar = intent.getBooleanExtra(EXTRA_SHOW_STATUSBAR, false);
            showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, false);
            extraTitle = intent.getStringExtra(EXTRA_TITLE);
            setFitWindow = intent.getBooleanExtra(EXTRA_FLAG_KEYBOARD, false);
        }
    }

    /**
     * 跳转到交易创建页面
     */
    private void toCreateTrade(GoodsBuyEntity buyEntity) {
        JumpUtils.toBuyActivity(this, buyEntity);
    }


    /**
     * Hides the error overlay only when it is currently visible.
     */
    @Override
    protected void hiddleErrorView() {
        if (rlNetworkError.getVisibility() == View.VISIBLE) {
            rlNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Reattaches the refresh listener each time the overlay is shown; the listener reloads the
     * current page.
     */
    @Override
    protected void showErrorView() {
        rlNetworkError.setVisibility(View.VISIBLE);
        rlNetworkError.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK so it can finish share callbacks from the
        // target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks back through web history first. Only when there is none does it set `RESULT_OK`,
     * close, and post `RefreshTradeEvent` so the screens beneath can refresh.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return;
        }
        setResult(RESULT_OK);
        super.onBackPressed();
        EventBus.getDefault().post(new RefreshTradeEvent());
    }


    /**
     * A back key with web history is consumed here. Every other key, including back with no
     * history, sets `RESULT_OK` and falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }
        setResult(RESULT_OK);


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods exposed to page script as `Android`. UI work is posted to the main-looper `handler`
     * so it runs on the main thread whatever thread calls in. The string arguments of close,
     * closeSearch and reload are ignored.
     */
    class JSInterface1 {
        @JavascriptInterface
        public void close(String str) {
            handler.post(new MyThread());
        }

        @JavascriptInterface
        public void closeSearch(String str) {
            handler.post(new MyThread());
        }

        @JavascriptInterface
        public void setNavigationBarTitle(String str) {
            // The field is set on the calling thread and read inside the posted runnable. It also
            // changes what `getTitleResource` returns afterwards.
            extraTitle = str;
            handler.post(new Runnable() {
                             @Override
                             public void run() {
                                 TextView tvTitle = getTvTitle();
                                 if (tvTitle != null) {
                                     tvTitle.setText(extraTitle);
                                 }
                             }
                         }
            );
        }

        /**
         * Does not reload this page; it only posts `RefreshTradeEvent` for other subscribers.
         */
        @JavascriptInterface
        public void reload(String str) {
            EventBus.getDefault().post(new RefreshTradeEvent());
        }

        /**
         * Puts the text on the clipboard as plain text with the label tradeNo.
         */
        @JavascriptInterface
        public void copy(String str) {
            ClipboardManager cmb = (ClipboardManager) CommonWebViewActivity1.this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData content = ClipData.newPlainText("tradeNo", str);
            cmb.setPrimaryClip(content);
            ToastUtils.show("复制成功");
        }
    }

    /**
     * Posted to `handler` by `close` and `closeSearch` so that `finish` runs on the main thread.
     */
    class MyThread implements Runnable {
        @Override
        public void run() {
            finish();
        }
    }

    /**
     * Relies on the mode 2 `shareHelper` created in `initialization`; its listener hides the
     * loading indicator afterwards.
     */
    private void readyShare(GoodsShareBean goodsShareBean) {
        shareHelper.setShareStatus(0);
        goodsShareBean.setType(goodsShareBean.getType());
        shareHelper.setGoodsShareToApp(goodsShareBean, true, true);
    }

    /**
     * Builds a share link from the bean's ids and the stored invite code, which defaults to empty.
     * For example, type 1, goods 5, invite code ab, pid 2 and hid 3 give the web host plus
     * `app.html?type=1&gid=5&ivtid=ab&pid=2&hid=3`.
     */
    private String createShareUrl(GoodsShareBean shareBean) {
        int goodsId = shareBean.getGoods_id();
        int type = shareBean.getType();
        int pId = shareBean.getP_id();
        int hId = shareBean.getH_id();
        String inviteCode = (String) SPUtils.get("User_inviteCode", "");
        String baseUrl = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        return baseUrl + "app.html" + String.format("?type=%d&gid=%d&ivtid=%s&pid=%d&hid=%d", type, goodsId, inviteCode, pId, hId);
    }

    /**
     * Shows loading while invite data is fetched. Loading is hidden on fault, on empty data, or
     * later by the share listener set up in `readyInvite`.
     */
    @SuppressWarnings("unchecked")
    private void toInvite() {
        showLoading();
        ShopSubscribe.getInviteShopInfo(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<InviteShopEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<InviteShopEntity> inviteShopEntityApiResponseEntity) {
                InviteShopEntity inviteEntity = inviteShopEntityApiResponseEntity.getDatas();
                if (inviteEntity != null) {
                    readyInvite(inviteEntity);
                } else {
                    hiddenLoading();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                hiddenLoading();
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Uses a separate mode 1 helper that is fed invite data, not the mode 2 field used for goods
     * sharing.
     */
    private void readyInvite(InviteShopEntity inviteEntity) {
        showLoading();
        ShareHelper shareHelper = new ShareHelper(this, 1);
        shareHelper.setInviteShopBean(inviteEntity);
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                hiddenLoading();
                ToastUtils.show("分享失败");
            }

            @Override
            public void onShareCreateSuccess() {
                hiddenLoading();
            }
        });
    }

    /**
     * 显示选择支付方式窗口
     */
    private void showChoicePayDialog(String payAmount) {
        // Both choices set `payName`, then fetch pay data for `orderNo` from the ordergopay link.
        // Cancel only re-enables the pay button.
        DialogHelper.showChoicePaymentDialog(this, payAmount, new DialogHelper.IOnPaymentSelectListener() {
            @Override
            public void onWechatSelect() {
                payName = "wdpay";
                prepareToPay(orderNo);
            }

            @Override
            public void onAliPaySelect() {
                payName = "alipay";
                prepareToPay(orderNo);
            }

            @Override
            public void onCancel() {
                isPayButtonEnable = true;
            }
        });
    }


    /**
     * Requests channel-specific pay data for the order. Only result code 200 with data goes on to
     * `toPay`; every other outcome re-enables the button and shows a toast.
     */
    private void prepareToPay(String payNo) {
        new GetTradePayInfoInteractor(payName, payNo, new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<BuyEntity> buyEntityApiResponseEntity) {
                if (buyEntityApiResponseEntity.getResultCode() == 200) {
                    BuyEntity buyEntity = buyEntityApiResponseEntity.getDatas();
                    if (buyEntity != null) {
                        toPay(buyEntity);
                    } else {
                        isPayButtonEnable = true;
                        ToastUtils.show("获取支付信息失败");
                    }
                } else {
                    isPayButtonEnable = true;
                    ToastUtils.show(buyEntityApiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }


    private void toPay(BuyEntity buyEntity) {

        // WeChat path: if WeChat is not installed, it stops with a toast and re-enables the
        // button. Otherwise the server's signed fields are copied into a `PayReq`. If the pay data
        // is null, nothing is sent and the button stays disabled.
        if (payName == "wdpay") {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            if (!api.isWXAppInstalled()) {
                isPayButtonEnable = true;
                ToastUtils.show("未安装微信");
                return;
            }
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
                api.sendReq(request);
            }
        } else {
            // Alipay results come back on `handler` under `SDK_PAY_NORMAL_FLAG` and end in
            // `toPaySuccess` or `toPayFailed`.
            toAliPay(buyEntity.getAli_pay_data(), SDK_PAY_NORMAL_FLAG);
        }
    }

    /**
     * Same routing as `toPay` but for the view model flows. It uses `PayWebOrderResult` data and
     * does not touch `isPayButtonEnable`.
     */
    private void toNewPay(PayWebOrderResult.DatasBean datasBean) {

        if (payName == "wdpay") {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("未安装微信");
                return;
            }
            PayWebOrderResult.DatasBean.WxPayDataBean wxPayInfo = datasBean.getWx_pay_data();
            if (wxPayInfo != null) {
                PayReq request = new PayReq();
                request.appId = wxPayInfo.getAppid();
                request.partnerId = wxPayInfo.getPartnerid();
                request.prepayId = wxPayInfo.getPrepayid();
                request.packageValue = wxPayInfo.getPackagevalue();
                request.nonceStr = wxPayInfo.getNoncestr();
                // This timestamp is concatenated into a string, because `PayReq` stores
                // `timeStamp` as a string.
                request.timeStamp = wxPayInfo.getTimestamp() + "";
                request.sign = wxPayInfo.getSign();
                api.sendReq(request);
            }
        } else {
            toAliPay(datasBean.getAli_pay_data(), SDK_PAY_NORMAL_FLAG);
        }
    }


    /**
     * `payV2` blocks until the Alipay flow finishes, so it runs on a new thread. The result map is
     * posted to the main-looper `handler` with `payFlag` as `what`, and the handler picks the
     * success and failure handling for that flow. Passing true asks the SDK to show its own
     * loading UI.
     */
    private void toAliPay(String payInfo, int payFlag) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(CommonWebViewActivity1.this);
                Map<String, String> result = payTask.payV2(payInfo, true);
                Message message = new Message();
                message.what = payFlag;
                message.obj = result;
                handler.sendMessage(message);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }


    /**
     * Receives the outcome of a WeChat request sent by `toPay` or `toNewPay`: error code 0 is
     * success, and any other code is failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent event) {
        int errorCode = event.getErrCode();
        // 0 success
        if (errorCode == 0) {
            toPaySuccess();
        } else {
            // 支付失败
            toPayFailed();
        }
    }

    /**
     * Re-enables paying and reloads the page after a fixed 500 ms, with a failure toast. Runs on
     * the main thread, so the new Handler posts there.
     */
    private void toPayFailed() {
        isPayButtonEnable = true;

        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hiddenLoading();
                // 支付失败
                ToastUtils.showLong("支付失败");
                //刷新页面
                mWebView.reload();
            }
        }, 500);
    }

    /**
     * Closes any open pay dialog, waits `Constants.PAY_SUCCESS_WAIT_TIME`, then reloads the page
     * and posts `RefreshTradeEvent` so the order state shown elsewhere is refreshed.
     */
    private void toPaySuccess() {
        isPayButtonEnable = true;
        DialogManager.INSTANCE.closeDialog();
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hiddenLoading();
                // 支付成功
                ToastUtils.showLong("支付成功");
                // 刷新页面
                mWebView.reload();
                EventBus.getDefault().post(new RefreshTradeEvent());
            }
        }, Constants.PAY_SUCCESS_WAIT_TIME);
    }


    /**
     * The shortest form: no toolbar, empty title. Like the other overloads it shows the status bar
     * and does not fit the window for the keyboard.
     */
    public static void toCommonWebViewActivity1(Context context, String url) {
        toCommonWebViewActivity1(context, url, false, "");
    }

    public static void toCommonWebViewActivity1(Context context, String url, boolean showTitle, String title) {
        toCommonWebViewActivity1(context, url, true, showTitle, title, false);
    }

    /**
     * 跳转到当前activity
     *
     * @param context      上下文
     * @param url          链接
     * @param showTitle    是否显示toolbar
     * @param title        标题
     * @param flagKeyboard 是否让页面适配系统窗口（软键盘弹出）
     */
    public static void toCommonWebViewActivity1(Context context, String url, boolean showTitle, String title, boolean flagKeyboard) {
        // Same as the four-argument form, but the caller decides whether the page fits system
        // windows for the soft keyboard.
        toCommonWebViewActivity1(context, url, true, showTitle, title, flagKeyboard);
    }


    /**
     * @param context          上下文
     * @param url              需要加载的Url
     * @param showStatusBar    是否显示顶部状态栏
     * @param showTitleToolBar 是否显示TitleToolBar
     * @param title            titleBar标题
     */
    public static void toCommonWebViewActivity1(Context context, String url, boolean showStatusBar, boolean showTitleToolBar, String title, boolean flagKeyboard) {
        // Every overload ends here, and these extras are exactly the keys `handleIntent` reads.
        Intent intent = new Intent(context, CommonWebViewActivity1.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_STATUSBAR, showStatusBar);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitleToolBar);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FLAG_KEYBOARD, flagKeyboard);
        context.startActivity(intent);
    }


    /**
     * Shares a bitmap as PNG through the UMeng panel, offering only WeChat chat and WeChat
     * Moments.
     */
    private void toShare(Bitmap mBitmap) {
        UMImage image = new UMImage(this, mBitmap);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .open();
    }


    /*************************************************
     * WebPay  添加的逻辑
     ************************************************/
    private int half_type = 0;
    /**
     * These ids, `ext` and `paySN` are filled by the topay link and read back when the pay dialog
     * is confirmed, so a new topay link before confirming replaces the order that will be paid.
     */
    private int order_id = 0;
    private int goods_id = 0;
    private int spec_id = 0;
    private int address_id = 0;
    private String ext = "";
    private String paySN;

}
