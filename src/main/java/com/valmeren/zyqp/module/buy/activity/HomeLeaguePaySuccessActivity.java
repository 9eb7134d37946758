/*
 * Shows the result page after a group-buy payment: it reads the group and order ids from the
 * launching intent, fetches the group's outcome, and then shows either a failure notice or the
 * goods, a row of member avatars and a countdown. initial sets up the share helper and sends the
 * request; the callback in initData fills buyEntity, and leagueSuccess builds the views and starts
 * the timer. The timer's ticks keep remainTimeStamp current. toInvite reads both buyEntity and
 * remainTimeStamp, so sharing only works after the response has arrived and while a countdown is
 * running. Back, the complete button and the system back key all close the page with RESULT_OK.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.entity.GoodsShareBean2;
import com.valmeren.zyqp.module.buy.entity.BuySuccessEntity;
import com.valmeren.zyqp.module.buy.interactor.BuysuccessInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.StringUtil;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.CircleImageView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 拼团成功界面
 */
public class HomeLeaguePaySuccessActivity extends BaseActivity {

    private static final int MILLIS_IN_FUTURE = 60 * 1000;// 60s
    /**
     * Tick period for the group countdown; the label is rewritten once per second.
     */
    private static final int COUNTDOWN_INTERVAL = 1000;//1s
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(com.game2000.zyqp.R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_gourp_count)
    TextView tvGourpCount;
    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;
    @BindView(R.id.ll_league_container)
    LinearLayout llLeagueContainer;
    @BindView(R.id.tv_group_info)
    TextView tvGroupInfo;
    @BindView(R.id.tv_group_count_down_time)
    TextView tvGroupCountDownTime;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.tv_shopping_coin_msg)
    TextView tvShoppingCoinMsg;
    @BindView(R.id.tv_shopping_coin_qa)
    TextView tvShoppingCoinQa;
    @BindView(R.id.tv_express_free)
    TextView tvExpressFree;
    @BindView(R.id.rl_league_complete)
    RelativeLayout rlLeagueComplete;
    @BindView(R.id.tv_league_complete)
    TextView tvLeagueComplete;
    @BindView(R.id.tv_league_info)
    TextView tvLeagueInfo;
    @BindView(R.id.rl_league_fail_container)
    RelativeLayout rlLeagueFailContainer;

    /**
     * Milliseconds left in the group countdown, written by the timer callbacks and read by
     * toInvite; 0 means no running countdown.
     */
    private long remainTimeStamp;

    private CountDownTimer countDownTimer;

    /**
     * Holds the id from the intent, and is later overwritten with the id from the server response
     * when an invite is built.
     */
    private int p_id;
    private int hId;
    public static final String EXTRA_P_ID = "p_id";
    public static final String EXTRA_TUAN_TYPE = "tuan_type";

    private ShareHelper shareHelper;
    private String order_id;
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    private BuySuccessEntity buyEntity;
    private int leagueType;

    private int goodsId;

    /**
     * Starts the page with no extras, so p_id is 0, order_id is null and the tuan type is 0.
     */
    public static void toPaySuccessActivity(Context context) {
        context.startActivity(new Intent(context, HomeLeaguePaySuccessActivity.class));
    }

    @Override
    protected void initial(Bundle bundle) {
        Intent extras = getIntent();
        p_id = extras.getIntExtra(EXTRA_P_ID, 0);
        // The order id may arrive as any Serializable and is turned into its string form; if the
        // extra is absent, null is sent to the server.
        order_id = extras.hasExtra(EXTRA_ORDER_ID) ? String.valueOf(extras.getSerializableExtra(EXTRA_ORDER_ID)) : null;
        int type = extras.getIntExtra(EXTRA_TUAN_TYPE, 0);
        // Tuan type 1 zeroes both group ids before the request, so only the order id identifies
        // the purchase.
        if (type == 1) {
            pp_id = p_id = 0;
        }
        shareHelper = new ShareHelper(this, 4);
        // readyShare shows a loading indicator, and this listener hides it on both outcomes; on
        // error it also shows a toast.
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
        // Runs after the share helper is built, so the first response always finds it ready.
        initData();
    }

    private static final int MESSAGE_IMAGE_OK = 0x1;
    private static final int MESSAGE_QRCODE_URL_OK = 0x2;
    private static final int MESSAGE_QRCODE_IMAGE_OK = 0x3;
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 0x4;
    private ImageView ivQrCode;
    private String qrCodeUrl;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_IMAGE_OK:
                    break;
                case MESSAGE_QRCODE_URL_OK:
                    break;
                case MESSAGE_QRCODE_IMAGE_OK:
                    break;
                case MESSAGE_SHARE_IMG_CREATE_ERROR:
                    break;
            }
            return false;
        }
    });

    /**
     * Back and complete share one branch, matching onBackPressed, so the caller always gets
     * RESULT_OK however the page is left.
     */
    @OnClick({R.id.btn_invite, R.id.tv_back, R.id.tv_league_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                toInvite();
                break;
            case R.id.tv_back:
            case R.id.tv_league_complete:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void toInvite() {
        // If no countdown was ever started or it has finished, remainTimeStamp is 0 and sharing is
        // refused.
        if (remainTimeStamp == 0) {
            ToastUtils.show("拼团时间已过期，分享无效！");
            return;
        }
        if (buyEntity == null) {
            return;
        }
        // The group ids and type are refreshed here from the response, replacing the intent
        // values, so the share carries the server's current ids.
        BuySuccessEntity.GoodsInfoDataBean goodsInfoData = buyEntity.getGoods_info();
        BuySuccessEntity.LeagueInfoDataBean leagueInfoData = buyEntity.getPintuan_info();
        leagueType = leagueInfoData.getType();
        p_id = leagueInfoData.getP_id();
        hId = leagueInfoData.getH_id();
        goodsId = Integer.valueOf(buyEntity.getGoods_info().getGoods_id());
        GoodsShareBean2 goodsShareBean = new GoodsShareBean2();
        goodsShareBean.setGoods_id(goodsId);
        goodsShareBean.setGoods_image_url(goodsInfoData.getGoods_image());
        goodsShareBean.setGoods_name(goodsInfoData.getGoods_name());
        goodsShareBean.setGoods_price(String.valueOf(goodsInfoData.getGoods_price()));
        goodsShareBean.setSaveMoney(goodsInfoData.getSave_money());
        goodsShareBean.setSellNum(goodsInfoData.getSale_num());
        goodsShareBean.setHeadImgs(leagueInfoData.getHeadimgs());
        goodsShareBean.setTotalPeopleNum(leagueInfoData.getTotal_number());
        goodsShareBean.setNeedPeopleNum(leagueInfoData.getNeed_num());
        // The remaining time is a snapshot formatted at tap time; for example, 5,400,000 ms left
        // gives the helper's hour-minute-second text for 1.5 hours.
        goodsShareBean.setRemainDuration(StringUtil.timestamp2HourMinSec(remainTimeStamp));
        // The newcomer price is copied only when it is 0 or more; values of -1 or below leave it
        // unset on the share bean.
        if (goodsInfoData.getNewcomer_price() > -1) {
            goodsShareBean.setNewuser_price(String.valueOf(goodsInfoData.getNewcomer_price()));
        }
        goodsShareBean.setP_id(p_id);
        goodsShareBean.setH_id(hId);
        goodsShareBean.setType(3);
        readyShare(goodsShareBean);
    }

    /**
     * 准备分享
     * 商品开团分享
     *
     * @param goodsShareBean
     */
    private void readyShare(GoodsShareBean goodsShareBean) {
        showLoading();
        shareHelper.setGoodsShareToApp(goodsShareBean);
    }

    /**
     * 准备分享
     * 商品开团分享
     *
     * @param goodsShareBean2
     */
    private void readyShare(GoodsShareBean2 goodsShareBean2) {
        showLoading();
        shareHelper.shareGoodsToApp(goodsShareBean2);
    }

    private void initData() {
        // The request sends p_id, pp_id and order_id, and the callback updates this page's views
        // directly.
        new BuysuccessInteractor(p_id, pp_id, order_id, new Interactor.Callback<ApiResponseEntity<BuySuccessEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<BuySuccessEntity> apiResponseEntity) {
                if (apiResponseEntity.getCode() == 200) {
                    buyEntity = apiResponseEntity.getDatas();
                    // A 200 response with no data leaves buyEntity null, so the page stays as laid
                    // out and toInvite does nothing.
                    if (null == buyEntity) return;
                    int leagueStatus = buyEntity.getLeague_status();
                    String leagueInfo = buyEntity.getLeague_info();
                    // Only status 1 builds the success views; any other status shows the failure
                    // container with the server's text.
                    if (leagueStatus == 1) {
                        rlLeagueFailContainer.setVisibility(View.GONE);
                        leagueSuccess();
                    } else {
                        rlLeagueFailContainer.setVisibility(View.VISIBLE);
                        tvLeagueInfo.setText(leagueInfo);
                    }
                } else {
                    // For non-200 codes only the server's message is shown; buyEntity keeps its
                    // previous value.
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    private void leagueSuccess() {
        BuySuccessEntity.GoodsInfoDataBean goodsInfo = buyEntity.getGoods_info();
        BuySuccessEntity.LeagueInfoDataBean leagueInfo = buyEntity.getPintuan_info();
        //商品信息
        if (null != goodsInfo) {
            float coin = goodsInfo.getCoin();
            String goodsName = goodsInfo.getGoods_name();
            // The price label shows the order amount, not the goods list price.
            float goodsPrice = goodsInfo.getOrder_amount();
            goodsInfo.getGoods_id();
            String goodsImage = goodsInfo.getGoods_image();
            List<String> service = goodsInfo.getService();

            tvGoodsTitle.setText(goodsName);
            tvGoodsPrice.setText("¥" + goodsPrice);
            ImageLoader.load(goodsImage, ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);

            // Zero services hide both tags; one service shows only the first tag and leaves the
            // second tag's visibility as set in the layout; two or more show the first two entries
            // and ignore the rest.
            int serviceSize = service == null ? 0 : service.size();
            if (service == null || serviceSize == 0) {
                tvExpressFree.setVisibility(View.GONE);
                tvSaveMoney.setVisibility(View.GONE);
            } else if (serviceSize == 1) {
                tvExpressFree.setVisibility(View.VISIBLE);
                tvExpressFree.setText(service.get(0));
            } else {
                tvExpressFree.setVisibility(View.VISIBLE);
                tvSaveMoney.setVisibility(View.VISIBLE);
                tvExpressFree.setText(service.get(0));
                tvSaveMoney.setText(service.get(1));
            }
            // The float coin value's string form, for example "5.0", goes through trimLastZero
            // before it is put into the message.
            String coinText = StringUtil.trimLastZero(String.valueOf(coin));
            tvShoppingCoinMsg.setText(String.format("拼团成功你将获得%s趣币", coinText));
        }
        //拼团信息
        if (null != leagueInfo) {
            //差几人组队成功
            int needNum = leagueInfo.getNeed_num();
            //倒计时剩余 0过 /秒
            long overTime = leagueInfo.getOver_time();
            //这个好像没啥用
            leagueInfo.getP_id();
            //参团头像
            List<String> headimgs = leagueInfo.getHeadimgs();

            // Each avatar becomes one inflated item appended to the container; only the first item
            // shows the leader label.
            if (headimgs != null) {
                for (int i = 0; i < headimgs.size(); i++) {
                    String headImg = headimgs.get(i);
                    View leagueView = LayoutInflater.from(this).inflate(R.layout.ipin_item_league_headimg, null, false);
                    if (i == 0) {
                        leagueView.findViewById(R.id.tv_league_leader).setVisibility(View.VISIBLE);
                    }
                    // Inflating with a null parent gives no layout params, so WRAP_CONTENT
                    // LinearLayout params are made, which makes the cast below hold.
                    ViewGroup.LayoutParams lp = leagueView.getLayoutParams();
                    if (lp == null) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                    llp.leftMargin = UIHelper.dipToPx(this, 8);
                    leagueView.setLayoutParams(llp);
                    ImageLoader.load(headImg, (CircleImageView) leagueView.findViewById(R.id.civ_head_img));
                    llLeagueContainer.addView(leagueView);
                }
            }

            // One empty slot is added per missing member, with the leader label INVISIBLE so it
            // keeps its space; for example, 2 avatars with needNum 3 gives 5 items in the row.
            if (needNum > 0) {
                for (int i = 0; i < needNum; i++) {
                    View leagueView = LayoutInflater.from(this).inflate(R.layout.ipin_item_league_headimg, null, false);
                    leagueView.findViewById(R.id.tv_league_leader).setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams lp = leagueView.getLayoutParams();
                    if (lp == null) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                    llp.leftMargin = UIHelper.dipToPx(this, 8);
                    leagueView.setLayoutParams(llp);
                    llLeagueContainer.addView(leagueView);
                }

                String groupInfoText = String.format("还差<font color='#ff3a00'>%d</font>人拼团成功，剩余时间", needNum);
                tvGroupInfo.setText(Html.fromHtml(groupInfoText));
                btnInvite.setVisibility(View.VISIBLE);
                rlLeagueComplete.setVisibility(View.GONE);
            } else {
                tvGroupInfo.setText("拼单成功，等待商家发货");
                tvGroupCountDownTime.setVisibility(View.GONE);
                btnInvite.setVisibility(View.GONE);
                rlLeagueComplete.setVisibility(View.VISIBLE);
            }
            // over_time is in seconds; for example, 3600 starts a 3,600,000 ms timer. A value of 0
            // or less starts no timer, so remainTimeStamp stays 0 and invites are refused.
            if (overTime > 0) {
                initCoutDownTime(overTime * 1000);
            }
        }
    }

    /**
     * Replaces countDownTimer with a new timer and starts it at once; each tick stores the time
     * left for toInvite and shows it as hours, minutes and seconds.
     */
    public void initCoutDownTime(long remainTime) {
        countDownTimer = new CountDownTimer(remainTime, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTimeStamp = millisUntilFinished;
                String time = StringUtil.timestamp2HourMinSec(remainTimeStamp);
                tvGroupCountDownTime.setText(time);
            }

            @Override
            public void onFinish() {
                // Clearing the timestamp at the end makes later invite taps show the expired-time
                // toast.
                remainTimeStamp = 0;
                tvGroupCountDownTime.setText("00:00:00");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_pay_success;
    }

    @Override
    protected String getTitleResource() {
        return "支付成功";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, and the direct onFinish call then sets remainTimeStamp to 0
        // and the label to 00:00:00.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from activities the share SDK opened back to UMShareAPI, so its share
        // flow can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private int shareStatus = 0;
    /**
     * Sent with p_id in initData; it is assigned only in initial when the tuan type is 1, and
     * otherwise keeps its default 0.
     */
    private int pp_id;

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK like the on-screen back and complete buttons, so a system back press
        // looks the same to the caller.
        setResult(RESULT_OK);
        finish();
    }
}
