/*
 * Runs a checkout screen for one purchase, described by a GoodsBuyEntity carried in the launching
 * intent. initData loads the order summary through BuyinfoInteractor and fills the address, goods,
 * voucher and diamond/star rows, and toggling that switch asks
 * ShoppingCartSubscribe.pintuanReconfirm for a new amount. The pay button calls saveTrade, which
 * submits the order through BuyInteractor with the chosen address, channel, voucher and switch
 * state. When nothing is due it goes straight to the success screen; otherwise it hands the
 * returned data to the Alipay SDK on a worker thread or to the WeChat SDK. Alipay results come
 * back through mHandler and WeChat results come back as a WxPayEvent over EventBus, and both lead
 * to toPaySuccess or toPayFailed, which open a follow-up screen after a delay and finish this one.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.valmeren.zyqp.module.mine.fragment.DiscountSelectDialogFragment;
import com.valmeren.zyqp.module.shoppingcart.netsubscribe.ShoppingCartSubscribe;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.LabelBarView;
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

/**
 * The purchase parameters are copied once from the intent and reused by every pricing and order
 * request; after that, address_id, voucher_id, pay_name and is_diamonds are the request values
 * that follow the user's choices.
 */
public class BuyActivity extends BaseActivity {
    @BindView(R.id.lbv_discount)
    LabelBarView lbvDiscount;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_spell_info)
    TextView tvSpellInfo;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_select_more)
    ImageView ivSelectMore;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.chk_ali_pay)
    CheckBox chkAlipay;
    @BindView(R.id.chk_wechat_pay)
    CheckBox chkWxpay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_pay_immediately)
    TextView tvPayImmediately;
    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_contact_info_conatiner)
    LinearLayout llContactInfoContainer;
    @BindView(R.id.tv_flag_1)
    TextView tvFlag1;
    @BindView(R.id.ll_qstar_container)
    LinearLayout llQstarContainer;
    @BindView(R.id.switch_qstar)
    Switch switchQStar;
    @BindView(R.id.tv_qstar_info)
    TextView tvQstarInfo;
    /**
     * Request code for the address picker; onActivityResult reacts only to this code and passes
     * everything to super.
     */
    public static final int REQUEST_ADDRESS = 0x65;
    /**
     * Extra key under which the address picker returns its AddressListItemBean, read back in
     * onActivityResult.
     */
    public static final String EXTRA_ADDRESS_BEAN = "extra_address_bean";
    /**
     * Extra key that toBuyActivity writes the GoodsBuyEntity under and initial reads it back from,
     * so both sides must use this same constant.
     */
    public static final String EXTRA_GOODS_INFO_BEAN = "extra_goods_info_bean";
    /**
     * Created in initial; toWechatPay uses it both to check that WeChat is installed and to send
     * the payment request.
     */
    private IWXAPI wxApi;
    /**
     * Built from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = BuyActivity.this.getClass().getName();

    private int goods_id = 0;   //商品id
    private int spec_id = 0;    //规格id
    private int goods_num = 0;  //商品数量
    private int address_id = 0; //收货地址id
    /**
     * Purchase type from the intent, default 1; it goes into every request, and toPaySuccess opens
     * PaySuccessActivity2 only when it is 3.
     */
    private int type = 1;
    private int h_id = 0;
    /**
     * Second goods item; its id, spec and count travel next to the first item's values in every
     * request built here.
     */
    private int goods_id2 = 0;
    private int spec_id2 = 0;
    private int goods_num2 = 0;

    /**
     * Channel name passed as is to BuyInteractor; setPaymentType only ever stores "alipay" or
     * "wxpay", and saveTrade takes the WeChat branch for "wxpay" and Alipay for anything else.
     */
    private String pay_name = "wxpay"; //默认微信支付
    /**
     * Lists handed to the voucher dialog; after a successful load initData replaces both with the
     * server lists, or with empty lists when the server sends none.
     */
    private ArrayList<DiscountDataBean> discoutnValidList = new ArrayList<>(); //可用
    private ArrayList<DiscountDataBean> discoutnInvalidList = new ArrayList<>();//不可用
    private String spellInfo = "<p>*元素的内容会显示在浏览器中。</p>\n" +
            "<p>*元素的内容会显示在浏览器的标题栏中。</p>\n" +
            "<p>*元素的内容会显示在浏览器中1。</p>\n" +
            "<p>*元素的内容会显示在浏览器的标题栏中1。</p>";

    /**
     * Group post id from the intent; sent with every request and forwarded to the success screen.
     */
    private int p_id = 0;

    private int tuan_type = 0;//支付成功需要
    /**
     * Set from the order response in saveTrade, so it is null until an order has been created;
     * read by the success screen extras and the order-detail URL.
     */
    private String order_id;
    /**
     * Goods total minus the chosen voucher, floored at zero; recomputed in initData and on each
     * voucher pick.
     */
    private float totalMoney; //总的钱 = 总价 - 优惠券
    /**
     * Goods total from the info response; every voucher deduction starts from it, and a voucher
     * cancel shows it directly.
     */
    float store_goods_total; //总额
    //要使用的优惠券
    private int voucher_id;

    /**
     * Extra string from the intent, passed unchanged to the info, repricing and order requests.
     */
    private String ext;
    //选用钻石
    private int is_diamonds;
    /**
     * Set from the info response and read by saveTrade; until the response arrives it keeps its
     * default 0, so no address is demanded.
     */
    private int is_need_address; // 0 不需要 1需要

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("buyactivity", "onCreate....");
        // Needed for onPayResult to receive WeChat results; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(BuyActivity.this);
        if (savedInstanceState != null) {
            LogUtils.d("buyactivity", "onCreate have status....");
        }
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        //先拿到微信支付的配置
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Intent intent = getIntent();
        GoodsBuyEntity goodsBuyEntity = intent.getParcelableExtra(EXTRA_GOODS_INFO_BEAN);
        // Without this extra no ids are copied and no request is made, so every row keeps its
        // layout default.
        if (goodsBuyEntity != null) {
            goods_id = goodsBuyEntity.getGoods_id();
            goods_num = goodsBuyEntity.getGoods_num();
            p_id = goodsBuyEntity.getP_id();
            spec_id = goodsBuyEntity.getSpec_id();
            type = goodsBuyEntity.getType();
            h_id = goodsBuyEntity.getH_id();

            goods_id2 = goodsBuyEntity.getGoods_id2();
            spec_id2 = goodsBuyEntity.getSpec_id2();
            goods_num2 = goodsBuyEntity.getGoods_num2();
            ext = goodsBuyEntity.getExt();
            //初始化数据
            initData(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, ext);
        }
        // Every change of the checked state sends a repricing request with the parameters held at
        // that moment.
        switchQStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.switch_qstar) {
                    //监测到被选中，重新调用接口，并且将 is_diamonds 带上
                    reConfirmPrice(); //状态改变了再次调用算一遍
                    is_diamonds = isChecked ? 0 : 1;
                }
            }
        });
    }

    //重试算价格
    private void reConfirmPrice() {
        Log.w(TAG, "reConfirmPrice: " +is_diamonds);
        // Only the amount text is updated from the reply; voucher_id, totalMoney and the voucher
        // row are left as they were.
        ShoppingCartSubscribe.pintuanReconfirm(type, p_id, goods_id, goods_num, spec_id, address_id, is_diamonds, goods_id2,
                spec_id2, goods_num2, h_id, ext,
                new OnSuccessAndFaultSub<ApiResponseEntity<ReConfirmEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<ReConfirmEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<ReConfirmEntity> entity) {
                        // A null payload leaves the previous amount on screen, and a failure is
                        // only logged, so the old amount stays visible.
                        ReConfirmEntity datas = entity.getDatas();
                        if (datas != null) {
                            String pay_amount = datas.getPay_amount();
                            tvPayMoney.setText("¥" + pay_amount);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Log.e("reConfirmPrice",errorMsg);
                    }
                }
                )
        );
    }

    /**
     * 0 hides a section and any other value shows it; e.g. is_need_address 1 with is_need_offer 0
     * shows contact and address but hides the voucher row.
     */
    private void initView(int is_need_address, int is_need_offer) {
        if (is_need_address == 0) {
            llContactInfoContainer.setVisibility(View.GONE);
            llAddressContainer.setVisibility(View.GONE);
        } else {
            llContactInfoContainer.setVisibility(View.VISIBLE);
            llAddressContainer.setVisibility(View.VISIBLE);
        }
        if (is_need_offer == 0) {
            lbvDiscount.setVisibility(View.GONE);
        } else {
            lbvDiscount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the summary once and fills every row from it. Any exception inside the callback, such
     * as a null switchs object or goods price, is caught and makes the pay button unclickable.
     */
    private void initData(int type, int goods_id, int spec_id, int goods_num, int goods_id2, int spec_id2, int goods_num2, int p_id, int h_id, String ext) {
        new BuyinfoInteractor(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, ext, new Interactor.Callback<ApiResponseEntity<BuyInfoEntity>>() {
            // Price of the voucher picked by default; it stays 0 when no voucher is usable, so
            // totalMoney then equals the goods total.
            private float voucher_price;

            @Override
            public void onComplete(ApiResponseEntity<BuyInfoEntity> entity) {
                try {
                    // Any code other than 200 only shows the server message and leaves the rows
                    // unfilled.
                    if (entity.getCode() == 200) {
                        //成功
                        BuyInfoEntity datas = entity.getDatas();
                        if (datas == null)
                            return;
                        //--判断是否支持钻石--
                        int enable = 0;
                        String msg = "";
                        // The diamonds switch takes precedence, and the star switch is read only
                        // when diamonds is absent; with neither the row is hidden. If switchs is
                        // null, the exception lands in the catch below.
                        if (datas.getSwitchs().getDiamonds() != null) {
                            // is_diamonds takes the server state here, so the next repricing
                            // request starts from this value.
                            enable = datas.getSwitchs().getDiamonds().getEnable();
                            is_diamonds = datas.getSwitchs().getDiamonds().getState(); //0关闭 1开启
                            msg = datas.getSwitchs().getDiamonds().getMsg();
                        } else if (datas.getSwitchs().getStar() != null) {
                            enable = datas.getSwitchs().getStar().getEnable();
                            is_diamonds = datas.getSwitchs().getStar().getState(); //0关闭 1开启
                            msg = datas.getSwitchs().getStar().getMsg();
                        }
                        tvQstarInfo.setText(msg);
                        // With enable 0 the row is hidden, but the switch still gets its checked
                        // state below and saveTrade still reads it.
                        if (enable == 0) {
                            //不可用
                            llQstarContainer.setVisibility(View.GONE);
                        } else {
                            llQstarContainer.setVisibility(View.VISIBLE);
                            // State 0 leaves the switch disabled and unchecked, so the user cannot
                            // turn it on; any other state leaves it clickable, checked only for 1.
                            if (is_diamonds == 0) {
                                switchQStar.setEnabled(false); //不可点击
                            } else {
                                switchQStar.setEnabled(true); //可点击
                            }
                        }
                        switchQStar.setChecked(is_diamonds == 1 ? true : false); //0关闭 1开启
                        //---------------------------

                        is_need_address = datas.getIs_need_address();
                        int is_need_offer = datas.getIs_need_offer();
                        //对界面的显示进行区分
                        initView(is_need_address, is_need_offer);
                        //处理总额
                        store_goods_total = datas.getStore_goods_total();
                        //拿到 地址
                        AddressEntity address_info = datas.getAddress_info();
                        // Only an address with a positive id is shown and selected; otherwise
                        // address_id keeps its current value and the prompt text is shown.
                        if (address_info != null && address_info.getAddress_id() > 0) {
                            tvPhone.setText(String.valueOf(address_info.getMob_phone()));
                            tvName.setText(address_info.getTrue_name());
                            tvAddress.setText(address_info.getArea_info() + address_info.getAddress());
                            address_id = address_info.getAddress_id(); //默认选中的id 直接拿过来
                        } else {
                            tvAddress.setText("请填写收货地址");
                        }
                        //处理商品
                        CartGoodsEntity cartGoodsEntity = datas.getGoods_info();
                        // A null goods block leaves the goods rows as they were; a null price or
                        // count inside it throws and ends in the catch.
                        if (cartGoodsEntity != null) {
                            tvGoodsTitle.setText(cartGoodsEntity.getGoods_name());
                            tvSpec.setText(cartGoodsEntity.getGoods_spec());
                            tvGoodsPrice.setText("¥" + cartGoodsEntity.getGoods_price().toString());
                            tvCount.setText("x" + cartGoodsEntity.getGoods_num().toString());
                            ImageLoader.load(cartGoodsEntity.getGoods_image_url(), ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);
                            //拼团信息
                            List<String> infos = cartGoodsEntity.getInfo();
                            StringBuilder builder = new StringBuilder();
                            // Each info line becomes "* text" on its own line, e.g. [a, b] gives
                            // "* a\n* b\n"; with no lines the view keeps its previous text.
                            if (infos != null && infos.size() > 0) {
                                for (int i = 0; i < infos.size(); i++) {
                                    String value = infos.get(i);
                                    builder.append("* ").append(value).append("\n");
                                }
                                String result = builder.toString();
                                tvSpellInfo.setText(result);
                            }
                        }
                        discoutnValidList.clear();
                        discoutnInvalidList.clear();
                        //处理优惠券
                        discoutnValidList = datas.getVoucher_list_usable();
                        discoutnInvalidList = datas.getVoucher_list_unusable();
                        // Null lists become empty ones, so the dialog and onCancel's size check
                        // always get a list.
                        if (discoutnValidList == null) {
                            discoutnValidList = new ArrayList<>();
                        }
                        if (discoutnInvalidList == null) {
                            discoutnInvalidList = new ArrayList<>();
                        }
                        // The first usable voucher is preselected: it is marked selected, named on
                        // the row, and its id is stored for the order request.
                        if (discoutnValidList.size() > 0) {
                            //有可用的优惠券 默认选用第一个 展示在右边
                            DiscountDataBean discountDataBean = discoutnValidList.get(0);
                            voucher_price = discountDataBean.getVoucher_price();
                            discountDataBean.setSelect(true);
                            lbvDiscount.setRightText(discountDataBean.getVoucher_custom_desc());
                            voucher_id = discountDataBean.getVoucher_id();
                        } else {
                            //没有可用优惠券
                            lbvDiscount.setRightText("无可用优惠券");
                        }
                        //算出总价
                        BigDecimal store_goods_total_bd = new BigDecimal(Float.toString(store_goods_total)); //商品总款
                        // Going through Float.toString keeps the subtraction decimal, e.g. 99.9
                        // minus 10.0 gives exactly 89.9 instead of the long binary expansion of
                        // 99.9f.
                        BigDecimal voucherBD = new BigDecimal(Float.toString(voucher_price));
                        totalMoney = store_goods_total_bd.subtract(voucherBD).floatValue();
                        // A voucher larger than the total floors the amount at 0, e.g. a total of
                        // 5 with a voucher of 10 gives 0.
                        if (totalMoney < 0)
                            totalMoney = 0;
                        // The shown amount is the server's pay_amount, not totalMoney; totalMoney
                        // reaches the screen only after a later voucher pick.
                        String pay_amount = datas.getPay_amount();
                        tvPayMoney.setText("¥" + pay_amount);
                    } else {
                        ToastUtils.show(entity.getResultMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvPayImmediately.setClickable(false);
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
        if (atPayStatus) {
            // Cleared before the dialog so it appears at most once for each payment attempt.
            atPayStatus = false;
            //用户已到达支付界面，但是未执行支付行为，直接点击返回的
            DialogHelper.showMessageDialog(BuyActivity.this, "支付未完成，请到订单详情页面进行支付", false, new DialogHelper.IOnDialogCancelConfirmListener() {
                @Override
                public void onCancel() {
                    // Cancel only closes checkout, while confirm goes through toPayFailed to the
                    // order detail page.
                    finish();
                }

                @Override
                public void onConfirm() {
                    toPayFailed();
                }
            });
        }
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
     * Starts checkout without the goods extra, in which case initial loads nothing.
     */
    public static void toBuyActivity(Context ctx) {

        Intent intent = new Intent(ctx, BuyActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到购买界面
     *
     * @param ctx
     * @param goodsBuyEntity 此时商品所有信息
     */
    public static void toBuyActivity(Context ctx, GoodsBuyEntity goodsBuyEntity) {
        // The entity travels as a Parcelable extra and is read back in initial under the same key.
        Intent intent = new Intent(ctx, BuyActivity.class);
        intent.putExtra(EXTRA_GOODS_INFO_BEAN, goodsBuyEntity);
        ctx.startActivity(intent);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_buy;
    }

    @Override
    protected String getTitleResource() {
        return null;
    }

    /**
     * The checkbox and the row of the same channel share a case, so either of them selects that
     * channel.
     */
    @OnClick({R.id.chk_wechat_pay, R.id.chk_ali_pay, R.id.rl_wechat_pay, R.id.rl_ali_pay, R.id.ll_address_container, R.id.tv_pay_immediately, R.id.lbv_discount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chk_wechat_pay:
            case R.id.rl_wechat_pay:
                setPaymentType("wxpay");
                break;
            case R.id.rl_ali_pay:
            case R.id.chk_ali_pay:
                setPaymentType("alipay");
                break;
            case R.id.ll_address_container:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("select_address", true);
                // The picker gets the current id, 0 when none is selected, and reports back
                // through onActivityResult under REQUEST_ADDRESS.
                intent.putExtra("current_select_address", address_id);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.lbv_discount:
                //优惠券的选择
                DiscountSelectDialogFragment discountSelectDialogFragment = DiscountSelectDialogFragment.newInstance(discoutnValidList, discoutnInvalidList);
                discountSelectDialogFragment.show(getSupportFragmentManager(), "selectDiscount");
                // The dialog reports either a picked voucher or a cancel; both update voucher_id,
                // which saveTrade sends with the order.
                discountSelectDialogFragment.setOnItemSelctListener(new DiscountSelectDialogFragment.OnItemSelctListener() {
                    @Override
                    public void onItemSelect(DiscountDataBean bean) {
                        LogUtils.d("onItemSelect");
                        voucher_id = bean.getVoucher_id();
                        lbvDiscount.setRightText(bean.getVoucher_custom_desc());
                        float voucher_price = bean.getVoucher_price();
                        BigDecimal store_goods_total_bd = new BigDecimal(Float.toString(store_goods_total)); //商品总款
                        BigDecimal voucherBD = new BigDecimal(Float.toString(voucher_price));
                        // Recomputed locally from store_goods_total, not from the server, e.g. 100
                        // with a 30 voucher shows "¥70.0" via String.valueOf on the float.
                        totalMoney = store_goods_total_bd.subtract(voucherBD).floatValue();
                        if (totalMoney < 0)
                            totalMoney = 0;
                        tvPayMoney.setText("¥" + String.valueOf(totalMoney)); //计算出应付金额的显示
                    }

                    @Override
                    public void onCancel() {
                        // Cancel sends no voucher with the order and shows the plain goods total;
                        // the row text tells "none chosen" apart from "none usable".
                        voucher_id = 0;

                        if (discoutnValidList.size() > 0) {
                            lbvDiscount.setRightText("不使用优惠券");
                        } else {
                            lbvDiscount.setRightText("无可用优惠券");
                        }
                        //恢复到总额
                        tvPayMoney.setText("¥" + String.valueOf(store_goods_total));

                    }
                });
                break;
            case R.id.tv_pay_immediately:
                //结算
                saveTrade();
                break;

            default:
                break;

        }
    }

    /**
     * 商品数量的增加与减少 n+1 n-1 最小值为1
     */
    private void setGoodsNum(boolean isIncrease) {
        // Reads the count as a plain integer, so the text must hold digits only; decrementing from
        // 1 gives 0, which is clamped back to 1, and there is no upper limit.
        int curGoodsNum = 1;
        if (tvCount.getText() == null) {
            tvCount.setText("1");
            return;
        }
        String countStr = tvCount.getText().toString();
        int count = Integer.valueOf(countStr);
        if (isIncrease) {
            curGoodsNum = ++count;
        } else {
            curGoodsNum = --count;
            if (curGoodsNum <= 0) {
                curGoodsNum = 1;
            }
        }
        tvCount.setText(String.valueOf(curGoodsNum));
    }

    /**
     * 设置选择的支付方式
     */
    private void setPaymentType(String paymentName) {
        // A name other than the two known ones changes nothing, so the previous channel and
        // highlight stay.
        if (paymentName.equals("alipay")) {
            pay_name = "alipay";
            rlAliPay.setBackgroundResource(R.drawable.shape_btn_pay_channel_sel);
            rlWechatPay.setBackgroundResource(R.drawable.shape_btn_pay_channel);
        } else if (paymentName.equals("wxpay")) {
            pay_name = "wxpay";
            rlAliPay.setBackgroundResource(R.drawable.shape_btn_pay_channel);
            rlWechatPay.setBackgroundResource(R.drawable.shape_btn_pay_channel_sel);
        }
    }

    /**
     * 付款操作
     */
    private void saveTrade() {
        // An address is required only when the info response asked for one; with is_need_address 0
        // the order goes out with address_id 0.
        if (is_need_address == 1 && address_id == 0) {
            ToastUtils.show("收货地址不能为空");
            return;
        }
        // Stays unclickable while the order request is running; only a non-200 reply below makes
        // it clickable again.
        tvPayImmediately.setClickable(false);
        //是否使用钻石
        int use_diamonds = 0;
        int diamond_yes = 0;
        // Both flags follow the switch's checked state alone, not the is_diamonds field, so a
        // hidden row still sends its switch state.
        if (switchQStar.isChecked()) {
            use_diamonds = 1;
            diamond_yes = 1;
        } else {
            use_diamonds = 0;
            diamond_yes = 0;
        }
        new BuyInteractor(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2, p_id, h_id, address_id,
                pay_name, voucher_id, ext, use_diamonds, diamond_yes, new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<BuyEntity> entity) {
                if (entity.getCode() == 200) {
                    //成功
                    BuyEntity datas = entity.getDatas();
                    if (datas == null)
                        return;
                    int is_pay = datas.getIs_pay();
                    datas.getPay_sn();
                    // tuan_type and order_id are stored before branching because every later
                    // success or failure path reads them from these fields.
                    tuan_type = datas.getTuan_type();
                    order_id = datas.getOrder_id(); //保存orderId
                    // With is_pay 0 there is nothing to charge, so the success screen opens
                    // without calling either SDK.
                    if (is_pay == 0) {
                        toFree();
                        return;
                    }
                    // The WeChat data is used when pay_name is "wxpay"; any other value takes the
                    // Alipay path with the Alipay order string.
                    if (pay_name == "wxpay") {
                        //微信
                        BuyEntity.WXPayInfo wx_pay_data = datas.getWx_pay_data();
                        toWechatPay(wx_pay_data);

                    } else {
                        //支付宝
                        String pay_data = datas.getAli_pay_data();
                        toAliPay(pay_data);
                    }
                } else {
                    // Only this path makes the button clickable again, so the user can retry after
                    // a rejected order.
                    tvPayImmediately.setClickable(true);
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        }).execute();
    }

    //无需支付时 直接跳转支付成功
    private void toFree() {
        // Uses p_id from the intent together with the tuan_type and order_id that saveTrade has
        // just stored.
        toPaySuccess(p_id, tuan_type, order_id);
    }

    //--------------------------支付宝------------------------------------------
    private static final int SDK_PAY_FLAG = 102;
    /**
     * Created as a field of the activity on the main thread, so handleMessage runs on the UI
     * thread; msg.obj carries the result map from the Alipay SDK.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // Only status "9000" counts as success; every other status, or a missing one,
                    // goes to toPayFailed.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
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

    /**
     * 支付
     *
     * @param pay_data 后台返回的用于支付的内容
     */
    private void toAliPay(String pay_data) {
        final String orderInfo = pay_data;
        // payV2 is a blocking call, so it runs on a new thread and posts its result to mHandler
        // tagged with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result map is passed as is; handleMessage casts it back and wraps it in
                // PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //--------------------------------------------------------------------------

    //用户已到达支付界面，但是未执行支付行为，直接点击返回的
    private boolean atPayStatus = false;

    private void toWechatPay(BuyEntity.WXPayInfo wx_pay_data) {
        // Returns quietly when the data is missing, and with a toast when WeChat is not installed;
        // in both cases the pay button stays unclickable from saveTrade.
        if (wx_pay_data == null)
            return;
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        // Set before sendReq so onRestart can tell that the user came back from WeChat before
        // onPayResult cleared it.
        atPayStatus = true;
        //开始支付
        PayReq req = new PayReq();
        // Each field is copied verbatim from the server's payment data into the SDK request.
        req.appId = wx_pay_data.getAppid();
        req.partnerId = wx_pay_data.getPartnerid();
        req.prepayId = wx_pay_data.getPrepayid();
        req.packageValue = wx_pay_data.getPackagevalue();
        req.nonceStr = wx_pay_data.getNoncestr();
        req.timeStamp = wx_pay_data.getTimestamp();
        req.sign = wx_pay_data.getSign();
        //调起支付
        wxApi.sendReq(req);
    }

    /**
     * 跳转到支付成功的界面
     *
     * @param p_id
     */
    private void toPaySuccess(final int p_id, final int tuan_type, final String order_id) {
        // Shows a loading state and, after Constants.PAY_SUCCESS_WAIT_TIME, opens the result
        // screen and finishes this activity; the parameters shadow the fields with the same names.
        showLoading();
        //跳转支付成功的界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong("支付成功");
                hiddenLoading();
                Intent intent = null;
                // Only type 3 opens PaySuccessActivity2; every other type opens
                // HomeLeaguePaySuccessActivity.
                if (type == 3) {
                    intent = new Intent(BuyActivity.this, PaySuccessActivity2.class);
                } else {
                    intent = new Intent(BuyActivity.this, HomeLeaguePaySuccessActivity.class);
                }
                intent.putExtra("p_id", p_id);    //拼团帖id
                intent.putExtra("tuan_type", tuan_type);    //拼团类型
                intent.putExtra("extra_order_id", order_id);    //订单id
                startActivity(intent);
                finish();
            }
        }, Constants.PAY_SUCCESS_WAIT_TIME);
    }

    //微信支付完成后刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent event) {
        // Cleared so that a later onRestart does not show the unfinished-payment dialog for this
        // attempt.
        atPayStatus = false;
        // Any non-zero code is handled as a failure and leads to the order detail page.
        if (event.getErrCode() == 0) { //状态码 0成功
            toPaySuccess(p_id, tuan_type, order_id);
        } else {
            toPayFailed();
        }
    }

    /**
     * 支付失败，转到订单详情界面
     */
    private void toPayFailed() {
        // Waits 500 ms, then opens the order detail web page and finishes checkout.
        showLoading();
        //跳转订单详情界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong("支付失败");
                hiddenLoading();
                // SPUtils.get gets HttpConst's web host as its default value, together with the
                // stored config key.
                String web_host = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
                // No slash is added, so the host must end with one, e.g. "h/" and order 12 give
                // "h/orderDetail.html?group_id=12".
                String url = web_host + "orderDetail.html?group_id=" + order_id;
                JumpUtils.toCommonWebViewActivity(BuyActivity.this, url, true, getString(R.string.order_detail));
                finish();
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK, including leaving the picker with back, clears the
        // shown address and address_id, so saveTrade then refuses when an address is required.
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without data or without the extra keeps the address that was
                // selected before.
                if (data != null) {
                    AddressListItemBean addressListItemBean = data.getParcelableExtra(EXTRA_ADDRESS_BEAN);
                    if (addressListItemBean != null) {
                        address_id = addressListItemBean.getAddressId();
                        tvName.setText(addressListItemBean.getContactName());
                        tvPhone.setText(addressListItemBean.getContactPhone());
                        tvAddress.setText(addressListItemBean.getAreaInfo() + addressListItemBean.getDetailAddress());
                    }
                }
            } else {
                //清空所有选择的地址
                tvName.setText("");
                tvPhone.setText("");
                tvAddress.setText("请填写收货地址");
                address_id = 0;
            }
        }
        // Called for every request code, so results meant for the base class or for fragments
        // still reach them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate and stops WxPayEvent delivery to the destroyed
        // activity.
        EventBus.getDefault().unregister(BuyActivity.this);
    }
}
