/*
 * Shows one order-status tab of the user's orders as a paged pull-to-refresh list, and handles
 * each row's actions: cancel, pay, comment, view shipping, confirm receipt and share. The tab type
 * stored by newInstance is read in onCreate and passed to the adapter and to each list request,
 * while page and totalPage drive the refresh and load-more cycle through initData and
 * resp2LocalData. Paying runs onPayClick → prepareToPay → toPay and then goes one of two ways.
 * WeChat reports back as a WxPayEvent on the EventBus, while Alipay runs on a worker thread and
 * reports back through handler; either way a success opens the pay-success screen. The fields pId,
 * order_id and payName are shared by these steps and must be set by the click handler before
 * prepareToPay runs, and the comment and pay-success screens reload the list when they return
 * RESULT_OK.
 */
package com.valmeren.zyqp.module.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.entity.MiniProEntity;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.interactor.MiniAppQRCodeInteractor;
import com.valmeren.zyqp.module.buy.activity.HomeLeaguePaySuccessActivity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.trade.activity.CommentActivity;
import com.valmeren.zyqp.module.trade.adapter.TradeListAdapter;
import com.valmeren.zyqp.module.trade.bean.TradeListItemBean;
import com.valmeren.zyqp.module.trade.entity.TradeListItemEntity;
import com.valmeren.zyqp.module.trade.interactor.ConfirmReceiveInteractor;
import com.valmeren.zyqp.module.trade.interactor.GetTradePayInfoInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeCancelInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeListInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 交易模块订单列表
 */
public class TradeFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the tab type and onCreate reads it back.
     */
    private final static String FRAGMENT_TYPE = "fragment_type";
    private int tradeType; //当前Fragment类型

    @BindView(R.id.xrv_trade_list)
    XRecyclerView xrvTradeList;
    @BindView(R.id.ll_empty_container)
    LinearLayout llEmptyContainer;

    /**
     * Request codes matched in onActivityResult; SDK_PAY_FLAG instead tags the Alipay result
     * messages that handler acts on.
     */
    private static final int REQUEST_PAY_SUCCESS = 102;
    private static final String TAG = TradeFragment.class.getName();
    private static final int REQUEST_COMMENT_ACTIVITY = 101;
    private static final int SDK_PAY_FLAG = 103;
    private TradeListAdapter tradeListAdapter;
    /**
     * Page to fetch next, counted from 1: onRefresh resets it to 1 and onLoadMore increments it,
     * and a value above 1 makes the response append rather than replace.
     */
    private int page = 1;
    /**
     * Page count from the last successful response's getTotal(); it stays 0 until a response with
     * data arrives.
     */
    private int totalPage;
    /**
     * Set by the pay and share clicks and also by each list load, then read by readyShare and by
     * the pay-success screen launch.
     */
    private int pId;
    private int tuan_type;
    /**
     * Armed only after a WeChat request is sent, so onPayResult ignores WxPayEvents this fragment
     * did not start and handles at most one per request.
     */
    private boolean isEventEnable = false;
    private int goodsId;
    private IWXAPI wxApi;
    /**
     * Order number of the row being paid; saved under pay_order_id before the payment app opens.
     */
    private String order_id;
    /**
     * Channel code sent with the pay-info request and checked by toPay; the payment dialog sets it
     * to wdpay for WeChat or alipay for Alipay.
     */
    private String payName = "wdpay";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments tradeType keeps its default of 0.
        if (arguments != null) {
            tradeType = arguments.getInt(FRAGMENT_TYPE);
        }
        // Registered here and unregistered in onDestroy, so WeChat pay events can reach
        // onPayResult for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initialize(View rootView, Bundle savedInstanceState) {
        // Handle that toPay uses to check whether WeChat is installed and to send the PayReq.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        shareHelper = new ShareHelper(getActivity(), 2);
        // Share-image building reports back here, and both outcomes dismiss the loading indicator
        // shown by readyShare.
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

        // The adapter receives the same tab type that the list requests use.
        tradeListAdapter = new TradeListAdapter(tradeType);
        xrvTradeList.setLayoutManager(new LinearLayoutManager(getContext()));
        xrvTradeList.setAdapter(tradeListAdapter);
        // Load-more fires when the user scrolls to within about 2 items of the end.
        xrvTradeList.setLimitNumberToCallLoadMore(2);
        xrvTradeList.getDefaultFootView().setLoadingHint("加载中...");
        xrvTradeList.getDefaultFootView().setNoMoreHint("没有更多了");
        xrvTradeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from page 1, so initData's result replaces the
                // adapter's rows.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 3, page becomes 4 > 3, so the footer shows
                // the no-more hint and no request is made; page then stays above totalPage until
                // the next refresh.
                page += 1;
                if (page > totalPage) {
                    xrvTradeList.setNoMore(true);
                } else {
                    initData();
                }
            }
        });
        // Starts the first load through onRefresh, with the header spinner showing.
        xrvTradeList.refresh();
        tradeListAdapter.setOnItemClickListener(new TradeListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(TradeListItemBean tradeListItemBean, int position) {
                tradeListItemBean.getTradeNo();
            }

            @Override
            public void onTradeCancelClick(final TradeListItemBean tradeListItemBean, int position) {
                // The cancel request runs only after the confirm button is pressed; on code 200
                // the list reloads from page 1, otherwise the server's message is shown.
                DialogHelper.showCancelConfirmDialog(getContext(), "确认取消订单吗？", "我再想想",
                        "确认取消", new DialogHelper.IOnDialogCancelConfirmListener() {
                            @Override
                            public void onConfirm() {
                                String tradeNo = tradeListItemBean.getTradeNo();
                                TradeCancelInteractor tradeCancelInteractor = new TradeCancelInteractor(tradeNo,
                                        new Interactor.Callback<ApiResponseEntity>() {
                                            @Override
                                            public void onComplete(ApiResponseEntity entity) {
                                                if (entity.getResultCode() == 200) {
                                                    ToastUtils.show("已取消订单");
                                                    refreshData();
                                                } else {
                                                    ToastUtils.show(entity.getResultMsg());
                                                }
                                            }
                                        });
                                tradeCancelInteractor.execute();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onPayClick(final TradeListItemBean tradeListItemBean, int position) {
                // Both choices set payName, pId and order_id before prepareToPay, because
                // prepareToPay and toPay read these fields rather than parameters.
                DialogHelper.showChoicePaymentDialog(getActivity(),new DialogHelper.IOnPaymentSelectListener() {
                    @Override
                    public void onWechatSelect() {
                        payName = "wdpay";
                        final String tradeNo = tradeListItemBean.getTradeNo();
                        pId = tradeListItemBean.getpId();
                        order_id = tradeListItemBean.getTradeNo();
                        prepareToPay(tradeNo);
                    }

                    @Override
                    public void onAliPaySelect() {
                        payName = "alipay";
                        final String tradeNo = tradeListItemBean.getTradeNo();
                        pId = tradeListItemBean.getpId();
                        order_id = tradeListItemBean.getTradeNo();
                        prepareToPay(tradeNo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onCommentClick(TradeListItemBean tradeListItemBean, int position) {
                // The result comes back under REQUEST_COMMENT_ACTIVITY, so a RESULT_OK return
                // reloads the list.
                Intent intent2Comment = new Intent(getActivity(), CommentActivity.class);
                intent2Comment.putExtra("extra_data", tradeListItemBean);
                startActivityForResult(intent2Comment, REQUEST_COMMENT_ACTIVITY);
            }

            @Override
            public void onExpressDetailClick(TradeListItemBean tradeListItemBean, int position) {
                String tradeNo = tradeListItemBean.getTradeNo();
                // The shipping detail screen is keyed by the order number alone.
                JumpUtils.toExpressDetailActivity(getContext(), tradeNo);
            }

            @Override
            public void onConfirmReceiveClick(final TradeListItemBean tradeListItemBean, int position) {
                DialogHelper.showCancelConfirmDialog(getContext(), "是否确认收货？", "取消", "确认收货",
                        new DialogHelper.IOnDialogCancelConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // This local order_id shadows the field, so confirming receipt leaves the
                        // order id used by payment untouched.
                        String order_id = tradeListItemBean.getTradeNo();
                        ConfirmReceiveInteractor confirmReceiveInteractor = new ConfirmReceiveInteractor(order_id,
                                new Interactor.Callback<ApiResponseEntity>() {
                            @Override
                            public void onComplete(ApiResponseEntity entity) {
                                if (entity.getResultCode() == 200) {
                                    ToastUtils.show("已确认收货~");

                                    // After a confirmed receipt the user goes straight to
                                    // commenting on the same item; the list reloads only if that
                                    // screen returns RESULT_OK.
                                    Intent intent2Comment = new Intent(getActivity(), CommentActivity.class);
                                    intent2Comment.putExtra("extra_data", tradeListItemBean);
                                    startActivityForResult(intent2Comment, REQUEST_COMMENT_ACTIVITY);
                                } else {
                                    ToastUtils.show(entity.getResultMsg());
                                }
                            }
                        });
                        confirmReceiveInteractor.execute();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onWaitShareClick(TradeListItemBean tradeListItemBean, int position) {
                GoodsShareBean goodsShareBean = new GoodsShareBean();
                goodsShareBean.setGoods_id(tradeListItemBean.getGoodsId());
                goodsShareBean.setGoods_image_url(tradeListItemBean.getGoodsImgUrl());
                goodsShareBean.setGoods_marketprice(String.valueOf(tradeListItemBean.getGoodsMarketPrice()));
                goodsShareBean.setGoods_name(tradeListItemBean.getGoodsDesc());
                goodsShareBean.setGoods_price(String.valueOf(tradeListItemBean.getGoodsPrice()));
                // Any value above -1, including 0, is copied; a value of -1 or below leaves the
                // share bean's newcomer price unset.
                if (tradeListItemBean.getNewcomer_price() > -1) {
                    goodsShareBean.setNewuser_price(String.valueOf(tradeListItemBean.getNewcomer_price()));
                }
                // Stored so that readyShare can stamp it onto the share bean.
                pId = tradeListItemBean.getpId();
                readyShare(goodsShareBean);
            }
        });
    }

    /**
     * Fetches channel-specific payment parameters for orderNo using the current payName. Only a
     * 200 response with non-null data moves on to toPay; a null payload shows a generic failure
     * toast, and any other code shows the server's message.
     */
    private void prepareToPay(String orderNo) {
        GetTradePayInfoInteractor getTradePayInfoInteractor = new GetTradePayInfoInteractor(payName,orderNo,
                new Interactor.Callback<ApiResponseEntity<BuyEntity>>() {
                    @Override
                    public void onComplete(ApiResponseEntity<BuyEntity> entity) {
                        if (entity.getResultCode() == 200) {
                            BuyEntity buyEntity = entity.getDatas();
                            if (buyEntity != null) {

                                toPay(buyEntity);
                            } else {
                                ToastUtils.show("获取支付信息失败");
                            }
                        } else {
                            ToastUtils.show(entity.getResultMsg());
                        }
                    }
                });
        getTradePayInfoInteractor.execute();
    }
    /**
     * Delivered on the main thread, so the toast and the activity start run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WxPayEvent wxPayEvent) {
        if (isEventEnable) {
            // Reads the order id that toPay saved just before launching WeChat.
            String order = (String) SPUtils.get("pay_order_id","");
            // Disarmed before the outcome is handled, so a repeated event cannot open the success
            // screen twice.
            isEventEnable = false;
            int errCode = wxPayEvent.getErrCode(); //0 成功
            if (errCode == 0) {
                ToastUtils.showLong("支付成功");

                toPaySuccess(pId, tuan_type,order);
            } else {
                ToastUtils.showLong("支付失败");
            }
        }
    }
    /**
     * Opens the pay-success screen with the p_id, tuan_type and order id; it returns under
     * REQUEST_PAY_SUCCESS, and RESULT_OK then reloads the list.
     */
    private void toPaySuccess(int pId, int tuan_type, String order) {
        Intent intent = new Intent(getActivity(), HomeLeaguePaySuccessActivity.class);
        intent.putExtra("p_id", pId);
        intent.putExtra("tuan_type", tuan_type);
        intent.putExtra("extra_order_id", order);
        startActivityForResult(intent, REQUEST_PAY_SUCCESS);
    }

    /**
     * 调起微信或支付宝支付
     */
    private void toPay(BuyEntity buyEntity) {
        // In the WeChat branch the method stops with a toast if the app is missing; otherwise it
        // copies the server-signed prepay fields into a PayReq and sends it. With no wx_pay_data
        // nothing is sent and isEventEnable stays off. Any other payName goes to Alipay.
        if(payName=="wdpay") {
            boolean isWxInstalled = wxApi.isWXAppInstalled();
            if (!isWxInstalled) {
                ToastUtils.show("未安装微信");
                return;
            }
            BuyEntity.WXPayInfo wxPayData = buyEntity.getWx_pay_data();

            if (wxPayData != null) {
                PayReq request = new PayReq();
                request.appId = wxPayData.getAppid();
                request.partnerId = wxPayData.getPartnerid();
                request.prepayId = wxPayData.getPrepayid();
                request.packageValue = wxPayData.getPackagevalue();
                request.nonceStr = wxPayData.getNoncestr();
                request.timeStamp = wxPayData.getTimestamp();
                request.sign = wxPayData.getSign();
                wxApi.sendReq(request);
                // The order id is saved and the event flag armed only after sendReq, so that
                // onPayResult finds both when the WeChat event arrives.
                SPUtils.put("pay_order_id",order_id);
                isEventEnable = true;
            }
        }else{
            // Saved before the Alipay call, so the handler can read it back when the result
            // arrives.
            SPUtils.put("pay_order_id",order_id);
            String ali_pay_data = buyEntity.getAli_pay_data();
            toAliPay(ali_pay_data);
        }
    }
    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread. Its result map
     * is posted to handler, which processes it on that handler's looper thread.
     */
    private void toAliPay(String ali_pay_data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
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
     * Uses the looper of the thread that creates the fragment. Only SDK_PAY_FLAG messages are
     * acted on, and returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    String order = (String) SPUtils.get("pay_order_id","");
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    toPaySuccess(pId, tuan_type,order);
                } else {
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }
    });
    /**
     * The page is zeroed first; refresh() then goes through onRefresh, which sets it to 1 and
     * reloads. This runs after a cancel and after a screen returns RESULT_OK.
     */
    private void refreshData() {
        page = 0;
        xrvTradeList.refresh();
    }

    /**
     * Requests the current page for this tab. The callback first ends the matching spinner (the
     * load-more footer when page > 1, the refresh header otherwise), so the spinner stops even on
     * error responses.
     */
    private void initData() {
        TradeListInteractor tradeListInteractor = new TradeListInteractor(page, tradeType, new Interactor.Callback<ApiResponseEntity<TradeListItemEntity>>() {

            @Override
            public void onComplete(ApiResponseEntity<TradeListItemEntity> entity) {
                if (page > 1) {
                    xrvTradeList.loadMoreComplete();
                }else {
                    xrvTradeList.refreshComplete();
                }

                if (entity.getResultCode() == 200) {
                    TradeListItemEntity tradeListItemEntity = entity.getResultData();
                    if (tradeListItemEntity != null) {
                        // getTotal() serves as the page limit for onLoadMore; a null payload keeps
                        // the previous value.
                        totalPage = tradeListItemEntity.getTotal();
                    }
                    resp2LocalData(tradeListItemEntity);
                } else {
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        });
        tradeListInteractor.execute();
    }

    /**
     * Maps each server DataBean to the adapter's TradeListItemBean field by field; a null payload
     * or a null list leaves the adapter untouched.
     */
    private void resp2LocalData(TradeListItemEntity entity) {
        if (entity == null) return;
        List<TradeListItemEntity.DataBean> tradeListItemEntityDatas = entity.getList();

        if (tradeListItemEntityDatas == null) return;

        List<TradeListItemBean> localData = new ArrayList<>();

        for (int i = 0; i < tradeListItemEntityDatas.size(); i ++) {
            TradeListItemEntity.DataBean itemEntity = tradeListItemEntityDatas.get(i);
            TradeListItemBean itemBean = new TradeListItemBean();
            itemBean.setTradeNo(itemEntity.getOrder_id());
            itemBean.setShopName(itemEntity.getStore_name());
            itemBean.setTradeStatus(itemEntity.getOrder_state());
            itemBean.setGoodsImgUrl(itemEntity.getGoods_image());
            itemBean.setGoodsDesc(itemEntity.getGoods_name());
            itemBean.setGoodsPrice(itemEntity.getGoods_price());
            itemBean.setGoodsMarketPrice(itemEntity.getGoods_marketprice());
            itemBean.setPayMoney(itemEntity.getPay_amount());
            itemBean.setExpressMoney(itemEntity.getShipping_fee());
            itemBean.setTradeStatusDesc(itemEntity.getOrder_status_desc());
            itemBean.setGoodsSpec(itemEntity.getGoods_spec());
            itemBean.setGoodsCount(itemEntity.getGoods_num());
            itemBean.setOrderAmount(itemEntity.getOrder_amount());
            itemBean.setGoodsId(itemEntity.getGoods_id());
            itemBean.setpId(itemEntity.getP_id());
            itemBean.setNewcomer_price(itemEntity.getNewcomer_price());
            // Overwritten for every row, so after the loop pId holds the last row's p_id until a
            // pay or share click sets it again.
            pId = itemEntity.getP_id();
            localData.add(itemBean);
        }



        // Page 1 replaces the rows and later pages append. Example: page 2 bringing 10 rows after
        // 10 already shown gives 20.
        if (page > 1) {
            tradeListAdapter.addDatas(localData);
        } else {
            tradeListAdapter.setDatas(localData);
        }

        // The empty view shows only when the adapter has no items after the update, for example
        // after a page-1 response with an empty list.
        int count = tradeListAdapter.getItemCount();
        llEmptyContainer.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_trade;
    }

    /**
     * Creates a fragment for one tab. fragmentType is unboxed when it is put into the Bundle, so
     * passing null throws NullPointerException.
     */
    public static Fragment newInstance(Integer fragmentType) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, fragmentType);
        TradeFragment tradeFragment = new TradeFragment();
        tradeFragment.setArguments(args);
        return tradeFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理成功后页面刷新
        if (resultCode == Activity.RESULT_OK) {
            // Only these two request codes with RESULT_OK trigger a reload; any other result goes
            // to the default handling.
            if (requestCode == REQUEST_COMMENT_ACTIVITY || requestCode == REQUEST_PAY_SUCCESS) {
                refreshData();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }











    //分享
    private ShareHelper shareHelper;
    /**
     * Path returned by the mini-program QR request, which setQRCodeImg later loads.
     */
    private String qrCodeUrl;
    /**
     * These share codes use values 1 to 4, apart from SDK_PAY_FLAG (103), on the same handler.
     */
    private final static int MESSAGE_IMAGE_OK = 1; //生成分享图片
    private final static int MESSAGE_QRCODE_URL_OK = 2; //二维码url
    private final static int MESSAGE_QRCODE_IMAGE_OK = 3; //二维码图片
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 4; //分享图片生成错误
    private ImageView ivQrCode;
    private int shareStatus = 0;

    /**
     * On success the listener sets the drawable itself, posts MESSAGE_IMAGE_OK and hides loading,
     * returning true so Glide does not set the resource again. On failure it returns false, which
     * leaves Glide's own failure handling in place.
     */
    private void loadGoodsImg(String goodsImgUrl, final ImageView ivGoodsBg) {
        LogUtils.d("shareimg", "loadGoodsImg start ..........");
        ImageLoader.load(goodsImgUrl, ivGoodsBg, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                LogUtils.d("shareimg", "loadGoodsImg get resource ..........");
                ivGoodsBg.setImageDrawable(resource);
                LogUtils.d("shareimg", "loadGoodsImg  ok ..........");
                Message message = Message.obtain();
                message.what = MESSAGE_IMAGE_OK;
                handler.sendMessage(message);
                hiddenLoading();
                return true;
            }
        });
    }

    /**
     * Asks for the mini-program QR path for this goods id and p_id. A 200 response posts
     * MESSAGE_QRCODE_URL_OK when a path is present and MESSAGE_SHARE_IMG_CREATE_ERROR when the
     * data or path is null; any other code posts nothing.
     */
    private void getQrCodeImgUrl(int goodsId, int pId) {


        MiniAppQRCodeInteractor miniAppQRCodeInteractor = new MiniAppQRCodeInteractor(goodsId, pId,
                new Interactor.Callback<ApiResponseEntity<MiniProEntity>>() {
                    @Override
                    public void onComplete(ApiResponseEntity<MiniProEntity> entity) {

                        if (entity.getResultCode() == 200) {
                            MiniProEntity datas = entity.getDatas();
                            Message message = Message.obtain();
                            if (datas != null) {
                                qrCodeUrl = datas.getPath();
                                if (null != qrCodeUrl) {
                                    message.what = MESSAGE_QRCODE_URL_OK;
                                }else {
                                    message.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                                }

                            }else {
                                message.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                            }
                            handler.sendMessage(message);
                        }
                    }
                });
        miniAppQRCodeInteractor.execute();
    }

    /**
     * Shows loading, resets the helper's share status to 0 and stamps the current pId onto the
     * bean before handing it to ShareHelper; the listener set in initialize hides the loading
     * again.
     */
    private void readyShare(GoodsShareBean goodsShareBean) {
        showLoading();
        shareHelper.setShareStatus(0);
        goodsShareBean.setP_id(pId);
        shareHelper.setGoodsShareToApp(goodsShareBean);
    }

    /**
     * Loads qrCodeUrl into ivQrCode. Success sets the drawable and posts MESSAGE_QRCODE_IMAGE_OK,
     * while failure posts MESSAGE_SHARE_IMG_CREATE_ERROR.
     */
    private void setQRCodeImg() {
        ImageLoader.load(qrCodeUrl, ivQrCode, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Message message = Message.obtain();
                message.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                handler.sendMessage(message);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                LogUtils.d("shareimg", "get resource ok ..........");
                ivQrCode.setImageDrawable(resource);
                LogUtils.d("shareimg", "set img ok ..........");
                Message message = Message.obtain();
                message.what = MESSAGE_QRCODE_IMAGE_OK;
                handler.sendMessage(message);
                return true;
            }
        });
    }

    /**
     * Ends a failed share attempt by dismissing the loading indicator and showing an error toast.
     */
    private void setShareError() {
        hiddenLoading();
        ToastUtils.show("分享错误");
    }
}
