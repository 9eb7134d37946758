/*
 * Runs the order-confirmation and payment screen for a goods purchase. It reads a GoodsBuyEntity
 * from the launching Intent, loads the order preview through BuyinfoInteractor, and fills in the
 * address, goods, voucher and price views. The user then picks WeChat, Alipay or the
 * free-to-league option. saveTrade submits the order through BuyInteractor, and the server's reply
 * decides whether to skip payment, call the WeChat SDK, or run Alipay's PayTask. Alipay results
 * come back through mHandler and WeChat results through the EventBus event, and both lead to
 * toPaySuccess or toPayFailed. EventBus is registered in onCreate and unregistered in onDestroy,
 * so onPayResult only fires while the screen is alive.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.annotation.SuppressLint;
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
import com.valmeren.zyqp.module.buy.entity.BuyInfoEntity;
import com.valmeren.zyqp.module.buy.entity.CartGoodsEntity;
import com.valmeren.zyqp.module.buy.entity.ReConfirmEntity;
import com.valmeren.zyqp.module.buy.interactor.BuyInteractor;
import com.valmeren.zyqp.module.buy.interactor.BuyinfoInteractor;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.module.shoppingcart.netsubscribe.ShoppingCartSubscribe;
import com.valmeren.zyqp.net.Interactor;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLeagueConfirmTradeActivity extends BaseActivity {
    /**
     * 0x65 is 101, the literal that onActivityResult checks when the address picker returns.
     */
    public static final int REQUEST_ADDRESS = 0x65;
    public static final String EXTRA_ADDRESS_BEAN = "extra_address_bean";
    public static final String EXTRA_GOODS_INFO_BEAN = "extra_goods_info_bean";
    /**
     * The `what` code of the message that carries an Alipay result from the worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 102;
    private String TAG = HomeLeagueConfirmTradeActivity.class.getName();
    @BindView(R.id.ll_contact_info_conatiner)
    LinearLayout llContactInfoContainer;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.iv_select_more)
    ImageView ivSelectMore;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(com.game2000.zyqp.R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(com.game2000.zyqp.R.id.tv_name)
    TextView tvName;
    @BindView(com.game2000.zyqp.R.id.tv_address)
    TextView tvAddress;
    /**
     * Order parameters copied from the launching entity and passed unchanged to both interactors.
     * address_id 0 means no delivery address is chosen yet.
     */
    private int goods_id = 0, spec_id = 0, goods_num = 0, address_id = 0, p_id, tuan_type;
    private int goods_id2 = 0, spec_id2 = 0, goods_num2 = 0;
    private int type = 1;
    private int h_id = 0;
    /**
     * Payment channel name sent with the order. It holds "wdpay", "alipay" or "free_shopper", and
     * "wdpay" is the WeChat route in saveTrade's callback.
     */
    private String pay_name = "wdpay";
    private String ext;
    /**
     * Filled from the server's diamonds switch or, failing that, its star switch.
     */
    private int is_diamonds;//是否使用星币
    /**
     * Goods total from the preview, used with the preselected voucher to derive totalMoney.
     */
    float store_goods_total;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.tv_discount_price_text)
    TextView mTvDiscountPriceText;

    /**
     * Id of the preselected first usable voucher. It stays 0 when the usable list is empty, and
     * saveTrade sends it with the order.
     */
    private int voucher_id;
    /**
     * Formatted strings cached from the preview so updatePayUI can restore them after the free
     * option has shown ¥0.00.
     */
    private String mBalancePrice;
    private String mPayAmount;
    /**
     * When this is 1, saveTrade refuses to submit until an address id is set.
     */
    private int is_need_address;
    private ArrayList<DiscountDataBean> discoutnValidList = new ArrayList<>();
    private ArrayList<DiscountDataBean> discoutnInvalidList = new ArrayList<>();
    private String spellInfo = "<p>*元素的内容会显示在浏览器中。</p>\n" + "<p>*元素的内容会显示在浏览器的标题栏中。</p>\n" + "<p>*元素的内容会显示在浏览器中1。</p>\n" + "<p>*元素的内容会显示在浏览器的标题栏中1。</p>";
    /**
     * Order id from the submit response, read later by the success screen Intent and by the
     * failure web page URL.
     */
    private String order_id;
    private IWXAPI wxApi;
    /**
     * Store goods total minus the voucher price, clamped so it never goes below zero.
     */
    private float totalMoney;
    /**
     * Set when a WeChat request is sent and cleared when its result event arrives.
     */
    private boolean atPayStatus = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in toAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        toPaySuccess(p_id, tuan_type, order_id);
                    } else {
                        toPayFailed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_buy2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("buyactivity", "onCreate....");
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            LogUtils.d("buyactivity", "onCreate have status....");
        }
    }

    @Override
    protected String getTitleResource() {
        return null;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // This API instance is used later to check that WeChat is installed and to send the
        // PayReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        GoodsBuyEntity intentBean = getIntent().getParcelableExtra(EXTRA_GOODS_INFO_BEAN);
        if (intentBean != null) {
            this.goods_id = intentBean.getGoods_id();
            this.goods_num = intentBean.getGoods_num();
            this.p_id = intentBean.getP_id();
            this.spec_id = intentBean.getSpec_id();
            this.type = intentBean.getType();
            this.h_id = intentBean.getH_id();
            this.goods_id2 = intentBean.getGoods_id2();
            this.spec_id2 = intentBean.getSpec_id2();
            this.goods_num2 = intentBean.getGoods_num2();
            this.ext = intentBean.getExt();
            initData(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, ext);
        }
    }

    private void reConfirmPrice() {
        Log.w(TAG, "reConfirmPrice: " + is_diamonds);
        ShoppingCartSubscribe.pintuanReconfirm(type, p_id, goods_id, goods_num, spec_id, address_id, is_diamonds, goods_id2, spec_id2, goods_num2, h_id, ext, new OnSuccessAndFaultSub<ApiResponseEntity<ReConfirmEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<ReConfirmEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ReConfirmEntity> buyEntityApiResponseEntity) {
                ReConfirmEntity datas = buyEntityApiResponseEntity.getDatas();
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

    @SuppressLint("SetTextI18n")
    private void initView(int is_need_address, int is_need_offer) {
        if (is_need_address == 0) {
            llContactInfoContainer.setVisibility(View.GONE);
            llAddressContainer.setVisibility(View.GONE);
        } else {
            llContactInfoContainer.setVisibility(View.VISIBLE);
            llAddressContainer.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("SetTextI18n")
    private void initData(final int type, int goods_id, int spec_id, int goods_num, int goods_id2, int spec_id2, int goods_num2, final int p_id, int h_id, String extra) {
        new BuyinfoInteractor(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, extra, new Interactor.Callback<ApiResponseEntity<BuyInfoEntity>>() {
            // Stays 0 when there is no usable voucher, so totalMoney then equals
            // store_goods_total.
            private float voucher_price;

            @Override
            public void onComplete(ApiResponseEntity<BuyInfoEntity> buyEntityApiResponseEntity) {
                try {
                    int code = buyEntityApiResponseEntity.getCode();
                    if (code == 200) {
                        BuyInfoEntity datas = buyEntityApiResponseEntity.getDatas();
                        if (datas == null) {
                            return;
                        }
                        // The diamonds switch takes precedence over the star switch. If both are
                        // null, is_diamonds keeps its previous value, which is 0 on the first
                        // load.
                        if (datas.getSwitchs().getDiamonds() != null) {
                            datas.getSwitchs().getDiamonds().getEnable();
                            is_diamonds = datas.getSwitchs().getDiamonds().getState();
                            datas.getSwitchs().getDiamonds().getMsg();
                        } else if (datas.getSwitchs().getStar() != null) {
                            datas.getSwitchs().getStar().getEnable();
                            is_diamonds = datas.getSwitchs().getStar().getState();
                            datas.getSwitchs().getStar().getMsg();
                        }

                        is_need_address = datas.getIs_need_address();
                        int is_need_offer = datas.getIs_need_offer();
                        initView(is_need_address, is_need_offer);

                        store_goods_total = datas.getStore_goods_total();

                        AddressEntity addressInfo = datas.getAddress_info();
                        // An address is accepted only when its id is positive; otherwise the
                        // prompt text is shown and address_id stays 0.
                        if (addressInfo != null && addressInfo.getAddress_id() > 0) {
                            tvPhone.setText(String.valueOf(addressInfo.getMob_phone()));
                            tvName.setText(addressInfo.getTrue_name());
                            tvAddress.setText(addressInfo.getArea_info() + addressInfo.getAddress());
                            address_id = addressInfo.getAddress_id();
                        } else {
                            tvAddress.setText("请填写收货地址");
                        }

                        CartGoodsEntity goodsInfo = datas.getGoods_info();
                        if (goodsInfo != null) {
                            tvGoodsTitle.setText(goodsInfo.getGoods_name());
                            tvSpec.setText(goodsInfo.getGoods_spec());
                            tvGoodsPrice.setText("¥" + goodsInfo.getGoods_price().toString());
                            tvCount.setText("x" + goodsInfo.getGoods_num().toString());
                            ImageLoader.load(goodsInfo.getGoods_image_url(), ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);
                            List<String> info = goodsInfo.getInfo();
                            StringBuilder infos = new StringBuilder();
                            if (info != null && info.size() > 0) {
                                for (int i = 0; i < info.size(); i++) {
                                    String s = info.get(i);
                                    infos.append("* ").append(s).append("\n");
                                }
                                infos.toString();
                            }
                        }


                        // These clear calls only empty the old list objects, which are then
                        // replaced by the server's lists. A null list from the server is replaced
                        // by an empty one.
                        discoutnValidList.clear();
                        discoutnInvalidList.clear();
                        discoutnValidList = datas.getVoucher_list_usable();
                        discoutnInvalidList = datas.getVoucher_list_unusable();
                        if (discoutnValidList == null) {
                            discoutnValidList = new ArrayList<>();
                        }
                        if (discoutnInvalidList == null) {
                            discoutnInvalidList = new ArrayList<>();
                        }

                        // The first usable voucher is preselected and marked selected, and its id
                        // is what the order submits.
                        if (discoutnValidList.size() > 0) {
                            DiscountDataBean discountDataBean = discoutnValidList.get(0);
                            voucher_price = discountDataBean.getVoucher_price();
                            discountDataBean.setSelect(true);
                            voucher_id = discountDataBean.getVoucher_id();
                        }

                        // Subtracting as BigDecimal built from Float.toString keeps the decimal
                        // text values. For example, total 10.0 minus voucher 12.0 gives -2.0,
                        // which the next check clamps to 0.
                        BigDecimal bigA = new BigDecimal(Float.toString(store_goods_total));
                        BigDecimal bigB = new BigDecimal(Float.toString(voucher_price));
                        bigA = bigA.subtract(bigB);
                        totalMoney = bigA.floatValue();

                        if (totalMoney < 0.00f) {
                            totalMoney = 0.00f;
                        }

                        datas.getPay_amount();
                        // The price rows show the server's goods_amount, balance and pay_amount as
                        // returned, not the locally computed totalMoney.
                        mTvLeaguePrice.setText("￥" + datas.getGoods_amount());
                        mBalancePrice = "￥" + datas.getBalance();
                        mTvDeduction.setText(mBalancePrice);
                        mPayAmount = "￥" + datas.getPay_amount();
                        mTvChargePrice.setText(mPayAmount);
                        // Shoppers see their profit. When p_id is 0, the free-to-league row is
                        // shown at 50dp and the flag is flipped, which on the first load turns
                        // free mode on. Non-shoppers get a zero-height row so that option cannot
                        // be chosen.
                        if (datas.getIs_shopper() == 1) {
                            mTvDiscountPriceText.setVisibility(View.VISIBLE);
                            mTvDiscountPrice.setVisibility(View.VISIBLE);
                            mTvDiscountPrice.setText("￥" + datas.getShop_profit());
                            if (p_id == 0) {
                                mCstlFreeToLeague.getLayoutParams().height = DisplayUtils.INSTANCE.dip2px(50);
                                mPayViewLine1.setVisibility(View.GONE);
                                isFreeToLeague = !isFreeToLeague;
                                updatePayUI(isFreeToLeague);
                            }
                        } else {
                            mTvDiscountPriceText.setVisibility(View.GONE);
                            mTvDiscountPrice.setVisibility(View.GONE);
                            mCstlFreeToLeague.getLayoutParams().height = DisplayUtils.INSTANCE.dip2px(0);
                            mPayViewLine1.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtils.show(buyEntityApiResponseEntity.getResultMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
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

    @OnClick({R.id.ll_address_container, R.id.btn_confirm, com.game2000.zyqp.R.id.cstl_wechat_pay, com.game2000.zyqp.R.id.cstl_ali_pay, R.id.fl_free_to_league, R.id.tv_question_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                saveTrade();
                break;
            case R.id.ll_address_container:
                // Opens the address manager in selection mode with the current id; the pick comes
                // back in onActivityResult under REQUEST_ADDRESS.
                Intent intent = new Intent(HomeLeagueConfirmTradeActivity.this, AddressManagerActivity.class);
                intent.putExtra("select_address", true);
                intent.putExtra("current_select_address", address_id);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case com.game2000.zyqp.R.id.cstl_wechat_pay:
                // The dots are set after updatePayUI(false), because that branch restores the
                // price texts but does not touch the dots.
                pay_name = "wdpay";
                isFreeToLeague = false;
                updatePayUI(isFreeToLeague);
                mIvWechatPay.setBackgroundResource(R.drawable.icon_selected_dot);
                mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot);
                break;
            case com.game2000.zyqp.R.id.cstl_ali_pay:
                pay_name = "alipay";
                isFreeToLeague = false;
                updatePayUI(isFreeToLeague);
                mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot);
                mIvAliPay.setBackgroundResource(R.drawable.icon_selected_dot);
                break;
            // updatePayUI(true) itself clears both payment dots and shows zero charges.
            case R.id.fl_free_to_league:
                pay_name = "free_shopper";
                isFreeToLeague = true;
                updatePayUI(isFreeToLeague);
                break;
            case R.id.tv_question_text:
                DialogManager.INSTANCE.showExplanationDialog(getSupportFragmentManager(), getString(R.string.free_pay_title), getString(R.string.free_pay_content));
                break;
            default:
                break;
        }
    }

    /**
     * The free branch shows ¥0.00 for both the deduction and the charge; the paid branch puts back
     * the strings cached by initData, which are null before the preview arrives.
     */
    public void updatePayUI(boolean isFree) {
        if (isFree) {
            mCstlFreeToLeague.setBackgroundResource(R.drawable.shape_border_radius_5dp_red);
            mIvFreeBox.setBackgroundResource(R.drawable.icon_selected_box);
            mTvDeduction.setText("￥0.00");
            mTvChargePrice.setText("￥0.00");
            mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot);
            mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot);
        } else {
            mCstlFreeToLeague.setBackgroundResource(R.drawable.shape_border_radius_5dp_gray);
            mIvFreeBox.setBackgroundResource(R.drawable.icon_unselect_box);
            mTvDeduction.setText(mBalancePrice);
            mTvChargePrice.setText(mPayAmount);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setGoodsNum(boolean add) {
        if (tvCount.getText() == null) {
            tvCount.setText(1 + "");
        } else {
            int count = Integer.valueOf(tvCount.getText().toString());
            int sum = 0;
            if (add) {
                count++;
                sum = count;
                tvCount.setText(sum + "");
            } else {
                count--;
                sum = count > 0 ? count : 1;
                tvCount.setText(sum + "");
            }
        }
    }

    private void setPaymentType(String str) {
        if (str.equals("alipay")) {
            pay_name = "alipay";
        } else if (str.equals("wdpay")) {
            pay_name = "wdpay";
        }
    }

    private void saveTrade() {
        // The order is blocked only when the preview said an address is required and none has been
        // picked.
        if (is_need_address == 1 && address_id == 0) {
            ToastUtils.show("收货地址不能为空");
            return;
        }
        int isPay;
        // Free mode forces the channel to "free_shopper" and tells the server no payment is wanted
        // (isPay 0).
        if (isFreeToLeague) {
            pay_name = "free_shopper";
            isPay = 0;
        } else {
            isPay = 1;
        }
        showLoading();
        new BuyInteractor(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, address_id, pay_name, voucher_id, ext, 0, isPay, new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {

            @Override
            public void onComplete(ApiResponseEntity<BuyEntity> buyEntityApiResponseEntity) {
                // The loading indicator is hidden before the response code is checked, so both the
                // success path and the error path clear it.
                hiddenLoading();
                int code = buyEntityApiResponseEntity.getCode();
                if (code == 200) {
                    BuyEntity datas = buyEntityApiResponseEntity.getDatas();
                    if (datas == null) {
                        return;
                    }
                    // The server's is_pay decides the route, not the local flag. A value of 0
                    // completes without payment, "wdpay" goes to WeChat, and every other pay_name
                    // takes the Alipay branch.
                    int is_pay = datas.getIs_pay();
                    datas.getPay_sn();
                    // tuan_type and order_id are stored in fields because the asynchronous success
                    // and failure handlers read them later.
                    tuan_type = datas.getTuan_type();
                    order_id = datas.getOrder_id();
                    if (is_pay == 0) {
                        //免支付
                        toFree();
                    } else {
                        if (pay_name.equals("wdpay")) {
                            BuyEntity.WXPayInfo wx_pay_data = datas.getWx_pay_data();
                            toWechatPay(wx_pay_data);
                        } else {
                            String ali_pay_data = datas.getAli_pay_data();
                            toAliPay(ali_pay_data);
                        }
                    }

                } else {
                    ToastUtils.show(buyEntityApiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    /**
     * A free order goes straight to the success path; whether the wait is skipped depends on
     * isFreeToLeague.
     */
    private void toFree() {
        toPaySuccess(p_id, tuan_type, order_id);
    }

    private void toAliPay(final String ali_pay_data) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and hands its
        // result map to mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HomeLeagueConfirmTradeActivity.this);
                Map<String, String> result = alipay.payV2(ali_pay_data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }


    /**
     * Null payment data returns silently, and a missing WeChat app shows a toast; in both cases
     * nothing further happens. Otherwise the server's signed fields are copied into a PayReq, and
     * the outcome arrives later as a WxPayEvent.
     */
    private void toWechatPay(BuyEntity.WXPayInfo wxPayInfo) {
        if (wxPayInfo == null) {
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        atPayStatus = true;
        PayReq req = new PayReq();
        req.appId = wxPayInfo.getAppid();
        req.partnerId = wxPayInfo.getPartnerid();
        req.prepayId = wxPayInfo.getPrepayid();
        req.packageValue = wxPayInfo.getPackagevalue();
        req.nonceStr = wxPayInfo.getNoncestr();
        req.timeStamp = wxPayInfo.getTimestamp();
        req.sign = wxPayInfo.getSign();
        wxApi.sendReq(req);
    }


    /**
     * In free mode the success screen opens at once. Otherwise a loading indicator is shown for
     * Constants.PAY_SUCCESS_WAIT_TIME before moving on, posted through mHandler on the main
     * thread.
     */
    private void toPaySuccess(final int p_id, final int tuan_type, final String order_id) {
        if (isFreeToLeague) {
            succOperator(p_id, tuan_type, order_id);
        } else {
            showLoading();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    succOperator(p_id, tuan_type, order_id);
                }
            }, Constants.PAY_SUCCESS_WAIT_TIME.longValue());
        }
    }

    /**
     * A type of 3 opens PaySuccessActivity2, and any other type opens
     * HomeLeaguePaySuccessActivity. The order identifiers are passed along, and this screen
     * finishes so Back does not return to a paid order.
     */
    private void succOperator(int p_id, int tuan_type, String order_id) {
        ToastUtils.showLong("支付成功");
        hiddenLoading();
        Intent intent = new Intent(HomeLeagueConfirmTradeActivity.this, type == 3 ? PaySuccessActivity2.class : HomeLeaguePaySuccessActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("tuan_type", tuan_type);
        intent.putExtra("extra_order_id", order_id);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent wxPayEvent) {
        atPayStatus = false;
        if (wxPayEvent.getErrCode() == 0) {
            //支付成功
            toPaySuccess(p_id, tuan_type, order_id);
        } else {
            //支付失败
            toPayFailed();
        }
    }

    private void toPayFailed() {
        // After a 500 ms loading pause, it opens the order detail web page built from the saved
        // host (or HttpConst's default host) with order_id as group_id, then closes this screen.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong("支付失败");
                hiddenLoading();
                //跳转至订单详情
                String url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + "orderShopDetail.html?group_id=" + order_id;
                JumpUtils.toCommonWebViewActivity(HomeLeagueConfirmTradeActivity.this, url, true, getString(R.string.order_detail));
                finish();
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 101 matches REQUEST_ADDRESS. An OK result with a bean replaces the address. An OK result
        // with no data or no bean keeps the old one. Any other result clears the address and
        // resets address_id to 0, so saveTrade blocks again when an address is required.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //拿到地址数据
                    AddressListItemBean intentBean = data.getParcelableExtra(EXTRA_ADDRESS_BEAN);
                    if (intentBean != null) {
                        address_id = intentBean.getAddressId();
                        tvName.setText(intentBean.getContactName());
                        tvPhone.setText(intentBean.getContactPhone());
                        tvAddress.setText(intentBean.getAreaInfo() + intentBean.getDetailAddress());
                    }
                }
            } else {
                tvName.setText("");
                tvPhone.setText("");
                tvAddress.setText("请填写收货地址");
                address_id = 0;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so events are not delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starting point for callers; initial reads the entity back under EXTRA_GOODS_INFO_BEAN.
     */
    public static void toConfirmLeagueTradeActivity(Context context, GoodsBuyEntity goodsBuyEntity) {
        Intent intent = new Intent(context, HomeLeagueConfirmTradeActivity.class);
        intent.putExtra(EXTRA_GOODS_INFO_BEAN, goodsBuyEntity);
        context.startActivity(intent);
    }

    @BindView(com.game2000.zyqp.R.id.tv_charge_price)
    TextView mTvChargePrice;
    @BindView(com.game2000.zyqp.R.id.tv_league_price)
    TextView mTvLeaguePrice;
    @BindView(com.game2000.zyqp.R.id.tv_deduction)
    TextView mTvDeduction;
    @BindView(com.game2000.zyqp.R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(com.game2000.zyqp.R.id.tv_wechat_pay)
    TextView mTvWechatPay;
    @BindView(com.game2000.zyqp.R.id.iv_wechat_pay)
    ImageView mIvWechatPay;
    @BindView(com.game2000.zyqp.R.id.iv_ali)
    ImageView mIvAli;
    @BindView(com.game2000.zyqp.R.id.tv_ali_pay)
    TextView mTvAliPay;
    @BindView(com.game2000.zyqp.R.id.iv_ali_pay)
    ImageView mIvAliPay;
    @BindView(com.game2000.zyqp.R.id.iv_free_box)
    ImageView mIvFreeBox;
    @BindView(R.id.tv_question_text)
    TextView mTvQuestionText;
    @BindView(com.game2000.zyqp.R.id.cstl_wechat_pay)
    ConstraintLayout mCstlWechatPay;
    @BindView(com.game2000.zyqp.R.id.cstl_ali_pay)
    ConstraintLayout mCstlAliPay;
    @BindView(com.game2000.zyqp.R.id.cstl_free_to_league)
    ConstraintLayout mCstlFreeToLeague;
    @BindView(com.game2000.zyqp.R.id.pay_view_line1)
    View mPayViewLine1;
    /**
     * Shared mode flag. initData flips it for shoppers, the payment clicks set it, saveTrade turns
     * it into "free_shopper" with isPay 0, and toPaySuccess skips the wait when it is set.
     */
    private boolean isFreeToLeague = false;
}
