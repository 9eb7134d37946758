/*
 * A checkout confirmation screen that loads a price quote, lets the user adjust it, and submits
 * the order. With no GoodsBuyEntity extra it quotes the shopping cart through cartConfirm; with
 * one it quotes a single goods spec through singleConfirm. setData renders the quote once, and
 * each switch toggle or voucher change calls reConfirmPrice, which sends the current selection
 * fields and refreshes only the amounts. saveTrade submits using the same fields, with tradeType
 * choosing the submitTrade overload. The address comes back through onActivityResult, and the
 * EventBus registration in onCreate, paired with the unregistration in onDestroy, lets a
 * FinishPayAboutActivityEnent close the screen.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.FinishPayAboutActivityEnent;
import com.valmeren.zyqp.module.buy.entity.ConfirmBuyEntity;
import com.valmeren.zyqp.module.buy.entity.CreateTradeResultEntity;
import com.valmeren.zyqp.module.buy.entity.ReConfirmEntity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.module.mine.fragment.DiscountSelectDialogFragment;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartItemEntity;
import com.valmeren.zyqp.module.shoppingcart.netsubscribe.ShoppingCartSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.LabelBarView2;
import com.valmeren.zyqp.widget.RoundImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the current selection in plain fields (address_id, voucher_id, the two switch states and
 * the goods ids); both the re-quote and submit requests read these fields when they are sent.
 */
public class ConfirmTradeActivity extends BaseActivity {
    /**
     * Values for the VIEW_TYPE extra; TYPE_VOUCHER hides the address, discount, freight and coupon
     * rows in onCreate, and viewType is also passed on to the pay channel screen.
     */
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_VOUCHER = 1;
    public static final String VIEW_TYPE = "viewType";

    /**
     * Key under which onActivityResult reads the chosen AddressListItemBean from the Intent
     * returned by the address manager.
     */
    public static final String EXTRA_ADDRESS_BEAN = "extra_address_bean";

    /**
     * Request code that onActivityResult matches before it reads an address result.
     */
    private static final int REQUEST_ADDRESS = 101;

    /**
     * The three-argument launcher writes the GoodsBuyEntity under this key and initData reads it;
     * when it is absent, initData takes the cart flow.
     */
    private static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.iv_address_more)
    ImageView ivAddressMore;
    @BindView(R.id.lbv2_discount)
    LabelBarView2 lbv2Discount;
    /**
     * Despite its name, this view shows amount_array entry 2, the coupon amount, in both setData
     * and reConfirmPrice.
     */
    @BindView(R.id.tv_discount_coupon)
    TextView tvExpressMoney; //优惠券金额
    @BindView(R.id.tv_boring_money_deduction)
    TextView tvBoringMoneyDeduction; // 无聊币抵扣金额
    @BindView(R.id.tv_balance_deduction)
    TextView tvBalanceDeduction;// 抵扣金额
    @BindView(R.id.tv_total_sales)
    TextView tvTotalMoney; // 合计
    @BindView(R.id.tv_freight_money)
    TextView tvFreightMoney;// 运费
    @BindView(R.id.tv_diamonds_info)
    TextView tvDiamondsInfo;// 钻石
    @BindView(R.id.tv_qb_deduction)
    TextView tvQbDeduction;// 无聊币抵扣
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;// 支付金额
    @BindView(R.id.tv_pay_immediately)
    TextView tvPayImmediately; //立即支付

    @BindView(R.id.cl_address_container)
    ConstraintLayout clAddressContainer;
    @BindView(R.id.cl_single_container)
    LinearLayout clSingleContainer;
    @BindView(R.id.cl_multi_container)
    ConstraintLayout clMultiContainer;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.riv_1)
    RoundImageView riv1;
    @BindView(R.id.riv_2)
    RoundImageView riv2;
    @BindView(R.id.riv_3)
    RoundImageView riv3;
    @BindView(R.id.rl_dot_container)
    RelativeLayout rlDotContainer;


    @BindView(R.id.ll_qstar_container)
    LinearLayout llQstarContainer;

    @BindView(R.id.ll_diamonds_container)
    LinearLayout llDiamondsContainer;

    @BindView(R.id.switch_diamonds)
    Switch switchDiamonds;
    @BindView(R.id.switch_qb)
    Switch switchQb;

    @BindView(R.id.ll_server_info)
    LinearLayout llServerInfo;

    @BindView(R.id.ll_discount_container)
    LinearLayout llDiscountContainer;
    @BindView(R.id.textView27)
    TextView tv27;
    @BindView(R.id.textView28)
    TextView tv28;

    /**
     * Read once from the intent in onCreate and passed unchanged to the pay channel screen after
     * submission.
     */
    private int viewType = 0;
    /**
     * The enable flags only show or hide the rows; the state flags are sent to the server as 1 or
     * 0 by reConfirmPrice and saveTrade.
     */
    private int diamondsEnable;//钻石是否可用
    private int starEnable;//无聊币是否可用
    /**
     * Set from the quote in setData, then changed by onCheckedChangeListener when the user toggles
     * a switch.
     */
    private int diamondsState;//钻石按钮状态
    private int starState;//无聊币按钮状态

    /**
     * 0 means no address chosen; set from the quote only when its id is above 0, replaced by an
     * address-manager result, and reset to 0 on a non-OK result.
     */
    private int address_id;

    /**
     * Both lists are replaced by the server lists in setData and handed to
     * DiscountSelectDialogFragment when the discount bar is tapped.
     */
    private ArrayList<DiscountDataBean> discoutnValidList = new ArrayList<>(); //有效折扣卷列表
    private ArrayList<DiscountDataBean> discoutnInvalidList = new ArrayList<>(); //无效折扣卷列表

    /**
     * Store groups, each holding a list of items; filled in setData and passed whole to the goods
     * list screen.
     */
    private ArrayList<ShoppingCartEntity.ValidDataBean> buyGoodsList = new ArrayList<>();

    /**
     * 0 means no voucher; setData preselects the first usable one, and the dialog callbacks change
     * it or reset it to 0.
     */
    private int voucher_id;//优惠券id

    /**
     * 1 for the cart flow, 0 for a single goods purchase; initData sets it, reConfirmPrice sends
     * it, and saveTrade uses it to pick the submitTrade overload.
     */
    private int tradeType = 1; //购物车购买

    private String goods_amount, freight_amount;

    /**
     * Set only in the single-goods flow; in the cart flow they keep their default 0 but are still
     * sent by reConfirmPrice.
     */
    private int goods_id, spec_id, goods_num;

    /**
     * Shared by both switches and told apart by view id; each toggle stores 1 or 0 and re-quotes.
     * setData attaches it only after its own setChecked call, so the initial check does not fire a
     * request.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (compoundButton.getId() == R.id.switch_diamonds) {
                diamondsState = b?1:0;
                reConfirmPrice();
            }
            if (compoundButton.getId() == R.id.switch_qb) {
                starState = b?1:0;
                reConfirmPrice();
            }
        }
    };

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_confirm_trade;
    }

    @Override
    protected String getTitleResource() {
        return "确认订单";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any FinishPayAboutActivityEnent is posted, or
        // onFinishActivity never runs; onDestroy removes it.
        EventBus.getDefault().register(this);

        // Defaults to TYPE_GOODS, which is what the cart launcher gets because it sets no extras.
        viewType = getIntent().getIntExtra(VIEW_TYPE, TYPE_GOODS);
        // Only the visibility changes; setData still writes freight and coupon amounts into the
        // hidden views.
        if (viewType == TYPE_VOUCHER) {//代金券交易
            clAddressContainer.setVisibility(View.GONE);
            llDiscountContainer.setVisibility(View.GONE);

            tv27.setVisibility(View.GONE);
            tv28.setVisibility(View.GONE);
            tvFreightMoney.setVisibility(View.GONE);
            tvExpressMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Starts the initial quote request; everything else on the screen is filled from its
        // response.
        initData();
    }


    /**
     * 重新确认金额
     * */
    private void reConfirmPrice() {
        // Sends every current selection field and, on success, rewrites the five amounts, the pay
        // amount and possibly the diamond hint. Goods, address, vouchers and the switch states
        // themselves are not re-read from the response, and no loading indicator is shown.
        ShoppingCartSubscribe.reconfirm(tradeType, starState,goods_id, spec_id,  goods_num,address_id,voucher_id, diamondsState, new OnSuccessAndFaultSub<ApiResponseEntity<ReConfirmEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<ReConfirmEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ReConfirmEntity> result) {
                Log.w("onSuccess", new Gson().toJson(result));
                ReConfirmEntity data = result.getDatas();
                if (data != null) {
                    // amount_array is positional: 0 total, 1 freight, 2 coupon, 3 boring-coin
                    // deduction, 4 balance deduction; a list with fewer than five entries makes
                    // get throw.
                    tvTotalMoney.setText(data.getAmount_array().get(0).getValue());
                    tvFreightMoney.setText(data.getAmount_array().get(1).getValue());
                    tvExpressMoney.setText(data.getAmount_array().get(2).getValue());
                    tvBoringMoneyDeduction.setText(data.getAmount_array().get(3).getValue());
                    tvBalanceDeduction.setText(data.getAmount_array().get(4).getValue());
                    tvPayMoney.setText("¥"+data.getPay_amount());
                    // Unlike setData, which always overwrites the hint, a null or empty message
                    // here leaves the previous hint text on screen.
                    String message = data.getSwitchs().getDiamonds().getMsg();
                    if (message != null && !message.equals("")) {//只有message不为空且有内容时才进行钻石提示语显示
                        tvDiamondsInfo.setText(message);
                    }

                }
            }

            @Override
            public void onFault(String errorMsg) {
                Log.e("reConfirmPrice", errorMsg);
                // A failed re-quote only shows a toast; the amounts from the last successful quote
                // stay on screen while the switch or voucher already holds the new choice.
                ToastUtils.show(errorMsg);
            }
        }));

    }


    private void initData() {
        // Whether this parcel is present decides the flow: null means the cart launcher was used.
        GoodsBuyEntity goodsBuyEntity = getIntent().getParcelableExtra(EXTRA_DATA);
        if (goodsBuyEntity == null) {//从购物车过来
            tradeType = 1;
            // showLoading is paired with hiddenLoading in both callbacks, so the indicator clears
            // on success and on failure.
            showLoading();
            ShoppingCartSubscribe.cartConfirm(new OnSuccessAndFaultSub<ApiResponseEntity<ConfirmBuyEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<ConfirmBuyEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<ConfirmBuyEntity> result) {
                    hiddenLoading();
                    ConfirmBuyEntity data = result.getDatas();
                    setData(data);
                }

                @Override
                public void onFault(String errorMsg) {
                    hiddenLoading();
                    ToastUtils.show(errorMsg);
                }
            }));
        } else {//详情过来的
            showLoading();
            tradeType = 0;
            // Kept in fields because reConfirmPrice and the single-goods submitTrade overload need
            // them later.
            goods_id = goodsBuyEntity.getGoods_id();
            spec_id = goodsBuyEntity.getSpec_id();
            goods_num = goodsBuyEntity.getGoods_num();

            ShoppingCartSubscribe.singleConfirm( goods_id, spec_id, goods_num, new OnSuccessAndFaultSub<ApiResponseEntity<ConfirmBuyEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<ConfirmBuyEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<ConfirmBuyEntity> result) {
                    hiddenLoading();
                    ConfirmBuyEntity data = result.getDatas();
                    setData(data);
                }

                @Override
                public void onFault(String errorMsg) {
                    hiddenLoading();
                    ToastUtils.show(errorMsg);
                }
            }));
        }

    }

    /**
     * Renders a full quote in this order: amounts, switches, address, pay amount, vouchers, goods.
     * It expects non-null data with switchs and amount_array present, since both are dereferenced
     * without checks.
     */
    private void setData(ConfirmBuyEntity data) {
        //-----------------------------------------------------------
        //0.先更新总金额相关信息
        tvTotalMoney.setText(data.getAmount_array().get(0).getValue());
        tvFreightMoney.setText(data.getAmount_array().get(1).getValue());
        tvExpressMoney.setText(data.getAmount_array().get(2).getValue());
        tvBoringMoneyDeduction.setText(data.getAmount_array().get(3).getValue());
        tvBalanceDeduction.setText(data.getAmount_array().get(4).getValue());

        //-----------------------------------------------------------
        //1.获取钻石和无聊币的开关状态
        diamondsState = data.getSwitchs().getDiamonds().getState();
        starState = data.getSwitchs().getStar().getState();
        diamondsEnable=data.getSwitchs().getDiamonds().getEnable();
        starEnable=data.getSwitchs().getStar().getEnable();

        String message = data.getSwitchs().getDiamonds().getMsg();
        Log.e("diamonds_msg","setData: "+message);
        tvDiamondsInfo.setText(message);
        tvQbDeduction.setText(data.getSwitchs().getStar().getMsg());

        //钻石
        if (diamondsEnable == 0) {//不可用
            llQstarContainer.setVisibility(View.GONE);
        } else {//可用
            llQstarContainer.setVisibility(View.VISIBLE);
        }
        if (starEnable == 0) {//无聊币不可用
            llDiamondsContainer.setVisibility(View.GONE);
        } else {//无聊币可用
            llDiamondsContainer.setVisibility(View.VISIBLE);
        }

        // The listener is detached while setChecked(true) runs so that rendering does not trigger
        // reConfirmPrice. When the state is 0 the switch is disabled and no listener is attached,
        // so the user cannot toggle it.
        if (diamondsState != 0) {//可用
            switchDiamonds.setOnCheckedChangeListener(null);
            switchDiamonds.setChecked(true);
            switchDiamonds.setEnabled(true);
            switchDiamonds.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {//不可用
            switchDiamonds.setEnabled(false);
        }

        if (starState != 0) {//可用
            switchQb.setOnCheckedChangeListener(null);
            switchQb.setChecked(true);
            switchQb.setEnabled(true);
            switchQb.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {//不可用
            switchQb.setEnabled(false);
        }

        //-----------------------------------------------------------
        //2.改变地址信息
        AddressEntity addressInfo = data.getAddress_info();
        // Only an id above 0 counts as a real address; otherwise a placeholder prompt is shown and
        // address_id keeps its current value, 0 on first load.
        if (addressInfo != null && addressInfo.getAddress_id() > 0) {
            tvPhone.setText(String.valueOf(addressInfo.getMob_phone()));
            tvName.setText(addressInfo.getTrue_name());
            tvAddress.setText(addressInfo.getArea_info() + addressInfo.getAddress());

            address_id = addressInfo.getAddress_id();

        } else {
            tvAddress.setText("请填写收货地址");
        }
        //----------------------------------------------------------
        String pay_amount = data.getPay_amount();
        goods_amount = data.getGoods_amount();
        freight_amount = data.getFreight_amount();
        tvPayMoney.setText("¥" + pay_amount);
        // The old lists are emptied and then replaced by the server's list objects, so the dialog
        // always receives the latest references.
        discoutnValidList.clear();
        discoutnInvalidList.clear();

        //-------------------------------------------------------------
        //------------------设置优惠券---------------------------------
        discoutnValidList = data.getVoucher_list_usable();
        discoutnInvalidList = data.getVoucher_list_unusable();

        // The first usable voucher is preselected and marked selected so the dialog shows it
        // checked. For usable vouchers [id 7, id 9], voucher_id becomes 7 and the bar shows
        // voucher 7's description; no re-quote is made here.
        if (discoutnValidList.size() > 0) {
            DiscountDataBean bean = discoutnValidList.get(0);
            bean.getVoucher_price();
            bean.setSelect(true);
            lbv2Discount.setRightText(bean.getVoucher_custom_desc());

            //默认选中第一张优惠券
            voucher_id = bean.getVoucher_id();

        } else {
            lbv2Discount.setRightText("无可用优惠券");
        }


        //---------------------------------------------------------------
        //--------------设置商品------------------------------------------
        buyGoodsList.clear();
        List<ShoppingCartEntity.ValidDataBean> list = data.getStore_cart_list();
        if (list != null && list.size() > 0) {
            buyGoodsList.addAll(list);
            //先算好所有的件数
            int count = 0;
            for (int i = 0; i < buyGoodsList.size(); i++) {
                count += buyGoodsList.get(i).getList().size();
            }
            // Exactly one item fills the single-item view from the first store's first item,
            // including its store name, price, quantity and spec.
            if (count == 1) {//单件
                clMultiContainer.setVisibility(View.GONE);
                clSingleContainer.setVisibility(View.VISIBLE);
                TextView tvStoreName = clSingleContainer.findViewById(R.id.tv_shop_name);
                TextView title = clSingleContainer.findViewById(R.id.tv_title);
                TextView pricePay = clSingleContainer.findViewById(R.id.tv_price);
                TextView countSum = clSingleContainer.findViewById(R.id.tv_count);
                TextView spec = clSingleContainer.findViewById(R.id.tv_spec);
                ImageView ivimg = clSingleContainer.findViewById(R.id.iv_goods_img);

                ShoppingCartEntity.ValidDataBean validDataBean = buyGoodsList.get(0);
                ShoppingCartItemEntity itemEntity = validDataBean.getList().get(0);
                ImageLoader.loadWithCache(itemEntity.getGoods_image(), ivimg);
                tvStoreName.setText(validDataBean.getStore_name());
                title.setText(itemEntity.getGoods_name());
                pricePay.setText("¥" + itemEntity.getGoods_price());
                countSum.setText("x " + itemEntity.getGoods_num());
                spec.setText(itemEntity.getGoods_spec());


            } else {//多件
                clSingleContainer.setVisibility(View.GONE);
                clMultiContainer.setVisibility(View.VISIBLE);
                //截取前三个进行设置
                List<ShoppingCartItemEntity> clist = new ArrayList<>();
                boolean isBreak = false;
                for (int i = 0; i < buyGoodsList.size(); i++) {
                    List<ShoppingCartItemEntity> list2 = buyGoodsList.get(i).getList();
                    for (int j = 0; j < list2.size(); j++) {
                        ShoppingCartItemEntity itemEntity = list2.get(j);
                        clist.add(itemEntity);

                        if (clist.size() == 3) {
                            isBreak = true;
                            break;
                        }

                    }

                    if (isBreak) {
                        break;
                    }

                }

                // With exactly two items, the third thumbnail is INVISIBLE rather than GONE, so it
                // keeps its layout space; otherwise the first three gathered items are shown.
                if (clist.size() == 2) {
                    String url1, url2;
                    url1 = clist.get(0).getGoods_image();
                    url2 = clist.get(1).getGoods_image();

                    ImageLoader.loadWithCache(url1, riv1);
                    ImageLoader.loadWithCache(url2, riv2);

                    riv1.setVisibility(View.VISIBLE);
                    riv2.setVisibility(View.VISIBLE);
                    riv3.setVisibility(View.INVISIBLE);

                } else {
                    String url1, url2, url3;
                    url1 = clist.get(0).getGoods_image();
                    url2 = clist.get(1).getGoods_image();
                    url3 = clist.get(2).getGoods_image();

                    ImageLoader.loadWithCache(url1, riv1);
                    ImageLoader.loadWithCache(url2, riv2);
                    ImageLoader.loadWithCache(url3, riv3);

                    riv1.setVisibility(View.VISIBLE);
                    riv2.setVisibility(View.VISIBLE);
                    riv3.setVisibility(View.VISIBLE);
                }

                // The dots appear only when there are more items than the three thumbnails can
                // show.
                rlDotContainer.setVisibility((count > 3 ? View.VISIBLE : View.INVISIBLE));

                tvTotalCount.setText(String.format("共%d件", count));


            }
        }
        //---------------------------------------------------------------


    }


    /**
     * One handler for the discount bar, the address arrow, the goods list arrow and the pay
     * button, dispatched by view id.
     */
    @OnClick({R.id.lbv2_discount, R.id.iv_address_more, R.id.iv_check_trade_goods, R.id.tv_pay_immediately})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbv2_discount: {
                // The dialog gets the current voucher lists. Selecting a voucher stores its id,
                // re-quotes and shows its description; cancelling resets voucher_id to 0, labels
                // the bar by whether any usable voucher exists, and re-quotes.
                DiscountSelectDialogFragment fragment = DiscountSelectDialogFragment.newInstance(discoutnValidList, discoutnInvalidList);
                fragment.show(getSupportFragmentManager(), "selectDiscount");
                fragment.setOnItemSelctListener(new DiscountSelectDialogFragment.OnItemSelctListener() {
                    @Override
                    public void onItemSelect(DiscountDataBean discountDataBean) {
                        LogUtils.d("onItemSelect");
                        voucher_id = discountDataBean.getVoucher_id();
                        reConfirmPrice();

                        lbv2Discount.setRightText(discountDataBean.getVoucher_custom_desc());//订单优惠券

                    }

                    @Override
                    public void onCancel() {
                        voucher_id = 0;
                        if (discoutnValidList.size() > 0) {
                            lbv2Discount.setRightText("不使用优惠券");
                        } else {
                            lbv2Discount.setRightText("无可用优惠券");
                        }
                        reConfirmPrice();

                    }
                });
            }
            break;
            case R.id.iv_address_more: {
                // Opens the address manager in selection mode with the current id so it can mark
                // it; the answer returns to onActivityResult under REQUEST_ADDRESS.
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("select_address", true);
                intent.putExtra("current_select_address", address_id);
                startActivityForResult(intent, REQUEST_ADDRESS);

            }
            break;

            case R.id.iv_check_trade_goods: {

                // Passes the grouped store list so every item can be listed, not just the three
                // thumbnails.
                JumpUtils.toTradeGoodsListActivity(this, buyGoodsList);
            }
            break;
            case R.id.tv_pay_immediately: {
                //提交订单
                saveTrade();
            }
            break;

        }


    }

    /**
     * The cart overload sends no goods ids, while the single-goods overload adds goods_id, spec_id
     * and goods_num. Both flows handle the result the same way: null data shows a failure toast,
     * is_pay 0 finishes and opens the order manager, and anything else opens the pay channel. In
     * that last case this screen stays open until FinishPayAboutActivityEnent arrives.
     */
    private void saveTrade() {
        showLoading();
        if (tradeType == 1) {// 从购物车过来

            ShoppingCartSubscribe.submitTrade(tradeType,address_id,voucher_id, diamondsState, starState, new OnSuccessAndFaultSub<ApiResponseEntity<CreateTradeResultEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<CreateTradeResultEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<CreateTradeResultEntity> result) {
                    hiddenLoading();
                    CreateTradeResultEntity data = result.getDatas();
                    if (data == null) {
                        ToastUtils.show("下单失败");
                        return;
                    }
                    // When no payment is needed, finish is called before the next screen is
                    // opened, so back navigation from the order manager does not return here.
                    if (data.getIs_pay() == 0) {//无需支付
                        finish();
                        JumpUtils.toTradeManagerActivity2(ConfirmTradeActivity.this);

                    } else {


                        JumpUtils.toPayChannelActivity(ConfirmTradeActivity.this, data, viewType);
                    }


                }

                @Override
                public void onFault(String errorMsg) {
                    hiddenLoading();
                    ToastUtils.show(errorMsg);
                }
            }));

        }else {//从购买过来

            ShoppingCartSubscribe.submitTrade(goods_id,spec_id,goods_num,tradeType,address_id,voucher_id, diamondsState, starState, new OnSuccessAndFaultSub<ApiResponseEntity<CreateTradeResultEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<CreateTradeResultEntity>>() {
                @Override
                public void onSuccess(ApiResponseEntity<CreateTradeResultEntity> result) {
                    hiddenLoading();
                    CreateTradeResultEntity data = result.getDatas();
                    if (data == null) {
                        ToastUtils.show("下单失败");
                        return;
                    }
                    if (data.getIs_pay() == 0) {//无需支付
                        finish();
                        JumpUtils.toTradeManagerActivity2(ConfirmTradeActivity.this);

                    } else {


                        JumpUtils.toPayChannelActivity(ConfirmTradeActivity.this, data, viewType);
                    }


                }

                @Override
                public void onFault(String errorMsg) {
                    hiddenLoading();
                    ToastUtils.show(errorMsg);
                }
            }));
        }

        }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only REQUEST_ADDRESS is handled; a RESULT_OK with no Intent or no parcel changes
        // nothing. super is still called for every request code.
        if (REQUEST_ADDRESS == requestCode) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    AddressListItemBean extra = data.getParcelableExtra(EXTRA_ADDRESS_BEAN);

                    if (extra != null) {
                        // Updates only the local id and labels; no re-quote is made, so the
                        // freight shown stays from the earlier quote.
                        address_id = extra.getAddressId();
                        tvName.setText(extra.getContactName());
                        tvPhone.setText(extra.getContactPhone());
                        tvAddress.setText(extra.getAreaInfo() + extra.getDetailAddress());


                    }

                }
            } else {
                // Any result other than RESULT_OK clears the shown address and sets address_id to
                // 0. On back the address manager answers RESULT_OK with the chosen address, or
                // RESULT_CANCELED when that address is gone.
                tvName.setText("");
                tvPhone.setText("");
                tvAddress.setText("请填写收货地址");
                address_id = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread so that finish runs on the UI thread whatever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivity(FinishPayAboutActivityEnent enent) {
        finish();
    }


    /**
     * Cart launcher: with no extras, initData takes the cart flow and viewType defaults to
     * TYPE_GOODS.
     */
    public static void toConfirmTradeActivity(FragmentActivity context) {

        context.startActivity(new Intent(context, ConfirmTradeActivity.class));
    }

    /**
     * Single-goods launcher that uses TYPE_GOODS as the view type.
     */
    public static void toConfirmTradeActivity(Context context, GoodsBuyEntity goodsBuyEntity) {

        toConfirmTradeActivity(context, goodsBuyEntity, TYPE_GOODS);
    }

    /**
     * Writes the goods parcel and the view type under the keys that initData and onCreate read.
     */
    public static void toConfirmTradeActivity(Context context, GoodsBuyEntity goodsBuyEntity, int viewType) {

        Intent intent = new Intent(context, ConfirmTradeActivity.class);
        intent.putExtra(EXTRA_DATA, goodsBuyEntity);
        intent.putExtra(VIEW_TYPE, viewType);
        context.startActivity(intent);
    }


}
