/*
 * Shows an order confirmation screen for buying one goods item on its own, then places the order
 * and takes payment through WeChat Pay or Alipay. The item arrives as a GoodsBuyEntity parcelable
 * in the launching intent; initial copies its fields, initData fetches a confirmation from the
 * server, and setData renders the address, item and prices. Tapping confirm runs saveTrade, which
 * submits the order; payTrade then requests payment data and hands it to toWechatPay or toAliPay.
 * Results return asynchronously, as a WxPayEvent over EventBus or an Alipay message on mHandler,
 * and end in toPaySuccess or toPayFailed, both of which finish the activity. Fields such as
 * address_id, paySn, pay_name and group_id are written by earlier steps and read by later ones.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.constant.Constants;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.buy.entity.ConfirmBuyEntity;
import com.valmeren.zyqp.module.buy.entity.CreateTradeResultEntity;
import com.valmeren.zyqp.module.buy.entity.ReConfirmEntity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartItemEntity;
import com.valmeren.zyqp.module.shoppingcart.netsubscribe.ShoppingCartSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.dtston.beautyinstrument.util.DisplayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreate to onDestroy, so it can receive WeChat payment results
 * while alive.
 */
public class HomeSingleConfirmTradeActivity extends BaseActivity {

    private String TAG = HomeSingleConfirmTradeActivity.class.getName();

    /**
     * Intent extra key under which toConfirmSingleTradeActivity stores the GoodsBuyEntity and
     * initial reads it back.
     */
    public static final String EXTRA_GOODS_INFO_BEAN = "extra_goods_info_bean";

    /**
     * Extra key read from the address picker's result intent in onActivityResult to get the chosen
     * AddressListItemBean.
     */
    public static final String EXTRA_ADDRESS_BEAN = "extra_address_bean";
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;

    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_spec)
    TextView tvSpec;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;

    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;



    @BindView(R.id.ll_contact_info_conatiner)
    LinearLayout llContactInfoContainer;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private int is_need_address;

    private int is_diamonds;

    @BindView(R.id.tv_question_text)
    TextView mTvQuestionText;

    @BindView(R.id.iv_select_more)
    ImageView ivSelectMore;

    private ArrayList<DiscountDataBean> discoutnValidList = new ArrayList<>();
    private ArrayList<DiscountDataBean> discoutnInvalidList = new ArrayList<>();

    /**
     * Holds the balance discount and amount due as display strings with a yuan sign, built in
     * setData.
     */
    private String mBalancePrice;

    private String mPayAmount;

    /**
     * Payment serial number of the created order; set in saveTrade and passed to the success
     * screen, so it is empty only before an order exists.
     */
    private String paySn = "";

    //成为联盟
    @BindView(R.id.cstl_free_to_league)
    ConstraintLayout mCstlFreeToLeague;

    @BindView(R.id.tv_league_price)
    TextView mTvLeaguePrice;

    //抵扣账户
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;

    @BindView(R.id.tv_charge_price)
    TextView mTvChargePrice;

    //微信支付
    @BindView(R.id.cstl_wechat_pay)
    ConstraintLayout mCstlWechatPay;

    //支付宝支付
    @BindView(R.id.cstl_ali_pay)
    ConstraintLayout mCstlAliPay;

    @BindView(R.id.tv_wechat_pay)
    TextView mTvWechatPay;

    //支付宝
    @BindView(R.id.tv_ali_pay)
    TextView mTvAliPay;

    @BindView(R.id.iv_free_box)
    ImageView mIvFreeBox;

    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;

    @BindView(R.id.iv_ali)
    ImageView mIvAli;

    @BindView(R.id.iv_wechat_pay)
    ImageView mIvWechatPay;

    @BindView(R.id.iv_ali_pay)
    ImageView mIvAliPay;

    @BindView(R.id.pay_view_line1)
    View mPayViewLine1;

    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;

    @BindView(R.id.tv_discount_price_text)
    TextView mTvDiscountPriceText;

    float store_goods_total;

    private float totalMoney;

    private int tuan_type;

    private int voucher_id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("buyactivity", "onCreate....");
        // Registration must happen before any payment starts so onPayResult can receive the WeChat
        // result; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            LogUtils.d("buyactivity", "onCreate have status....");
        }
    }

    /**
     * Fills the screen state from the launching intent and starts the first server request; it
     * also relabels the price row as the single-purchase price.
     */
    @Override
    protected void initial(Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.tv_league_price_text)).setText("单买价");

        // Creates the WeChat API handle that toWechatPay later uses to check that WeChat is
        // installed and to send the payment request.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        // Without this extra nothing is fetched, and the screen stays as laid out with no data.
        GoodsBuyEntity goodsInfoBean = (GoodsBuyEntity) getIntent().getParcelableExtra(EXTRA_GOODS_INFO_BEAN);
        if (goodsInfoBean != null) {
            goods_id = goodsInfoBean.getGoods_id();
            goods_num = goodsInfoBean.getGoods_num();
            p_id = goodsInfoBean.getP_id();
            spec_id = goodsInfoBean.getSpec_id();
            type = goodsInfoBean.getType();
            h_id = goodsInfoBean.getH_id();

            goods_id2 = goodsInfoBean.getGoods_id2();
            spec_id2 = goodsInfoBean.getSpec_id2();
            goods_num2 = goodsInfoBean.getGoods_num2();

            ext = goodsInfoBean.getExt();
            initData(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, ext);

        }
    }

    private int goods_id = 0;
    private int spec_id = 0;
    private int goods_num = 0;
    private String ext;
    /**
     * Zero means no delivery address is selected; it is set from the server response or the
     * address picker and sent with the order.
     */
    private int address_id = 0;

    private int type = 1;
    private int p_id;
    private int h_id = 0;

    private int goods_id2 = 0;
    private int spec_id2 = 0;
    private int goods_num2 = 0;

    private void reConfirmPrice() {
        Log.w(TAG, "reConfirmPrice: " + is_diamonds);
        ShoppingCartSubscribe.pintuanReconfirm(type, p_id, goods_id, goods_num, spec_id, address_id, is_diamonds, goods_id2, spec_id2, goods_num2, h_id, ext, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ReConfirmEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ReConfirmEntity> result) {

                ReConfirmEntity datas = result.getDatas();

                if (datas != null) {
                    datas.getPay_amount();

                }

            }

            @Override
            public void onFault(String errorMsg) {
                Log.e("reConfirmPrice", errorMsg);
            }
        }));
    }

    private void initView(int is_diamonds, int is_need_address) {
        if (is_diamonds == 0) {
            llContactInfoContainer.setVisibility(View.GONE);//收货人信息
            llAddressContainer.setVisibility(View.GONE);//收货地址选择
        } else {
            llContactInfoContainer.setVisibility(View.VISIBLE);
            llAddressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initData(int type, int goodsId, int specId, int goodsNum, int
            goodsId2, int specId2, int goodsNum2, int pId, int hId, String ext) {
        // The spinner is hidden in both callbacks, so it stays up until the server answers.
        showLoading();

        // The confirmation request sends only the item id, spec id and quantity.
        ShoppingCartSubscribe.singleConfirm(goodsId, specId, goodsNum, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ConfirmBuyEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ConfirmBuyEntity> result) {
                hiddenLoading();


                ConfirmBuyEntity datas = result.getDatas();

                // setData ignores a null payload, leaving the screen as laid out.
                setData(datas);
            }

            @Override
            public void onFault(String errorMsg) {
                hiddenLoading();
                ToastUtils.show(errorMsg);
            }
        }));
    }


    private void setData(ConfirmBuyEntity data) {
        if (data == null) {
            return;
        }

        AddressEntity addressInfo = data.getAddress_info();
        // An address counts as present only with an id above zero; otherwise a prompt to fill one
        // in is shown and address_id keeps its current value.
        if (addressInfo != null && addressInfo.getAddress_id() > 0) {
            tvPhone.setText(String.valueOf(addressInfo.getMob_phone()));
            tvName.setText(addressInfo.getTrue_name());
            tvAddress.setText(addressInfo.getArea_info() + addressInfo.getAddress());

            address_id = addressInfo.getAddress_id();
        } else {
            tvAddress.setText("请填写收货地址");
        }

        // The response is read as a cart holding one store with one item, so it must contain at
        // least one of each, and only the first store and its first item are shown.
        ShoppingCartEntity.ValidDataBean bean = data.getStore_cart_list().get(0);

        ShoppingCartItemEntity goods_list = bean.getList().get(0);

        if (goods_list != null) {
            tvGoodsTitle.setText(goods_list.getGoods_name());
            tvSpec.setText(goods_list.getGoods_spec());
            tvGoodsPrice.setText("¥" + goods_list.getSingle_common_price());
            tvCount.setText("x" + goods_list.getGoods_num());

            ImageLoader.load(goods_list.getGoods_image(), ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);

        }

        // Amounts are shown exactly as the server formats them, behind a yuan sign; for example a
        // pay amount of 19.90 becomes ￥19.90.
        mTvLeaguePrice.setText("￥" + data.getSingle_common_amount());

        mBalancePrice = "￥" + data.getBalance_discount();
        mTvDeduction.setText(mBalancePrice);

        mPayAmount = "￥" + data.getPay_amount();
        mTvChargePrice.setText(mPayAmount);

        // The extra discount row appears only when is_shopper is 1, and then shows the item total.
        if (data.getIs_shopper() == 1) {
            mTvDiscountPriceText.setVisibility(View.VISIBLE);
            mTvDiscountPrice.setVisibility(View.VISIBLE);
            mTvDiscountPrice.setText("￥" + goods_list.getGoods_total());
        } else {
            mTvDiscountPriceText.setVisibility(View.GONE);
            mTvDiscountPrice.setVisibility(View.GONE);
        }

        // Setting the layout height to zero pixels hides the league row while it stays in the
        // layout.
        mCstlFreeToLeague.getLayoutParams().height = DisplayUtils.INSTANCE.dip2px(0);

        mPayViewLine1.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_buy2;
    }

    @Override
    protected String getTitleResource() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("buyactivity", "onResume....");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("buyactivity", "onRestart....");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("buyactivity", "onStop....");
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.d("buyactivity", "onPause....");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("buyactivity", "onSaveInstanceState....");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("buyactivity", "onRestoreInstanceState....");
    }

    /**
     * Request code for the address picker; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_ADDRESS = 101;

    /**
     * The what value that tags Alipay results posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 102;

    /**
     * Handles taps on the bound views: the address row opens the picker, the confirm button places
     * the order, and the two payment rows pick a method and swap the selected dot between them.
     */
    @OnClick({R.id.ll_address_container, R.id.tv_question_text, 2131296538, R.id.btn_confirm, R.id.cstl_wechat_pay, R.id.cstl_ali_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_question_text:
                DialogManager.INSTANCE.showExplanationDialog(getSupportFragmentManager(),
                        getString(R.string.free_pay_title), getString(R.string.free_pay_content));
                break;
            case R.id.btn_confirm:
                saveTrade();
                break;
            case R.id.ll_address_container:
                // Opens the address list in selection mode with the current id so it can be
                // marked; the choice comes back through onActivityResult.
                Intent addressIntent = new Intent(this, AddressManagerActivity.class);
                addressIntent.putExtra("select_address", true);
                addressIntent.putExtra("current_select_address", address_id);
                startActivityForResult(addressIntent, REQUEST_ADDRESS);
                break;
            // Only the stored payment name changes here; the order is paid with whichever method
            // is selected when payTrade runs.
            case R.id.cstl_wechat_pay:
                setPaymentType("wdpay");
                mIvWechatPay.setBackgroundResource(R.drawable.icon_selected_dot);
                mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot);
                break;
            case R.id.cstl_ali_pay:
                setPaymentType("alipay");
                mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot);
                mIvAliPay.setBackgroundResource(R.drawable.icon_selected_dot);
                break;
            default:
                break;
        }
    }

    private void setGoodsNum(boolean isAdd) {
        if (tvCount.getText() == null) {
            tvCount.setText("1");
            return;
        }
        int goodsNum = Integer.valueOf(tvCount.getText().toString());
        if (isAdd) {
            goodsNum++;
        } else {
            --goodsNum;
            if (goodsNum <= 0) {
                goodsNum = 1;
            }
        }

        tvCount.setText(String.valueOf(goodsNum));
    }


    /**
     * Defaults to WeChat Pay, so payTrade uses it unless the Alipay row was tapped.
     */
    private String pay_name = "wdpay";

    /**
     * Any string other than alipay or wdpay leaves the current choice unchanged.
     */
    private void setPaymentType(String pay_name_what) {

        if (pay_name_what.equals("alipay")) {
            pay_name = "alipay";
        } else if (pay_name_what.equals("wdpay")) {
            pay_name = "wdpay";
        }
    }


    /*-----数据逻辑处理------*/

    private void saveTrade() {
        // Stops before any network call when an address is required and none is chosen.
        if (is_need_address == 1 && address_id == 0) {
            ToastUtils.show("收货地址不能为空");
            return;
        }
        // Loading stays visible across submitTrade and payNow; it is hidden in payTrade's
        // callbacks, or here on failure.
        showLoading();
        ShoppingCartSubscribe.submitTrade(goods_id, spec_id, goods_num, 0, address_id,
                voucher_id, 1, 0, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<CreateTradeResultEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<CreateTradeResultEntity> result) {
                        // A response without data is treated as a failed order, and loading must
                        // be hidden here because no later step runs.
                        CreateTradeResultEntity datas = result.getDatas();
                        if (datas == null) {
                            ToastUtils.show("下单失败");
                            hiddenLoading();
                            return;
                        }

                        // Kept in a field because the success screen needs it after the
                        // asynchronous payment returns.
                        paySn = datas.getPay_sn();

                        // With an is_pay of 0 the flow goes straight to success without any
                        // payment step; any other value goes to payment with the selected method.
                        if (datas.getIs_pay() == 0) {
                            toPaySuccess();
                        } else {
                            payTrade(paySn, pay_name);
                        }


                    }

                    @Override
                    public void onFault(String errorMsg) {
                        hiddenLoading();
                        ToastUtils.show(errorMsg);
                    }
                }));
    }

    private void payTrade(String pay_sn, String payment) {
        ShoppingCartSubscribe.payNow(pay_sn, payment,
                new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<BuyEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<BuyEntity> result) {
                        // Loading is hidden before the payment app opens, since the next result
                        // arrives only after the user comes back.
                        hiddenLoading();
                        BuyEntity datas = result.getDatas();
                        if (datas == null) {
                            ToastUtils.show("支付失败");
                            return;
                        }

                        // Stored so toPayFailed can link to this order's detail page.
                        group_id = datas.getGroup_id();

                        // Any payment name other than wdpay is treated as Alipay.
                        if (payment.equals("wdpay")) {
                            BuyEntity.WXPayInfo wxPayData = datas.getWx_pay_data();
                            toWechatPay(wxPayData);
                        } else {
                            String ali_pay_data = datas.getAli_pay_data();
                            toAliPay(ali_pay_data);
                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        hiddenLoading();
                        ToastUtils.show(errorMsg);
                    }
                }));
    }

    private void toAliPay(String ali_pay_data) {
        // Alipay's payV2 blocks until the user finishes in the Alipay screens and must not run on
        // the main thread, so it runs on a new thread and reports back through mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HomeSingleConfirmTradeActivity.this);
                // The second argument asks the SDK to show its own loading indicator while it
                // works.
                Map<String, String> result = alipay.payV2(ali_pay_data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created on the main thread during construction, so handleMessage runs on the main looper,
     * where views can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2, and PayResult reads its status from
                    // it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        toPaySuccess();

                    } else {
                        // Every other status, a cancelled payment included, is handled as a
                        // failure.
                        toPayFailed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI wxApi;

    private void toWechatPay(BuyEntity.WXPayInfo wechatResult) {

        // A missing WeChat payload returns quietly; loading was already hidden in payTrade, so the
        // screen simply stays open.
        if (wechatResult == null) {
            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }

        // Marks that the app is waiting on WeChat; onPayResult clears it when the result arrives.
        atPayStatus = true;

        // Every field is copied unchanged from the server's payment data, since WeChat checks the
        // sign against these values.
        PayReq payReq = new PayReq();
        payReq.appId = wechatResult.getAppid();
        payReq.partnerId = wechatResult.getPartnerid();
        payReq.prepayId = wechatResult.getPrepayid();
        payReq.packageValue = wechatResult.getPackagevalue();
        payReq.nonceStr = wechatResult.getNoncestr();
        payReq.timeStamp = wechatResult.getTimestamp();
        payReq.sign = wechatResult.getSign();

        // The result does not come back here; it arrives later as a WxPayEvent handled by
        // onPayResult.
        wxApi.sendReq(payReq);
    }


    /**
     * Waits PAY_SUCCESS_WAIT_TIME behind a spinner before moving on; it is reached from an order
     * with is_pay 0, an Alipay status of 9000 or a WeChat errCode of 0.
     */
    private void toPaySuccess() {

        showLoading();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                succOperator();

            }
        }, Constants.PAY_SUCCESS_WAIT_TIME);

    }

    /**
     * Finishing after the success screen starts removes this page from the back stack, so going
     * back cannot return to a paid order.
     */
    private void succOperator() {
        ToastUtils.showLong("支付成功");
        hiddenLoading();

        Intent intent = new Intent(this, HomeSinglePaySuccessActivity.class);
        intent.putExtra("pay_sn", paySn);
        startActivity(intent);
        finish();
    }


    /**
     * Runs on the main thread whatever thread posts the event, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent event) {
        atPayStatus = false;
        // Only errCode 0 counts as paid; any other code leads to the failure page.
        if (event.getErrCode() == 0) {


            toPaySuccess();

        } else {
            toPayFailed();
        }
    }

    private int group_id;

    /**
     * Shows a failure toast after 500 ms, then opens the order detail web page and closes this
     * screen. The host comes from saved config and falls back to the default web host; for
     * group_id 57 the URL ends with orderShopDetail.html?group_id=57.
     */
    private void toPayFailed() {
        showLoading();
        // The no-argument Handler binds to the calling thread's looper, and both callers run on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ToastUtils.showLong("支付失败");
                hiddenLoading();
                String url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + "orderShopDetail.html?group_id=" + group_id;
                JumpUtils.toCommonWebViewActivity(HomeSingleConfirmTradeActivity.this, url, true,
                        getString(R.string.order_detail));
                finish();
            }
        }, 500);

    }


    /**
     * 地址选择
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the address picker's result is handled here; a chosen address replaces the shown
        // contact, phone and address and sets address_id.
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    AddressListItemBean addressBean = (AddressListItemBean) data.getParcelableExtra(EXTRA_ADDRESS_BEAN);
                    if (addressBean != null) {
                        address_id = addressBean.getAddressId();
                        tvName.setText(addressBean.getContactName());
                        tvPhone.setText(addressBean.getContactPhone());
                        tvAddress.setText(addressBean.getAreaInfo() + addressBean.getDetailAddress());
                    }
                }
            } else {
                // Any result other than RESULT_OK, such as backing out of the picker, clears the
                // address fields and resets address_id to 0, so a required address must be picked
                // again.
                tvName.setText("");
                tvPhone.setText("");
                tvAddress.setText("请填写收货地址");

                address_id = 0;
            }
        }
        // super is called for every request code, including ones this method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it EventBus would keep a reference to the
        // destroyed activity and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static entry point for other screens; the entity travels as a Parcelable extra, and since no
     * new-task flag is added the context should be an activity.
     */
    public static void toConfirmSingleTradeActivity(Context context, GoodsBuyEntity goodsInfoBean) {
        Intent intent = new Intent(context, HomeSingleConfirmTradeActivity.class);
        intent.putExtra(EXTRA_GOODS_INFO_BEAN, goodsInfoBean);
        context.startActivity(intent);
    }


    /**
     * Set while a WeChat payment is in progress and cleared when its result event arrives.
     */
    private boolean atPayStatus = false;

    private String spellInfo = "<p>*元素的内容会显示在浏览器中。</p>\n" +
            "<p>*元素的内容会显示在浏览器的标题栏中。</p>\n" +
            "<p>*元素的内容会显示在浏览器中1。</p>\n" +
            "<p>*元素的内容会显示在浏览器的标题栏中1。</p>";


}
