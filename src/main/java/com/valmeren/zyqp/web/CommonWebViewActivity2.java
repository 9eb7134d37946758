/*
 * Hosts a web page in an X5 web view and turns the page's custom-scheme links and JavaScript calls
 * into native actions such as opening other screens, starting orders, sharing and paying by WeChat
 * or Alipay. Intent extras supply the start URL, which initialization loads after
 * CommonUtils.urlAddParams, and interceptUrl then dispatches each navigated URL on its scheme. A
 * payment runs from an ordergopay link through the payment-choice dialog, a pay-info request and
 * the chosen SDK. Its result comes back either as a WxPayEvent on EventBus or as a message to the
 * main-looper handler, and both paths end in a delayed page reload. The shared isPayButtonEnable
 * flag blocks a second payment flow until a cancel, error or result sets it back to true.
 */
package com.valmeren.zyqp.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.ExpressH5DataBean;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshTradeEvent;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.module.trade.bean.TradePayH5Bean;
import com.valmeren.zyqp.module.trade.interactor.GetTradePayInfoInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.TecentScrollWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebViewActivity2 extends X5BaseWebViewActivity {
    private static final String TAG = ShareWebViewActivity.class.getName();

    /**
     * Intent extra keys read by handleIntent; the static launcher at the end of the class sets
     * only EXTRA_URL.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SHOW_TITLE = "extra_show_title";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.osw_web)
    TecentScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;

    private String extraUrl;
    private String title = "";
    private String extraTitle = "";
    private boolean showTitle;
    /**
     * Marks the page as stale; onRestart consumes it so one event gives exactly one reload.
     */
    private boolean refreshFlag;

    /**
     * Runs on the main thread and only sets the flag; the reload itself waits until the user comes
     * back to this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        refreshFlag=true;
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
    protected String getTitleResource() {
        return extraTitle;
    }

    @Override
    public boolean isOpenCache() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The intent is read before super.onCreate, so extraUrl and extraTitle are already set if
        // the superclass calls back into initialization or getTitleResource.
        handleIntent();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Exposes the @JavascriptInterface methods of JSInterface1 to page scripts under the name
        // Android, e.g. Android.copy(...).
        mWebView.addJavascriptInterface(new JSInterface1(), "Android");
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so neither subscriber method runs on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading, and the URL gets the same added parameters as the
        // first load.
        if(refreshFlag){
            refreshFlag=false;
            String url = CommonUtils.urlAddParams(extraUrl);
            mWebView.loadUrl(url);
            setNeedClearHistory(true);
        }
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_common_webview;
    }

    @Override
    protected void initialization(Bundle savedInstanceState) {
        hideToolBar();
        String url = CommonUtils.urlAddParams(extraUrl);
        mWebView.loadUrl(url);
        // This field helper, built with type 2, serves ordershare links through readyShare;
        // readyInvite builds its own helper with type 1 instead.
        shareHelper = new ShareHelper(this,2);
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                isShowLoading(false);
                ToastUtils.show("分享失败");
            }

            @Override
            public void onShareCreateSuccess() {
                isShowLoading(false);
            }
        });
    }

    @Override
    protected boolean interceptUrl(View view, String url) {
        LogUtils.d(TAG, "url: " + url);

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // 操作类型
        String authority = uri.getAuthority();
        // 参数
        String path = uri.getPath();
        // The web host comes from stored preferences under "Config_web_host_url", falling back to
        // HttpConst's WEB_HOST when nothing is stored.
        String host = (String) SPUtils.get("Config_web_host_url",HttpConst.INSTANCE.getWEB_HOST());

        switch (scheme) {
            case "ordershopdetail":
                JumpUtils.toCommonWebViewActivity(this, host + url.substring(18, url.length()),true,getString(R.string.order_detail));
                return true;
            case "orderdetail":
                JumpUtils.toCommonWebViewActivity(this, host + url.substring(14, url.length()),true,getString(R.string.order_detail));
                return true;
            case "newpage":
                // Unlike the other page schemes, this opens another instance of this same
                // activity, so the new page also gets the scheme handling and JS bridge.
                toCommonWebViewActivity2(this, host + url.substring(10, url.length()));
                return true;
            case "express"://物流详情
                String expressUrl = url.substring(10, url.length());
                try {
                    Gson gson = new Gson();
                    ExpressH5DataBean expressH5DataBean = gson.fromJson(expressUrl, new TypeToken<ExpressH5DataBean>() {
                    }.getType());
                    JumpUtils.toExpressDetailActivity(this, expressH5DataBean.getOrder_id());
                } catch (Exception e) {

                }
                return true;
            case "newactivity":
                JumpUtils.toCommonWebViewActivity(this, host + url.substring(14, url.length()));
                return true;
            case "newactivity_1":
                // No host is prepended here, so the payload must already be a complete URL.
                JumpUtils.toCommonWebViewActivity(this, url.substring(16, url.length()));
                return true;
            case "newpagenavigationstatusbar":
                // Opens with the title flag set to true and an empty title string.
                JumpUtils.toCommonWebViewActivity(this, host + url.substring(29, url.length()), true, "");
                return true;
            case "newpagestatusbar":
                JumpUtils.toCommonWebViewActivity(this, host + url.substring(19, url.length()));
                return true;
            case "newtab"://跳转到商品详情
                JumpUtils.toGoodsDetailWebViewActivity(this, host + url.substring(9, url.length()));
                return true;
            case "action":
                if ("usercenter".equals(authority)) {//跳转到我的
                    JumpUtils.toMineActivity(this);
                    return true;
                }

                return false;
            case "goods":
                try{
                    //创建订单
                    Gson gson = new Gson();
                    // The JSON payload is read from the URI authority, not from a substring, and
                    // only JSON syntax errors are caught; a null result is skipped.
                    GoodsBuyEntity goodsBuyEntity = gson.fromJson(authority,new TypeToken<GoodsBuyEntity>(){}.getType());

                    if (goodsBuyEntity != null) {
                        toCreateTrade(goodsBuyEntity);
                        LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    LogUtils.d(TAG,"数据解析失败..");
                }
                return true;
            case "vouchergopay"://现金券购买
                //创建订单
                if(!IPinApp.getInstance().isLogin()){
                    ToastUtils.show("请登录");
                    JumpUtils.toLoginActivity(this);
                    return true;
                }
                try{
                    //创建订单
                    Gson gson = new Gson();
                    GoodsBuyEntity goodsBuyEntity = gson.fromJson(authority,new TypeToken<GoodsBuyEntity>(){}.getType());

                   // Type 1 is passed to the confirm screen for voucher purchases, unlike the
                   // goods case, which goes to the buy screen.
                   toConfirmTrade(goodsBuyEntity,1);
                    LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    LogUtils.d(TAG,"数据解析失败..");
                }
                return true;
            case "login"://跳转到登录
                // The flag is stored before the login screen opens, so it is already set when that
                // screen reads preferences.
                SPUtils.put("is_token_refresh",true);
                JumpUtils.toLoginActivity(this);
                return true;
            case "index"://跳转到首页
                toIndex();
                return true;
            case "category"://跳转到分类详情
                String categoryUrl = url.substring(11, url.length());
                try {
                    Gson gson = new Gson();
                    CategoryEntity categoryEntity = gson.fromJson(categoryUrl, new TypeToken<CategoryEntity>() {
                    }.getType());
                    JumpUtils.toCategoryDetailWebViewActivity(this, categoryEntity);
                } catch (Exception e) {
                    Log.e(TAG,e.getMessage());
                }

                return true;
            case "shopshare"://专享店分享
                toInvite();
                return true;
            case "ordergopay"://订单支付
                // Guards against repeated taps: the flag is cleared before parsing and restored
                // here only on a parse failure, otherwise by later payment steps.
                if(isPayButtonEnable){
                    isPayButtonEnable = false;
                    String ordergopayUrl = url.substring(13, url.length());
                    try {
                        Gson gson = new Gson();
                        TradePayH5Bean tradePayH5Bean = gson.fromJson(ordergopayUrl, new TypeToken<TradePayH5Bean>() {
                        }.getType());
                        // Pay number and order type are kept in fields because the dialog
                        // callbacks use orderNo later, outside this method.
                        orderNo = tradePayH5Bean.getPay_sn();
                        orderType = tradePayH5Bean.getOrder_type();
                        showChoicePayDialog(tradePayH5Bean.getGoods_pay_price());
                    } catch (Exception e) {
                        isPayButtonEnable = true;
                    }
                }
                return true;
            case "ordershare"://订单分享
                String ordershareUrl = url.substring(13, url.length());
                try {
                    Gson gson = new Gson();
                    GoodsShareBean goodsShareBean = gson.fromJson(ordershareUrl, new TypeToken<GoodsShareBean>() {
                    }.getType());

                    readyShare(goodsShareBean);
                } catch (Exception e) {

                }
                return true;
            default:

                return false;
        }
    }

    private void toIndex() {
        JumpUtils.toMainActivity(this);
    }

    private void toConfirmTrade(GoodsBuyEntity goodsBuyEntity,int type) {
        ConfirmTradeActivity.toConfirmTradeActivity(this,goodsBuyEntity,type);
    }

    /**
     * With no intent, or with missing extras, extraUrl and extraTitle stay null and showTitle
     * stays false.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            extraUrl = intent.getStringExtra(EXTRA_URL);
            showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, false);
            extraTitle = intent.getStringExtra(EXTRA_TITLE);
        }
    }

    private void toCreateTrade(GoodsBuyEntity goodsBuyEntity) {
        JumpUtils.toBuyActivity(this, goodsBuyEntity);
    }

    @Override
    protected void hiddleErrorView() {
        // Hides the error layout only when it is currently visible.
        if (rlNetworkError.getVisibility() == View.VISIBLE) {
            rlNetworkError.setVisibility(View.GONE);
        }

    }

    @Override
    protected void showErrorView() {
        rlNetworkError.setVisibility(View.VISIBLE);
        // The refresh button reloads the current page; its listener is set again each time the
        // error view is shown.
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
        // Forwards the result to the share SDK so share flows that open other apps get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and leaves the screen only when no earlier page
        // exists.
        if (mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule for the hardware back key; returning true consumes the key so the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods reachable from page JavaScript; they are not called on the UI thread, so anything
     * touching views or finishing is posted to the main-looper handler.
     */
    class JSInterface1 {
        @JavascriptInterface
        public void setNavigationBarTitle(String title) {
            //需要在主线程中执行UI操作
            extraTitle =  title;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TextView textView = (TextView) getTvTitle();
                    if(textView!=null){
                        textView.setText(extraTitle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void copy(String tradeNo){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Puts the given text on the clipboard as plain text with the label "tradeNo".
            ClipData clip = ClipData.newPlainText("tradeNo",tradeNo);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("复制成功");
        }
        @JavascriptInterface
        public void close(String name) {
            // Both close and closeSearch ignore their argument and finish the activity on the main
            // thread.
            handler.post(new MyThread());
        }
        @JavascriptInterface
        public void closeSearch(String name) {
            handler.post(new MyThread());
        }
        @JavascriptInterface
        public void reload(String name){
            // Does not reload this page; it posts RefreshTradeEvent for other subscribers to
            // handle.
            EventBus.getDefault().post(new RefreshTradeEvent());
        }
    }

    /**
     * A Runnable posted to the handler, not a separate thread; it finishes the activity on the
     * main looper.
     */
    class MyThread implements Runnable {
        @Override
        public void run() {
            finish();
        }
    }



    private void readyShare(GoodsShareBean goodsBean) {
        // The share status is set to 0 before the goods data is handed over for sharing.
        shareHelper.setShareStatus(0);
        shareHelper.setGoodsShareToApp(goodsBean,true);
    }

    private void toInvite() {
        // Loading stays visible while the invite info is fetched, and both failure paths hide it
        // again.
        showLoading();
        ShopSubscribe.getInviteShopInfo(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<ApiResponseEntity<InviteShopEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<InviteShopEntity> inviteShopEntityApiResponseEntity) {
                InviteShopEntity inviteShopEntity = inviteShopEntityApiResponseEntity.getDatas();
                if(inviteShopEntity!=null){
                    readyInvite(inviteShopEntity);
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

    private void readyInvite(InviteShopEntity inviteShopBean) {
        showLoading();
        // A local helper of type 1 that shadows the field; its listener hides the loading
        // indicator when share creation ends.
        ShareHelper shareHelper = new ShareHelper(this,1);
        shareHelper.setInviteShopBean(inviteShopBean);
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


    /////////////////////////////////////////////////购买分享///////////////////////////////////////////////////
    private String orderNo;
    private int orderType;
    private boolean isPayButtonEnable=true;
    /**
     * The value "wdpay" selects WeChat and "alipay" selects Alipay; it is sent with the pay-info
     * request and checked again in toPay.
     */
    private String payName = "wdpay";
    /**
     * The message code the Alipay worker thread uses to hand its result to the handler.
     */
    private static final int SDK_PAY_FLAG = 103;
    private ShareHelper shareHelper;

    private void showChoicePayDialog(String price) {
        // Either pay choice records payName and then requests pay info for orderNo; cancelling
        // re-enables the pay link.
        DialogHelper.showChoicePaymentDialog(this, price, new DialogHelper.IOnPaymentSelectListener() {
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
                isPayButtonEnable=true;
            }
        });
    }

    private void prepareToPay(String orderNo) {
        // Asks the server for signed pay data for this order and method. A result code of 200 with
        // data goes on to the SDK; any other outcome re-enables the pay link and shows a toast.
        GetTradePayInfoInteractor getTradePayInfoInteractor = new GetTradePayInfoInteractor(payName, orderNo,
                new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {
                    @Override
                    public void onComplete(ApiResponseEntity<BuyEntity> buyEntityApiResponseEntity) {
                        if (buyEntityApiResponseEntity.getResultCode() == 200) {
                            BuyEntity buyEntity = buyEntityApiResponseEntity.getDatas();
                            if (buyEntity != null) {
                                toPay(buyEntity);
                            } else {
                                isPayButtonEnable=true;
                                ToastUtils.show("获取支付信息失败");
                            }
                        } else {
                            isPayButtonEnable=true;
                            ToastUtils.show(buyEntityApiResponseEntity.getResultMsg());
                        }
                    }
                });

        getTradePayInfoInteractor.execute();
    }

    private void toPay(BuyEntity buyEntity) {
        if (payName == "wdpay") {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

            // Without WeChat installed the flow stops here and the pay link is re-enabled.
            if (!(api.isWXAppInstalled())) {
                isPayButtonEnable=true;
                ToastUtils.show("未安装微信");
                return;
            }

            BuyEntity.WXPayInfo wx_pay_data = buyEntity.getWx_pay_data();
            if (wx_pay_data != null) {
                // The server-signed fields are copied into the request unchanged; the outcome
                // arrives later through onPayResult as a WxPayEvent.
                PayReq req = new PayReq();
                req.appId = wx_pay_data.getAppid();
                req.partnerId = wx_pay_data.getPartnerid();
                req.prepayId = wx_pay_data.getPrepayid();
                req.packageValue = wx_pay_data.getPackagevalue();
                req.nonceStr = wx_pay_data.getNoncestr();
                req.timeStamp = wx_pay_data.getTimestamp();
                req.sign = wx_pay_data.getSign();
                api.sendReq(req);

            }
        } else {

            toAliPay(buyEntity.getAli_pay_data());
        }
    }

    private void toAliPay(String ali_pay_data) {
        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread and the
        // result map is sent to the main-looper handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CommonWebViewActivity2.this);
                Map<String, String> result = alipay.payV2(ali_pay_data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the main looper, so posted runnables and the Alipay result message all run on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        toPaySuccess();
                    } else {
                        toPayFailed();
                    }
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage also run after this callback.
            return false;
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent event) {
        // The code treats only error code 0 as success; any other code counts as failure.
        if (event.getErrCode() == 0) {
            toPaySuccess();
        } else {
            toPayFailed();
        }
    }

    private void toPayFailed() {
        // The pay link is re-enabled at once, and after 500 ms a toast is shown and the page is
        // reloaded to reflect the order state.
        isPayButtonEnable=true;
        isShowLoading(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowLoading(false);
                ToastUtils.showLong("支付失败");
                mWebView.reload();
            }
        }, 500);
    }

    private void toPaySuccess() {
        isPayButtonEnable=true;
        isShowLoading(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowLoading(false);
                ToastUtils.showLong("支付成功");
                mWebView.reload();
                // Unlike the failure path, success also posts RefreshTradeEvent so other screens
                // can refresh their trade data.
                EventBus.getDefault().post(new RefreshTradeEvent());
            }
        }, 500);
    }

    private void isShowLoading(boolean isShowLoading) {

    }


    /**
     * Sets only the URL, so the started screen has showTitle false and a null extraTitle.
     */
    public static void toCommonWebViewActivity2(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity2.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }
}
