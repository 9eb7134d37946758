/*
 * Shows one order's details, fetched by its trade number, and lets the user act on the order
 * according to its state: pay, cancel, confirm receipt, view shipping, comment or share. initData
 * fetches the order, resp2LocalBean copies the response into tradeDetailsBean, and setData fills
 * the views, picks the buttons through setTradeControll and sets the progress line through
 * setTradeLine. Payment runs from the dialog to a pay-info request and then to WeChat or Alipay.
 * Alipay results come back through the handler and WeChat results through an EventBus event; on
 * success the success page opens and this screen finishes, otherwise the order is reloaded. The
 * order is also reloaded after a cancel, a confirmed receipt, a returned comment, onRestart and
 * onNewIntent.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.UserTokenInvalidEvent;
import com.valmeren.zyqp.event.WxPayRefreshEvent;
import com.valmeren.zyqp.module.buy.activity.HomeLeaguePaySuccessActivity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.trade.bean.TradeDetailsBean;
import com.valmeren.zyqp.module.trade.bean.TradeListItemBean;
import com.valmeren.zyqp.module.trade.entity.TradeDetailsEntity;
import com.valmeren.zyqp.module.trade.interactor.ConfirmReceiveInteractor;
import com.valmeren.zyqp.module.trade.interactor.GetTradePayInfoInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeCancelInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeDetailInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.StringUtil;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.StatusTimeLineView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class TradeDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the order number; toTradeDetailActivity writes it and initial reads it.
     */
    public static final String EXTRA_TRADE_NO = "extra_trade_no";

    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_trade_no_copy)
    TextView tvTradeNoCopy;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cancel_trade)
    TextView tvCancelTrade;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_confirm_receive)
    TextView tvConfirmReceive;
    @BindView(R.id.tv_view_express)
    TextView tvViewExpress;
    @BindView(R.id.tv_wait_comment)
    TextView tvWaitComment;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_express_comp_name)
    TextView tvExpressCompName;
    @BindView(R.id.ll_create_trade_time_container)
    LinearLayout llCreateTradeTimeContainer;
    @BindView(R.id.tv_create_trade_time)
    TextView tvCreateTradeTime;
    @BindView(R.id.ll_spell_trade_container)
    LinearLayout llSpellTradeContainer;
    @BindView(R.id.tv_spell_trade_time)
    TextView tvSpellTradeTime;
    @BindView(R.id.ll_express_send_time_container)
    LinearLayout llExpressSendTimeContainer;
    @BindView(R.id.tv_express_send_time)
    TextView tvExpressSendTime;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.underline_layout)
    StatusTimeLineView underlineLayout;//订单状态线
    @BindView(R.id.tv_empty_express)
    TextView tvEmptyExpress;
    @BindView(R.id.tv_express_time)
    TextView tvExpressTime;
    @BindView(R.id.tv_express_message)
    TextView tvExpressMessage;
    @BindView(R.id.tv_league__status)
    TextView tvLeagueStatus;
    @BindView(R.id.ll_league_container)
    LinearLayout llLeagueContainer;
    @BindView(R.id.tv_league_faile_info)
    TextView tvLeagueFailInfo;
    @BindView(R.id.tv_total_sales)
    TextView tvTotalMoney;
    @BindView(R.id.tv_express_money)
    TextView tvExpressMoney;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rl_trade_option_container)
    LinearLayout rlTradeOptionContainer;//整个 状态按钮
    @BindView(R.id.tv_wait_share)
    TextView tvWaitShare;//等待分享
    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;//整个内容
    @BindView(R.id.ll_order_line_container)
    LinearLayout llOrderLineContainer;//状态线容器

    /**
     * Order state codes as they arrive in the order's order_state. setTradeControll, setTradeLine,
     * getRealPageIndex and the group-buy block of setData all branch on them. PAGE_All_TRADE and
     * PAGE_CANCEL share the value 0.
     */
    public static final int PAGE_All_TRADE = 0;//普通订单 全部订单
    public static final int PAGE_WAIT_DELIVERY = 20;//待发货
    public static final int PAGE_WAIT_RECEIPT_GOODS = 30;//待收货
    public static final int PAGE_WAIT_COMMENT = 40;//待评论
    public static final int PAGE_WAIT_PAY = 50;//待付款
    private static final int PAGE_CANCEL = 0;
    private static final int PAGE_TRADE_COMPLETE = 80;//订单结束
    private static final int PAGE_REFUND = 99;//退款 退货
    private static final int PAGE_LEAGUE_REFUND = 60;//拼团退款

    private static final int PAGE_LEAGUE_FAIL = 70;//拼团失败
    /**
     * Negative and distinct from every other code here. It shows only the share button and maps to
     * step 1 of the progress line.
     */
    private static final int PAGE_WAIT_SHARE = -100;//待分享

    /**
     * Order number from the launching intent. Every request this screen makes (detail, cancel,
     * confirm, pay info) sends it, and it is passed to the express and comment screens.
     */
    private String tradeNo;
    /**
     * Copied from the order in toShare and set on the share bean by readyShare; createShareUrl
     * also puts it in its query.
     */
    private int pId;//拼团id
    /**
     * Cached by setData so that toComment can pass the goods image and name to the comment screen.
     */
    private String goodsImgUrl;
    private String goodsDesc;
    private ShareHelper shareHelper;

    private static final int REQUEST_COMMENT_ACTIVITY = 101;//去评论
    /**
     * Last state seen by setData and kept between loads. If a response has no order, the previous
     * value (0 at first) still drives the group-buy status.
     */
    private int order_state;//订单状态
    private String order_state_info = "";//订单状态
    /**
     * Rebuilt by resp2LocalBean on each successful load and null until the first one arrives.
     * toShare, the copy button and both payment result paths read it.
     */
    private TradeDetailsBean tradeDetailsBean;
    private IWXAPI wxApi;//微信api
    private static final int SDK_PAY_FLAG = 102;//支付宝
    /**
     * Set to "wdpay" or "alipay" by the payment dialog before toGetPayInfo sends it; toPay reads
     * it again to choose the payment path.
     */
    private String payName;//支付方式
    private String pay_sn;//支付单号

    /**
     * Built during field initialisation, so it is bound to the thread that creates the activity,
     * the main thread. Alipay results therefore reach the UI on that thread. Returning false also
     * lets Handler.handleMessage run, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only SDK_PAY_FLAG is handled; messages with any other what value pass through with
            // no effect.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Read before the status check because the success page needs the order id.
                    int order_id = tradeDetailsBean.getOrder().getOrder_id();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        // p_id and tuan_type are passed as 0; finish closes this screen so that
                        // the success page replaces it.
                        toPaySuccess(0, 0, order_id);
                        finish();
                    } else {
                        ToastUtils.show("支付失败");
                        // A failed or cancelled payment reloads the order so the buttons match the
                        // state the server now reports.
                        refreshData();
                    }
                    break;
                }
            }
            return false;
        }
    });

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_trade_detail;
    }

    @Override
    protected String getTitleResource() {
        return getString(R.string.order_detail);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        tradeNo = getIntent().getStringExtra(EXTRA_TRADE_NO);

        // toPay uses this handle to check for the WeChat app and to send the payment request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        String token = (String) SPUtils.get("token", "");
        // With no stored token the screen sets the refresh flag, opens login and returns early. No
        // load runs and shareHelper stays null.
        if (TextUtils.isEmpty(token)) {
            SPUtils.put("is_token_refresh", true);
            JumpUtils.toLoginActivity(this);
            return;
        }

        // An intent without the extra leaves the views unfilled, and no request is sent.
        if (!TextUtils.isEmpty(tradeNo)) {
            initData();
        }
        // The listener hides the loading that readyShare shows, on both outcomes, and adds a toast
        // on failure.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onPayResult receive WeChat pay results; onDestroy undoes it so the bus
        // keeps no reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    public void clickRefresh(View view) {
        // Posts a token-invalid event carrying a message; whatever subscribes to
        // UserTokenInvalidEvent handles it.
        EventBus.getDefault().post(new UserTokenInvalidEvent("登录信息失效~"));
    }

    @OnClick({R.id.tv_wait_share, R.id.tv_cancel_trade, R.id.tv_pay, R.id.tv_confirm_receive, R.id.tv_view_express,
            R.id.tv_wait_comment, R.id.tv_trade_no_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wait_share://分享
                toShare();
                break;
            case R.id.tv_cancel_trade://取消订单
                toCancel();
                break;
            case R.id.tv_pay://去付款
                toSelectPayment();
                break;
            case R.id.tv_confirm_receive://确认收货
                toConfirmReceive();
                break;
            case R.id.tv_view_express://查看物流
                toExpressDetail();
                break;
            case R.id.tv_wait_comment://评论
                toComment();
                break;
            case R.id.tv_trade_no_copy://复制订单号
                // Copies only after a load. The text comes from tvTradeNo, which is the order_sn
                // shown on screen, not the tradeNo extra.
                if (tradeDetailsBean != null) {
                    String tradeNoText = tvTradeNo.getText().toString().trim();
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", tradeNoText);
                    cm.setPrimaryClip(clipData);
                    ToastUtils.show("已复制订单号到剪切板");
                }
                break;
            default:
                break;
        }
    }

    private void toSelectPayment() {
        // Both choices store payName and then request pay info; dismissing the dialog does
        // nothing.
        DialogHelper.showChoicePaymentDialog(this, new DialogHelper.IOnPaymentSelectListener() {
            @Override
            public void onWechatSelect() {
                payName = "wdpay";
                toGetPayInfo();
            }

            @Override
            public void onAliPaySelect() {
                payName = "alipay";
                toGetPayInfo();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void toShare() {
        // Needs a loaded order. The share button only becomes visible after setData has run for a
        // wait-share order.
        TradeDetailsBean.OrderBean order = tradeDetailsBean.getOrder();
        GoodsShareBean goodsShareBean = new GoodsShareBean();
        goodsShareBean.setGoods_id(order.getGoods_id());
        goodsShareBean.setGoods_image_url(order.getGoods_image());
        goodsShareBean.setGoods_marketprice(String.valueOf(order.getMarketprice()));
        goodsShareBean.setGoods_price(String.valueOf(order.getGoods_price()));
        goodsShareBean.setGoods_name(order.getGoods_name());
        float newcomer_price = order.getNewcomer_price();
        // The newcomer price is sent only when it is above -1. A value of -1 or below leaves it
        // unset, while 0 is still sent.
        if (newcomer_price > -1) {
            goodsShareBean.setNewuser_price(String.valueOf(order.getNewcomer_price()));
        }
        // Stored in the field because readyShare and createShareUrl read pId rather than the bean.
        pId = order.getP_id();
        readyShare(goodsShareBean);
    }

    /**
     * Same as initData; the action callbacks call this after any change to the order.
     */
    private void refreshData() {
        initData();
    }

    private void toCancel() {
        DialogHelper.showCancelConfirmDialog(this, "确认取消订单吗？", "我再想想", "确认取消",
                new DialogHelper.IOnDialogCancelConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Sent only after the user confirms in the dialog. A 200 reloads so the
                        // page shows the new state; any other code shows the server's message.
                        new TradeCancelInteractor(tradeNo, new Interactor.Callback<ApiResponseEntity>() {
                            @Override
                            public void onComplete(ApiResponseEntity entity) {
                                if (entity.getResultCode() == 200) {
                                    ToastUtils.show("已取消订单");
                                    refreshData();
                                } else {
                                    ToastUtils.show(entity.getResultMsg());
                                }
                            }
                        }).execute();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void toComment() {
        TradeListItemBean tradeListItemBean = new TradeListItemBean();
        tradeListItemBean.setTradeNo(tradeNo);
        tradeListItemBean.setGoodsImgUrl(goodsImgUrl);
        tradeListItemBean.setGoodsDesc(goodsDesc);
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("extra_data", tradeListItemBean);
        // onActivityResult reloads the order when this request returns RESULT_OK.
        startActivityForResult(intent, REQUEST_COMMENT_ACTIVITY);
    }

    private void toGetPayInfo() {
        new GetTradePayInfoInteractor(payName, tradeNo, new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<BuyEntity> buyEntityApiResponseEntity) {
                // Only a 200 that carries data moves on to toPay. A 200 with null data, or any
                // other code, only shows a toast.
                if (buyEntityApiResponseEntity.getResultCode() == 200) {
                    BuyEntity buyEntity = buyEntityApiResponseEntity.getDatas();
                    if (buyEntity != null) {
                        toPay(buyEntity);
                    } else {
                        ToastUtils.show("获取支付信息失败");
                    }
                } else {
                    ToastUtils.show(buyEntityApiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    private void toPay(BuyEntity buyEntity) {
        // Taken from the pay-info response before either payment path runs.
        pay_sn = buyEntity.getPay_sn();
        if (payName == "wdpay") {
            // Without the WeChat app only a toast appears and nothing is sent. If wx_pay_data is
            // null, nothing happens at all.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.show("未安装微信");
            } else {
                BuyEntity.WXPayInfo wx_pay_data = buyEntity.getWx_pay_data();
                if (wx_pay_data != null) {
                    // Each PayReq field is copied from the server's WeChat data. The result
                    // returns later as a WxPayRefreshEvent, which onPayResult handles.
                    PayReq req = new PayReq();
                    req.appId = wx_pay_data.getAppid();
                    req.partnerId = wx_pay_data.getPartnerid();
                    req.prepayId = wx_pay_data.getPrepayid();
                    req.packageValue = wx_pay_data.getPackagevalue();
                    req.nonceStr = wx_pay_data.getNoncestr();
                    req.timeStamp = wx_pay_data.getTimestamp();
                    req.sign = wx_pay_data.getSign();
                    wxApi.sendReq(req);
                }
            }
        } else {
            // This branch passes the server-built Alipay order string straight to toAliPay.
            String ali_pay_data = buyEntity.getAli_pay_data();
            toAliPay(ali_pay_data);
        }
    }

    private void toAliPay(final String ali_pay_data) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes
        // back through handler so the UI is touched on the main thread. The second argument, true,
        // asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TradeDetailActivity.this);
                Map<String, String> result = alipay.payV2(ali_pay_data, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * MAIN delivers the event on the UI thread, so the toasts, startActivity and the reload can
     * run here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayRefreshEvent wxPayRefreshEvent) {
        int order_id = tradeDetailsBean.getOrder().getOrder_id();
        // errCode 0 counts as success. Any other code shows the failure toast and reloads.
        if (wxPayRefreshEvent.getErrCode() == 0) {
            ToastUtils.showLong("支付成功");
            toPaySuccess(0, 0, order_id);
            finish();
        } else {
            ToastUtils.showLong("支付失败");
            refreshData();
        }
    }

    /**
     * The order id goes in as a String under "extra_order_id", while p_id and tuan_type go in as
     * ints.
     */
    private void toPaySuccess(int p_id, int tuan_type, int order_id) {
        Intent intent = new Intent(this, HomeLeaguePaySuccessActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("tuan_type", tuan_type);
        intent.putExtra("extra_order_id", String.valueOf(order_id));
        startActivity(intent);
    }

    private void toExpressDetail() {
        // Opens the shipping screen for this order number; onRestart reloads the order when the
        // user comes back.
        JumpUtils.toExpressDetailActivity(this, tradeNo);
    }

    private void toConfirmReceive() {
        DialogHelper.showCancelConfirmDialog(this, "是否确认收货？", "取消", "确认收货",
                new DialogHelper.IOnDialogCancelConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Follows the same pattern as toCancel: it runs only on confirm, reloads
                        // on 200 and shows the server message otherwise.
                        new ConfirmReceiveInteractor(tradeNo, new Interactor.Callback<ApiResponseEntity>() {
                            @Override
                            public void onComplete(ApiResponseEntity apiResponseEntity) {
                                if (apiResponseEntity.getResultCode() == 200) {
                                    ToastUtils.show("已确认收货~");
                                    refreshData();//刷新数据
                                } else {
                                    ToastUtils.show(apiResponseEntity.getResultMsg());
                                }
                            }
                        }).execute();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the screen returns from the stopped state, for example from the
        // express, payment or login screen, so the state shown stays current.
        refreshData();
    }

    private void initData() {
        // On a 200 with data this rebuilds tradeDetailsBean and redraws. On a 200 with no data the
        // screen stays as it was, and on other codes the server message is shown.
        new TradeDetailInteractor(tradeNo, new Interactor.Callback<ApiResponseEntity<TradeDetailsEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<TradeDetailsEntity> apiResponseEntity) {
                if (apiResponseEntity.getResultCode() == 200) {
                    TradeDetailsEntity resultData = apiResponseEntity.getResultData();
                    if (resultData != null) {
                        resp2LocalBean(resultData);
                        setData(tradeDetailsBean);
                    }
                } else {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    private void setData(TradeDetailsBean tradeDetailsBean) {
        // Each of the three parts may be null. Its block is then skipped, and its views keep
        // whatever the last load put there.
        TradeDetailsBean.OrderBean order = tradeDetailsBean.getOrder();
        TradeDetailsBean.DeliverDataBean deliver = tradeDetailsBean.getDeliver();
        TradeDetailsBean.TuanDataBean tuanDataBean = tradeDetailsBean.getTuan();
        if (order != null) {
            //订单状态
            order_state = order.getOrder_state();
            order_state_info = order.getOrder_state_info();
            // Set first because the button set and the progress line depend only on order_state
            // and order_state_info.
            setTradeControll(order_state);//订单状态控制 和 状态
            setTradeLine();//订单进度
            //订单信息
            goodsDesc = order.getGoods_name();
            goodsImgUrl = order.getGoods_image();
            ImageLoader.load(goodsImgUrl, ivGoodsImg);
            tvShopName.setText(order.getStore_name());
            tvGoodsTitle.setText(goodsDesc);
            tvSpec.setText(order.getGoods_spec());
            tvGoodsPrice.setText("¥ " + order.getGoods_price());
            tvCount.setText("x" + order.getGoods_num());
            tvTradeNo.setText(order.getOrder_sn());

            //创建时间
            int addTime = order.getAdd_time();
            // Seconds are widened to long before multiplying. For example, 1,700,000,000 s becomes
            // 1,700,000,000,000 ms, which would overflow if multiplied by 1000 as an int. Each
            // time row is hidden whenever its formatted text is empty.
            String createTime = StringUtil.formatTime((long) addTime * 1000);
            if (TextUtils.isEmpty(createTime)) {
                llCreateTradeTimeContainer.setVisibility(View.GONE);
            } else {
                llCreateTradeTimeContainer.setVisibility(View.VISIBLE);
                tvCreateTradeTime.setText(createTime);
            }
            //拼团时间
            int tuanTime = order.getTuan_time();
            String tuanTime_ = StringUtil.formatTime((long) tuanTime * 1000);
            if (TextUtils.isEmpty(tuanTime_)) {
                llSpellTradeContainer.setVisibility(View.GONE);
            } else {
                llSpellTradeContainer.setVisibility(View.VISIBLE);
                tvSpellTradeTime.setText(tuanTime_);
            }
            //发货时间
            int shippingTime = order.getShipping_time();
            String expressTime = StringUtil.formatTime((long) shippingTime * 1000);
            if (TextUtils.isEmpty(expressTime)) {
                llExpressSendTimeContainer.setVisibility(View.GONE);
            } else {
                llExpressSendTimeContainer.setVisibility(View.VISIBLE);
                tvExpressSendTime.setText(expressTime);
            }
            tvPayChannel.setText(order.getPay_way());//支付方式
            tvTotalMoney.setText("¥ " + order.getTotal());//商品合计
            tvExpressMoney.setText("¥ " + order.getShipping_fee());//运费
            tvPayMoney.setText("¥ " + order.getPay_amount());//实付款
            // Shown as a whole amount: 5 gives "-¥5", and 0 or below gives "-¥ 0.0".
            int voucher_price = order.getVoucher_price();//代金券 扣除金额
            if (voucher_price > 0) {
                tvDiscountMoney.setText("-¥" + voucher_price);//拼购优惠
            } else {
                tvDiscountMoney.setText("-¥ 0.0");//拼购优惠
            }
        }
        if (tuanDataBean != null) {
            int num = tuanDataBean.getNeed_num();//拼团还需人数
            //拼团状态
            if (order_state == PAGE_LEAGUE_FAIL || order_state == PAGE_LEAGUE_REFUND ||
                    order_state == PAGE_REFUND) {//状态
                tvLeagueStatus.setText(order_state_info);
                tvLeagueStatus.setTextColor(getResources().getColor(R.color.colorLeagueRed));
            } else {
                if (num > 0) {
                    tvLeagueStatus.setText("等待拼单");
                    tvLeagueStatus.setTextColor(getResources().getColor(R.color.colorLeagueRed));
                } else {
                    tvLeagueStatus.setText("拼单成功");
                    tvLeagueStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                }
            }
            List<String> headimgs = tuanDataBean.getHeadimgs();//拼团头像
            // Cleared first so a reload does not append avatars to the previous set.
            llLeagueContainer.removeAllViews();
            if (headimgs != null) {
                for (int i = 0; i < headimgs.size(); i++) {
                    String headimg = headimgs.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.ipin_item_league_headimg, null, false);
                    // Only the first avatar shows the leader label.
                    if (i == 0) {
                        TextView tvLeaguleLeader = view.findViewById(R.id.tv_league_leader);
                        tvLeaguleLeader.setVisibility(View.VISIBLE);
                    }

                    // Inflating with a null parent leaves the root view without layout params, so
                    // WRAP_CONTENT params are created. Either way, an 8 dp left margin spaces the
                    // items.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams1 = null;
                    if (layoutParams != null) {
                        layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
                    } else {
                        layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams1.leftMargin = UIHelper.dipToPx(this, 8);
                    view.setLayoutParams(layoutParams1);
                    ImageLoader.load(headimg, (CircleImageView) view.findViewById(R.id.civ_head_img));
                    llLeagueContainer.addView(view);
                }
            } else {
                // With no avatar list the status text set above is replaced, but the empty slots
                // below are still added.
                tvLeagueStatus.setText("暂无拼团信息");
            }
            // Adds one empty slot per missing member, with the leader label INVISIBLE so it keeps
            // its space. For example, 2 avatars and need_num 3 give 5 items.
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.ipin_item_league_headimg, null, false);
                    TextView tvLeaguleLeader = view.findViewById(R.id.tv_league_leader);
                    tvLeaguleLeader.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams1 = null;
                    if (layoutParams != null) {
                        layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
                    } else {
                        layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams1.leftMargin = UIHelper.dipToPx(this, 8);
                    view.setLayoutParams(layoutParams1);
                    llLeagueContainer.addView(view);
                }
            }
        }
        if (deliver != null) {
            tvReceiverName.setText(deliver.getReceive_name());
            tvReceiverPhone.setText(deliver.getReceive_phone());
            tvReceiverAddress.setText(deliver.getAddress());
            tvExpressCompName.setText(deliver.getE_name());
            tvExpressNo.setText(deliver.getE_code());
            TradeDetailsBean.DeliverInfoDataBean deliver_info = deliver.getDeliver_info();
            // The latest tracking entry is shown when present; otherwise the empty-tracking text
            // shows instead.
            if (deliver_info != null) {
                tvEmptyExpress.setVisibility(View.GONE);
                tvExpressMessage.setText(deliver_info.getContent());
                tvExpressTime.setText(deliver_info.getTime());
            } else {
                tvEmptyExpress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Covers the same three states as the group-buy status. Their state text replaces the progress
     * line, which is made INVISIBLE so the layout keeps its height.
     */
    private void setTradeLine() {
        //订单状态
        if (order_state == PAGE_LEAGUE_FAIL || order_state == PAGE_LEAGUE_REFUND || order_state == PAGE_REFUND) {
            llOrderLineContainer.setVisibility(View.INVISIBLE);
            tvLeagueFailInfo.setVisibility(View.VISIBLE);
            tvLeagueFailInfo.setText(order_state_info);
        } else {
            llOrderLineContainer.setVisibility(View.VISIBLE);
            tvLeagueFailInfo.setVisibility(View.INVISIBLE);
            // For example, state 30 maps to step 3 of the line.
            int realPageIndex = getRealPageIndex(order_state);
            underlineLayout.setStatus(realPageIndex);
        }
    }

    /**
     * The state decides which action buttons show. Any state not listed, such as 0, 60, 70, 80 or
     * 99, hides every button. rlTradeOptionContainer is shown first, and only the wait-delivery
     * case hides it.
     */
    private void setTradeControll(int pageType) {
        rlTradeOptionContainer.setVisibility(View.VISIBLE);
        switch (pageType) {
            case PAGE_WAIT_DELIVERY://待发货
                tvCancelTrade.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                tvViewExpress.setVisibility(View.GONE);
                tvWaitComment.setVisibility(View.GONE);
                rlTradeOptionContainer.setVisibility(View.GONE);
                tvWaitShare.setVisibility(View.GONE);
                break;
            case PAGE_WAIT_RECEIPT_GOODS://待收货
                tvCancelTrade.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.VISIBLE);
                tvViewExpress.setVisibility(View.VISIBLE);
                tvWaitComment.setVisibility(View.GONE);
                tvWaitShare.setVisibility(View.GONE);
                break;
            case PAGE_WAIT_COMMENT://待评论
                tvCancelTrade.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                tvViewExpress.setVisibility(View.GONE);
                tvWaitComment.setVisibility(View.VISIBLE);
                tvWaitShare.setVisibility(View.GONE);
                break;
            case PAGE_WAIT_SHARE://待分享
                tvCancelTrade.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                tvViewExpress.setVisibility(View.GONE);
                tvWaitComment.setVisibility(View.GONE);
                tvWaitShare.setVisibility(View.VISIBLE);
                break;
            case PAGE_WAIT_PAY://待付款
                tvCancelTrade.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvConfirmReceive.setVisibility(View.GONE);
                tvViewExpress.setVisibility(View.GONE);
                tvWaitComment.setVisibility(View.GONE);
                tvWaitShare.setVisibility(View.GONE);
                break;
            default://退款-退货 拼团失败 已完成 全部订单
                tvCancelTrade.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvConfirmReceive.setVisibility(View.GONE);
                tvViewExpress.setVisibility(View.GONE);
                tvWaitComment.setVisibility(View.GONE);
                tvWaitShare.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies the network entity field by field into the local bean and keeps missing parts null;
     * order_status_desc becomes order_state_info. A new bean replaces tradeDetailsBean, so no
     * field from an earlier load survives.
     */
    private void resp2LocalBean(TradeDetailsEntity tradeDetailsEntity) {
        if (tradeDetailsEntity == null) {
            return;
        }
        TradeDetailsEntity.OrderBean orderBean = tradeDetailsEntity.getOrder();
        TradeDetailsEntity.TuanDataBean tuanDataBean = tradeDetailsEntity.getTuan();
        TradeDetailsEntity.DeliverDataBean deliverDataBean = tradeDetailsEntity.getDeliver();

        tradeDetailsBean = new TradeDetailsBean();

        TradeDetailsBean.OrderBean orderBean1 = null;
        if (orderBean != null) {
            orderBean1 = new TradeDetailsBean.OrderBean();
            orderBean1.setGoods_spec(orderBean.getGoods_spec());
            orderBean1.setGoods_name(orderBean.getGoods_name());
            orderBean1.setGoods_price(orderBean.getGoods_price());
            orderBean1.setGoods_image(orderBean.getGoods_image());
            orderBean1.setGoods_num(orderBean.getGoods_num());
            orderBean1.setStore_name(orderBean.getStore_name());
            orderBean1.setOrder_sn(orderBean.getOrder_sn());
            orderBean1.setOrder_id(orderBean.getOrder_id());
            orderBean1.setAdd_time(orderBean.getAdd_time());
            orderBean1.setOrder_state(orderBean.getOrder_state());
            orderBean1.setShipping_time(orderBean.getShipping_time());
            orderBean1.setTuan_time(orderBean.getTuan_time());
            orderBean1.setPay_way(orderBean.getPay_way());
            orderBean1.setTotal(orderBean.getTotal());
            orderBean1.setShipping_fee(orderBean.getShipping_fee());
            orderBean1.setPay_amount(orderBean.getPay_amount());
            orderBean1.setMarketprice(orderBean.getMarketprice());
            orderBean1.setGoods_id(orderBean.getGoods_id());
            orderBean1.setP_id(orderBean.getP_id());
            orderBean1.setOrder_state_info(orderBean.getOrder_status_desc());
            orderBean1.setVoucher_price(orderBean.getVoucher_price());
            orderBean1.setNewcomer_price(orderBean.getNewcomer_price());
        }
        TradeDetailsBean.TuanDataBean tuanDataBean1 = null;
        if (tuanDataBean != null) {
            tuanDataBean1 = new TradeDetailsBean.TuanDataBean();
            tuanDataBean1.setNeed_num(tuanDataBean.getNeed_num());
            tuanDataBean1.setHeadimgs(tuanDataBean.getHeadimgs());
            tuanDataBean1.setState(tuanDataBean.getState());
        }

        TradeDetailsBean.DeliverDataBean deliverDataBean1 = null;
        if (deliverDataBean != null) {
            deliverDataBean1 = new TradeDetailsBean.DeliverDataBean();
            deliverDataBean1.setAddress(deliverDataBean.getAddress());
            deliverDataBean1.setReceive_name(deliverDataBean.getReceive_name());
            deliverDataBean1.setReceive_phone(deliverDataBean.getReceive_phone());
            deliverDataBean1.setE_name(deliverDataBean.getE_name());
            deliverDataBean1.setE_code(deliverDataBean.getE_code());
            // Tracking info is nested inside delivery and copied only when present. It is set
            // either way, so a missing entry ends up as null.
            TradeDetailsEntity.DeliverInfoDataBean deliverInfoDataBean = deliverDataBean.getDeliver_info();
            TradeDetailsBean.DeliverInfoDataBean deliverInfoDataBean1 = null;
            if (deliverInfoDataBean != null) {
                deliverInfoDataBean1 = new TradeDetailsBean.DeliverInfoDataBean();
                deliverInfoDataBean1.setContent(deliverInfoDataBean.getContent());
                deliverInfoDataBean1.setTime(deliverInfoDataBean.getTime());
            }
            deliverDataBean1.setDeliver_info(deliverInfoDataBean1);
        }
        tradeDetailsBean.setOrder(orderBean1);
        tradeDetailsBean.setTuan(tuanDataBean1);
        tradeDetailsBean.setDeliver(deliverDataBean1);
    }

    /**
     * Resets the share status to 0, shows loading and attaches the pId from toShare before handing
     * the bean to the helper. The MyShareListener set in initial hides the loading when the helper
     * reports back.
     */
    private void readyShare(GoodsShareBean goodsShareBean) {
        shareHelper.setShareStatus(0);
        showLoading();
        goodsShareBean.setP_id(pId);
        shareHelper.setGoodsShareToApp(goodsShareBean);
    }

    /**
     * Ends a share attempt: hides the loading and shows an error toast.
     */
    private void setShareError() {
        hiddenLoading();
        ToastUtils.show("分享错误");
    }

    private void setQRCodeImg() {
        // Returning true from onResourceReady tells Glide the drawable was already set, so the
        // target is not updated again. Returning false on failure leaves Glide's own error
        // handling in place. Each outcome also posts a message code to handler.
        ImageLoader.load(qrCodeUrl, ivQrCode, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Message msg = Message.obtain();
                msg.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                handler.sendMessage(msg);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivQrCode.setImageDrawable(resource);
                Message msg = Message.obtain();
                msg.what = MESSAGE_QRCODE_IMAGE_OK;
                handler.sendMessage(msg);
                return true;
            }
        });
    }

    private String qrCodeUrl;//二维码url
    /**
     * Values 1 to 4, distinct from SDK_PAY_FLAG (102), since all of them go through the same
     * handler.
     */
    private static final int MESSAGE_IMAGE_OK = 1;
    private static final int MESSAGE_QRCODE_URL_OK = 2;//二维码url已经获取
    private static final int MESSAGE_QRCODE_IMAGE_OK = 3;//二维码图片已经获取
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 4;//分享图片错误
    private int shareStatus = 0;
    private int goodsId;
    private ImageView ivQrCode;

    private String createShareUrl() {
        // The invite code defaults to empty, and the host comes from preferences with HttpConst's
        // web host as the fallback. For example, goodsId 12, invite code "ab" and pId 5 give
        // "app.html?type=3&gid=12&ivtid=ab&pid=5" appended to the host, so the host must end with
        // its own separator.
        String ivt_code = (String) SPUtils.get("User_inviteCode", "");
        String web_host_config = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        String web_url = web_host_config + "app.html";
        return web_url + String.format("?type=%d&gid=%d&ivtid=%s&pid=%d", 3, goodsId, ivt_code, pId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the order held in tradeNo; the new intent's extras are not read here.
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK from the comment screen reloads the order. Other OK results do nothing,
        // and non-OK results go to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT_ACTIVITY:
                    initData();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static entry point: puts the order number under EXTRA_TRADE_NO and starts the screen from
     * the given context.
     */
    public static void toTradeDetailActivity(Context context, String tradeNo) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra(TradeDetailActivity.EXTRA_TRADE_NO, tradeNo);
        context.startActivity(intent);
    }

    /**
     * Maps a state to a step of the progress line: 50 to 0, -100 to 1, 20 to 2, 30 to 3, and 40 or
     * 80 to 4. Any other state falls back to PAGE_CANCEL, which is 0, the same step as waiting for
     * payment. setTradeLine never passes 60, 70 or 99.
     */
    private int getRealPageIndex(int status) {
        int result = PAGE_CANCEL;
        switch (status) {
            case PAGE_WAIT_PAY:
                result = 0;
                break;
            case PAGE_WAIT_SHARE:
                result = 1;
                break;
            case PAGE_WAIT_DELIVERY:
                result = 2;
                break;
            case PAGE_WAIT_RECEIPT_GOODS:
                result = 3;
                break;
            case PAGE_WAIT_COMMENT:
            case PAGE_TRADE_COMPLETE:
                result = 4;
                break;
        }
        return result;
    }
}
