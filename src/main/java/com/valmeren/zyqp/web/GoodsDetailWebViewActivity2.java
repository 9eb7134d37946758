/*
 * Shows a goods detail page in a WebView and turns the custom-scheme links the page opens into
 * native actions: buying, confirming orders, sharing, paying, customer service, cart and login. A
 * "topay" link starts the payment chain. The view model fetches order info, a pay dialog picks the
 * pay mode, a pay order is requested, and a WeChat or Alipay result comes back through an EventBus
 * event or a Handler message before the success screen opens. A bound notification service,
 * EventBus events and the lifecycle callbacks drive a looping notification banner. EventBus and
 * the lifecycle callbacks also reload the page after returning to it.
 */
package com.valmeren.zyqp.web;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.constant.Constants;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.fragment_dialog.PayDialogFragment;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity;
import com.valmeren.zyqp.module.goods.entity.GoodsEntity;
import com.valmeren.zyqp.module.goods.interactor.GoodsInteractor;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.home.viewmodel.impl.HalfGoodsViewModelImpl;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.GoodsOrderInfoResult;
import com.valmeren.zyqp.result.PayOrderResult;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.PayUtil;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailWebViewActivity2 extends BaseWebViewActivity1 {

    private final static String TAG = GoodsDetailWebViewActivity2.class.getCanonicalName();

    /**
     * Intent key for the page URL, read by handleIntent and also reused as the URL key when
     * opening the order-detail web page after payment.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String TITLE = "title";//标题

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(com.game2000.zyqp.R.id.tv_title)
    TextView mTvTitle;

    private String extraUrl;

    /**
     * Set by RefreshCurrentViewEvent and cleared in onRestart, so an event received while the
     * activity is stopped causes one reload when the user comes back.
     */
    private boolean refreshFlag;//刷新标识

    private int goodsId;

    /**
     * Taken from the goods_id query parameter of the loaded URL; when it is empty the goods
     * request in initialization is skipped.
     */
    private String goods_id;//商品ID

    /**
     * Updated from the goods info's favourite flag once the goods request returns a 200 result
     * code.
     */
    private boolean isCollect;

    boolean isBigger;

    boolean isSmaller;

    /*********
     * 支付
     ********/
    private static final int MESSAGE_SDK_PAY_FLAG = 103;
    /**
     * Request code for the order-detail page opened by succOperator; a RESULT_OK reply with this
     * code reloads the WebView.
     */
    private static final int REQUEST_REFRESH_QUEUE = 105;

    /*****
     * 分享
     ***/
    private static final int MESSAGE_IMAGE_OK = 1;
    private static final int MESSAGE_QRCODE_URL_OK = 2;//二维码URL就绪
    private static final int MESSAGE_QRCODE_IMAGE_OK = 3;//二维码就绪
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 4;//创建图片失败

    /**
     * Sent with a 3000 ms delay once NotifyService is bound, and tells the handler to load the
     * app's notify list into the banner.
     */
    private static final int MESSAGE_START_NOTIFY = 101;
    private ShareHelper shareHelper;
    private int shareStatus = 0;

    /**
     * Written by the pay-order response and read later by the asynchronous WeChat event and Alipay
     * handler callbacks, so it must be set before either payment SDK is started.
     */
    private int mOrderId;//订单ID

    /**
     * Passed as the first argument to both the order-info request and the pay-order request.
     */
    private int LEAGUE_TYPE = 2;

    /**
     * Filled from the p_id field of a "topay" link; succOperator uses 0 to choose the native
     * success screen and any other value to choose the order-detail web page.
     */
    private int pId;

    private HalfGoodsViewModelImpl mHalfGoodsViewModel;

    /**
     * Chosen in the pay dialog and read twice: to pick the SDK after the pay order returns, and in
     * toPaySuccess to skip the confirmation delay for "free_shopper". It starts empty and keeps
     * its last value when the dialog index is neither 1 nor 2.
     */
    private String mPayMode = "";

    /**
     * Read from preferences once, when the activity object is built, with the HttpConst host as
     * the fallback; every page URL built in this class starts with it.
     */
    String mWebHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());

    private ImmersionBar mImmersionBar;

    /**
     * Only records the request; the reload itself happens in onRestart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        refreshFlag = true;
    }

    private NotifyServiceConn notifyServiceConn;

    @BindView(R.id.lpv_goods_notify)
    LooperTextView ltvGoodsNotify;

    /**
     * Gates RefreshNotifyEvent so the banner is only changed while the activity is visible.
     */
    private boolean isForeground;

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_goods_detail_webview;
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
    public boolean isOpenCache() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both subscribers receive events for
        // the whole life of the activity, even while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindNotifyService in initialization; it runs once per destroy.
        unBindNotifyService();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading so a second restart without a new event does not
        // reload again.
        if (refreshFlag) {
            refreshFlag = false;

            // Starts again from the raw intent URL rather than the current page, so any page the
            // user navigated to inside the WebView is replaced.
            String newUrl = CommonUtils.urlAddParams(extraUrl);
            mWebView.loadUrl(newUrl);

            this.setNeedClearHistory(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        List<GlobalNotifyMessageBean> data = ltvGoodsNotify.getData();
        // Resumes the banner only when it already holds data and is not running; an empty or null
        // list leaves it stopped.
        if (data != null && !data.isEmpty() && !ltvGoodsNotify.isRun()) ltvGoodsNotify.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        // Stopped on every pause and restarted in onResume or by the handler and refresh event.
        ltvGoodsNotify.stop();
    }

    @OnClick({R.id.fl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // Calls the parent implementation directly, so the header back button skips this
                // class's web-history step in onBackPressed.
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void initialization(Bundle savedInstanceState) {

        /**设置系统UI样式**/
        if (Build.VERSION.SDK_INT >= 19) {
            // Stable layout is set on API 19 and above; a light status bar is added only from API
            // 23 and not on EMUI 3.1.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= 21) {
                if (!OSUtils.isEMUI3_1() && Build.VERSION.SDK_INT >= 23) {
                    uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        // Both listener callbacks hide the loading indicator that readyShare shows before asking
        // the helper to build the share.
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
        // Must run before the goods_id check because handleIntent is what sets goods_id.
        // initNotify runs before the service is bound so the banner listener exists before the
        // delayed start message arrives.
        handleIntent();

        if (!TextUtils.isEmpty(goods_id)) {
            requestGoodsImg();
        }

        initNotify();
        bindNotifyService();

        initViewModel();
    }

    private void initViewModel() {
        // Scoped to this activity; both observers below are tied to its lifecycle.
        mHalfGoodsViewModel = ViewModelProviders.of(this).get(HalfGoodsViewModelImpl.class);

        mHalfGoodsViewModel.getGoodsOrderInfoLiveData().observe(this, new Observer<NetResource<GoodsOrderInfoResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<GoodsOrderInfoResult> resource) {
                // Each response moves through status strings. Loading shows the spinner,
                // hideloading hides it, success or failed carries data, and exception is ignored.
                switch (resource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":

                        GoodsOrderInfoResult.DatasBean datasBean = resource.getData().getDatas();
                        if (datasBean == null) {
                            return;
                        }

                        // The fifth argument marks a free shopper payment: is_shopper must be 1
                        // and the order's p_id must be 0. The dialog reports this back as isfree
                        // in onConfirm.
                        DialogManager.INSTANCE.showPayDialog(getSupportFragmentManager(),
                                datasBean.getOrder_amount(),
                                datasBean.getBalance_offer(),
                                datasBean.getPay_amount(),
                                (datasBean.is_shopper() == 1 && datasBean.getP_id() == 0),
                                new PayDialogFragment.OnDialogListener() {
                                    @Override
                                    public void onCancel(@NotNull PayDialogFragment dialog) {
                                        DialogManager.INSTANCE.closeDialog();
                                    }

                                    @Override
                                    public void onConfirm(boolean isfree, int index) {
                                        // A free shopper choice wins over the index. Otherwise
                                        // index 1 selects "wdpay" and index 2 selects "alipay".
                                        if (isfree) {
                                            mPayMode = "free_shopper";//店主支付
                                        } else {
                                            switch (index) {
                                                case 1: {
                                                    mPayMode = "wdpay";
                                                }
                                                break;
                                                case 2: {
                                                    mPayMode = "alipay";
                                                }
                                                break;
                                            }
                                        }

                                        // The h_id and p_id come from the order info just shown,
                                        // not from the original link, so the pay request matches
                                        // what the dialog displayed.
                                        mHalfGoodsViewModel.requestPayOrder(LEAGUE_TYPE,
                                                datasBean.getH_id(),
                                                datasBean.getP_id(),
                                                mPayMode
                                        );
                                    }
                                });
                        break;
                    case "net_failed":
                        ToastUtils.show(resource.getData().getMessage());
                        // Code 303 also sends the user to login after the message is shown.
                        if (resource.getData().getCode() == 303) {//登录过期，请重新登录
                            JumpUtils.toLoginActivity(GoodsDetailWebViewActivity2.this);
                        }
                        break;
                    case "net_exception":
                        break;
                }
            }
        });

        // Handles the pay-order response. It stores the order id, then either finishes at once
        // when no payment is due or hands the prepared payment data to the SDK that matches
        // mPayMode.
        mHalfGoodsViewModel.getPayOrderLiveData().observe(this, new Observer<NetResource<PayOrderResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<PayOrderResult> resource) {
                switch (resource.getStatus()) {
                    case "net_loading":
                        showLoading();
                        break;
                    case "net_hideloading":
                        hiddenLoading();
                        break;
                    case "net_success":
                        PayOrderResult.DatasBean datas = resource.getData().getDatas();
                        if (datas == null) {
                            return;
                        }

                        mOrderId = datas.getOrder_id();

                        if (datas.is_pay() == 0) {//无需支付
                            toPaySuccess(mOrderId);
                            return;
                        }

                        // Only "wdpay" and "alipay" start an SDK. Any other mode, such as
                        // "free_shopper" with a payment due, stops here.
                        switch (mPayMode) {
                            case "wdpay":
                                toWechatPay(datas.getWx_pay_data());
                                break;
                            case "alipay":
                                toAliPay(datas.getAli_pay_data());
                                break;
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(resource.getData().getMessage());
                        break;
                    case "net_exception":
                        break;
                }
            }
        });
    }

    private void toAliPay(String orderInfo) {
        // The handler and MESSAGE_SDK_PAY_FLAG are handed to PayUtil; the handler reads messages
        // with that code as a Map of result fields.
        PayUtil.INSTANCE.aliPay(this, orderInfo, handler, MESSAGE_SDK_PAY_FLAG);
    }

    private void toWechatPay(PayOrderResult.DatasBean.WxPayDataBean wx_pay_data) {
        // Without prepared WeChat data nothing is sent and no message is shown.
        if (wx_pay_data == null) {
            return;
        }
        PayReq request = new PayReq();

        request.appId = wx_pay_data.getAppid();
        request.partnerId = wx_pay_data.getPartnerid();
        request.prepayId = wx_pay_data.getPrepayid();
        request.packageValue = wx_pay_data.getPackagevalue();
        request.nonceStr = wx_pay_data.getNoncestr();
        // The numeric timestamp is turned into a string because the request field is a String.
        request.timeStamp = wx_pay_data.getTimestamp() + "";
        request.sign = wx_pay_data.getSign();

        PayUtil.INSTANCE.wechatPay(this, request);
    }

    private void toPaySuccess(int order_id) {
        // 若为店主支付，则直接跳转到成功界面
        switch (mPayMode) {
            // A free shopper payment closes at once with no loading screen or wait.
            case "free_shopper": {
                succOperator(order_id);
                break;
            }
            // SDK payments wait Constants.PAY_SUCCESS_WAIT_TIME with the loading indicator shown
            // before continuing, and this runs on the same handler that receives Alipay results.
            default: {
                showLoading();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        succOperator(order_id);
                    }
                }, Constants.PAY_SUCCESS_WAIT_TIME);
                break;
            }
        }
    }

    /**
     * Ends the payment flow. It hides loading, closes the pay dialog, then routes by pId.
     */
    private void succOperator(int order_id) {
        hiddenLoading();
        DialogManager.INSTANCE.closeDialog();

        // With pId 0 the native success screen opens and this activity finishes. Otherwise the
        // order-detail page opens for a result, and this activity stays so it can reload.
        if (pId == 0) {
            Intent intent = new Intent(this, HalfPaySuccessActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
            finish();
        } else {
            // For order_id 88 this gives "orderShopDetail.html?order_id=88", appended to mWebHost.
            String url = "orderShopDetail.html" + "?order_id=" + order_id;
            String newUrl = mWebHost + url;
            Intent intent = new Intent(this, CommonWebViewActivity1.class)
                    .putExtra(EXTRA_URL, newUrl)
                    .putExtra("extra_show_title", true)
                    .putExtra("extra_title", getString(R.string.order_detail))
                    .putExtra("extra_flag_keyboard", false);
            startActivityForResult(intent, REQUEST_REFRESH_QUEUE);
        }
    }

    private void toPayFailed() {
        hiddenLoading();
        ToastUtils.show("支付失败");
    }

    /**
     * WeChat reports its result through this event; an errCode of 0 takes the same success path as
     * Alipay's "9000" status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent event) {
        int errCode = event.getErrCode();
        if (errCode == 0) {//支付成功
            toPaySuccess(mOrderId);
        } else {
            toPayFailed();
        }
    }

    private void requestGoodsImg() {
        // The share status is reset before the goods_id check, so it is reset even when no request
        // is made.
        shareHelper.setShareStatus(0);
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }

        new GoodsInteractor(goods_id, new Interactor.Callback<ApiResponseEntity<GoodsEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<GoodsEntity> entity) {
                // Only a 200 result with non-null datas and goods_info updates isCollect; any
                // other reply is ignored.
                if (entity.getResultCode() == 200) {
                    GoodsEntity datas = entity.getDatas();
                    if (datas != null) {
                        GoodsEntity.GoodsInfoBean goods_info = datas.getGoods_info();
                        if (goods_info != null) {
                            isCollect = goods_info.isIs_fav();
                            goods_info.getGoods_type();
                        }
                    }
                }
            }
        }).execute();
    }

    /**
     * Loads the first goods image into the share helper's goods image view. A null goods_info or
     * an empty image list loads nothing.
     */
    private void setShareGoodsImg(GoodsEntity entity) {
        GoodsEntity.GoodsInfoBean goods_info = entity.getGoods_info();
        if (goods_info != null) {
            List<String> imgs = goods_info.getGoods_image();
            if (imgs != null && imgs.size() != 0) {
                String img = imgs.get(0);
                shareHelper.loadGoodsImg(img, shareHelper.goodsIvGoodsImg);
            }
        }
    }

    @Override
    protected void hiddleErrorView() {
        // Hides the error layout only when it is visible, and does nothing if the view was not
        // bound.
        if (rlNetworkError != null) {
            if (rlNetworkError.getVisibility() == View.VISIBLE) {
                rlNetworkError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showErrorView() {
        if (rlNetworkError != null) {
            rlNetworkError.setVisibility(View.VISIBLE);
            View v = rlNetworkError.findViewById(R.id.tv_refresh);
            // The refresh listener is set again each time the error view is shown, and a click
            // reloads the WebView's current page.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            // Kept unmodified so onRestart can rebuild the URL from it.
            extraUrl = intent.getStringExtra(EXTRA_URL);//商品详情链接

            String title = intent.getStringExtra(TITLE);
            mTvTitle.setText(title);

            // Parameters are added, then everything from the last "&statusHeight=" onward is cut
            // off before loading.
            String newUrl = CommonUtils.urlAddParams(intent.getStringExtra(EXTRA_URL));
            int endIndex = newUrl.lastIndexOf("&statusHeight=");//去掉statusHeight参数

            newUrl = newUrl.substring(0, endIndex);

            LogUtils.d("goodsDetailUrl", newUrl);

            Uri uri = Uri.parse(newUrl);
            // Parsed after trimming, so a goods_id that appeared after "&statusHeight=" would be
            // lost.
            goods_id = uri.getQueryParameter("goods_id");

            mWebView.loadUrl(newUrl);//加载数据
        }
    }

    /**
     * 跳转
     *
     * @param context
     * @param url
     * @param title
     */
    public static void toGoodsDetailWebViewActivity2(Context context, String url, String title) {
        // The URL and title set here are read back by handleIntent when the activity starts.
        Intent intent = new Intent(context, GoodsDetailWebViewActivity2.class);
        intent.putExtra(EXTRA_URL, url);//商品详情链接
        intent.putExtra(TITLE, title);//标题
        context.startActivity(intent);
    }

    /**
     * Returning true means this class handled the link. Returning false, for unknown schemes,
     * leaves the URL to the base class. The payload sits in the authority for goods and gopay, and
     * after a fixed-length prefix for share, topay and newtab.
     */
    @Override
    protected boolean interceptUrl(View view, String url) {
        LogUtils.d(TAG, "url: " + url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String v = uri.getAuthority();//获取address
        // An empty stored token sends goods, gopay and share links to login, while kefu and cart
        // ask IPinApp.isLogin instead.
        String token = (String) SPUtils.get("token", "");

        switch (scheme) {
            case "goods": {//去创建订单
                if (TextUtils.isEmpty(token)) {
                    JumpUtils.toLoginActivity(this);
                    return true;
                }

                try {
                    Gson gson = new Gson();
                    GoodsBuyEntity goodsBuyEntity = gson.fromJson(v, new TypeToken<GoodsBuyEntity>() {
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
            }//goods
            case "gopay": {//去确认订单
                if (TextUtils.isEmpty(token)) {
                    JumpUtils.toLoginActivity(this);
                    return true;
                }

                try {
                    Gson gson = new Gson();
                    GoodsBuyEntity goodsBuyEntity = gson.fromJson(v, new TypeToken<GoodsBuyEntity>() {
                    }.getType());
                    toConfirmTrade(goodsBuyEntity);
                    LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "数据解析失败..");
                }
                return true;
            }//gopay
            case "share": {
                if (TextUtils.isEmpty(token)) {
                    JumpUtils.toLoginActivity(this);
                    return true;
                }

                String share = url.substring(8, url.length());
                GoodsShareBean shareBean = null;
                try {
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(share, new TypeToken<GoodsShareBean>() {
                    }.getType());
                } catch (Exception e) {
                    ToastUtils.show("解析失败");
                }

                if (shareBean != null) {
                    readyShare(shareBean);
                }
                return true;
            }//share
            case "kefu": {
                // Shows a login prompt before opening login; a logged-in user goes to the service
                // chat screen.
                if (!IPinApp.getInstance().isLogin()) {
                    ToastUtils.show("请登录");
                    JumpUtils.toLoginActivity(this);
                } else {
                    JumpUtils.toServerChatActivity(this);
                }

                return true;
            }//kefu
            case "cart": {
                if (!IPinApp.getInstance().isLogin()) {
                    ToastUtils.show("请登录");
                    JumpUtils.toLoginActivity(this);
                } else {
                    JumpUtils.toShoppingCartActivity(this);
                }

                return true;
            }//cart
            case "topay": {//获取订单信息
                String params = url.substring(8, url.length());

                try {
                    JSONObject jsonObject = new JSONObject(params);
                    int h_id = jsonObject.getInt("h_id");
                    pId = jsonObject.getInt("p_id");

                    mHalfGoodsViewModel.requestGetGoodsOrderInfo(LEAGUE_TYPE, h_id, pId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }//topay
            case "newtab": {
                String value = url.substring(9, url.length());
                LogUtils.d("goods", "goodsParam:" + value);
                String goodsDetailUrl = mWebHost + value;

                JumpUtils.toGoodsDetailWebViewActivity(this, goodsDetailUrl);
                return true;
            }
            case "callservephone":
                DialogManager.INSTANCE.showCustomServiceDialog(getSupportFragmentManager(), this);
                return true;
            case "login": {//用户登录过期
                // Sets the token refresh flag in preferences before opening login.
                SPUtils.put("is_token_refresh", true);
                JumpUtils.toLoginActivity(GoodsDetailWebViewActivity2.this);
            }
            return true;
            default:
                break;
        }

        return false;
    }

    private void toConfirmTrade(GoodsBuyEntity entity) {
        ConfirmTradeActivity.toConfirmTradeActivity(this, entity);
    }

    private void readyShare(GoodsShareBean shareBean) {
        showLoading();

        shareHelper.setGoodsShareToApp(shareBean, true);
    }

    private void bindNotifyService() {
        // A new connection object is kept so onDestroy can unbind the same one.
        notifyServiceConn = new NotifyServiceConn();
        Intent intent = new Intent(this, NotifyService.class);
        bindService(intent, notifyServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 处理支付结果、通知刷新和分享错误消息
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // Runs on the thread that created the activity. It handles Alipay results, the delayed
        // banner start and share image errors, and also runs the delayed success step from
        // toPaySuccess.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SDK_PAY_FLAG: {
                    // The message object must be a Map of result fields; only the result status
                    // decides success or failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        toPaySuccess(mOrderId);
                    } else {
                        toPayFailed();
                    }
                }
                break;
                case MESSAGE_START_NOTIFY: {
                    // Loads the app-wide notify list and starts the banner only if it is not
                    // already running.
                    List<GlobalNotifyMessageBean> data = IPinApp.getInstance().getNotifyMessageList();
                    ltvGoodsNotify.setData(data);
                    if (!ltvGoodsNotify.isRun()) ltvGoodsNotify.start();
                }
                break;
                case MESSAGE_SHARE_IMG_CREATE_ERROR: {
                    setShareError();
                }
                break;
            }
            // Returning false only reports that the Handler callback did not consume the message;
            // every case has already run its action.
            return false;
        }
    });

    /**
     * Used only to learn when NotifyService is bound. The binder is ignored and disconnection is
     * just logged.
     */
    class NotifyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Message msg = Message.obtain();
            msg.what = MESSAGE_START_NOTIFY;
            // The banner is started 3000 ms after binding through the handler rather than at once.
            handler.sendMessageDelayed(msg, 3000);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("NotifyService", "disConnect....");
        }
    }

    /**
     * Sets up the banner and its click routing: board type 0 opens the item's URL, 1 opens a share
     * page, 2 opens a goods detail page, and any other type does nothing.
     */
    private void initNotify() {
        ltvGoodsNotify.setFlag("GoodsDetailActivity");
        ltvGoodsNotify.setContext(this);
        ltvGoodsNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
            @Override
            public void onItemClick(int position) {
                List<GlobalNotifyMessageBean> data = ltvGoodsNotify.getData();

                // The position is used as an index into the banner's current data list.
                GlobalNotifyMessageBean bean = data.get(position);
                int board_type = bean.getBoard_type();

                if (board_type == 0) {//网页url
                    String url = bean.getUrl();
                    JumpUtils.toCommonWebViewActivity(GoodsDetailWebViewActivity2.this, url, true, "");
                } else if (board_type == 1) {//商品分享
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = bean.getSpec_data();
                    if (spec_data != null) {
                        int goods = spec_data.getGoods();
                        int pid = spec_data.getPid();
                        int h_id = spec_data.getH_id();

                        // For goods 12, pid 3 and h_id 5 this builds
                        // "share.html?goods_id=12&p_id=3&h_id=5" after mWebHost.
                        String url = mWebHost + "share.html" +
                                String.format("?goods_id=%d", goods) +
                                String.format("&p_id=%d", pid) +
                                String.format("&h_id=%d", h_id);

                        JumpUtils.toCommonWebViewActivity(GoodsDetailWebViewActivity2.this, url, true, "");
                    }
                } else if (board_type == 2) {//商品详情
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = bean.getSpec_data();
                    if (spec_data != null) {
                        int goods = spec_data.getGoods();

                        // For goods 12 this opens mWebHost plus "product.html?goods_id=12".
                        String url = mWebHost + "product.html" + "?goods_id=" + String.valueOf(goods);
                        JumpUtils.toGoodsDetailWebViewActivity(GoodsDetailWebViewActivity2.this, url);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshNotifyEvent event) {
        // isForeground is true from onStart or onResume until onPause. An empty list stops the banner instead
        // of setting empty data.
        if (isForeground) {
            //数据刷新
            List<GlobalNotifyMessageBean> data = IPinApp.getInstance().getNotifyMessageList();
            if (data.size() == 0) {
                ltvGoodsNotify.stop();
            } else {
                ltvGoodsNotify.setData(data);
                if (!ltvGoodsNotify.isRun()) ltvGoodsNotify.start();
            }
        }
    }

    private void unBindNotifyService() {
        unbindService(notifyServiceConn);
    }

    private void setShareError() {
        ToastUtils.show("分享错误");
    }

    private String createShareUrl() {
        String code = (String) SPUtils.get("User_inviteCode", "");
        // Type is fixed at 2, and ivtid is the stored invite code or an empty string; for goodsId
        // 9, code "ab" and pId 4 the query is "?type=2&gid=9&ivtid=ab&pid=4".
        String format = String.format("?type=%d&gid=%d&ivtid=%s&pid=%d", 2, goodsId, code, pId);
        String url = mWebHost + "app.html" + format;
        return url;
    }

    private void toCreateTrade(GoodsBuyEntity mGoodsBuyEntity) {
        JumpUtils.toConfirmLeagueTradeActivity(this, mGoodsBuyEntity);
    }

    @Override
    public void onBackPressed() {
        // Steps back one WebView history entry first and leaves the page only when no history
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply from the order-detail page reloads the goods page.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REFRESH_QUEUE) {//刷新H5数据
                mWebView.reload();
            }
        }

        // Every result is also passed on to UMShareAPI regardless of request code, so share SDK
        // callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here while the WebView has history; otherwise the parent's
        // onKeyDown handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
