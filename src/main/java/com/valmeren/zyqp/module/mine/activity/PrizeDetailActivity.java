/*
 * Displays one lottery's details and lets a winner claim the prize. onCreate reads the lottery id
 * from the intent extra. initial() sets up the WebView, then initData() fetches a
 * PrizeDetailEntity through PrizeDetailInteractor, whose callback hands the data to setData.
 * setData fills the banner, HTML description, title, end time, participant avatars and button
 * states. onClick handles address selection and the exchange request, which reuses the addressId
 * and isWin stored by earlier steps. resultFlag records a successful exchange and is returned to
 * the caller through setResult when the user presses back.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.adapter.NetWorkImageHolderView;
import com.valmeren.zyqp.module.mine.entity.PrizeDetailEntity;
import com.valmeren.zyqp.module.mine.interactor.PrizeDetailInteractor;
import com.valmeren.zyqp.module.mine.interactor.PrizeExchangeInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.CircleImageView;

import java.util.List;

public class PrizeDetailActivity extends BaseActivity {
    /**
     * Intent extra keys: toPrizeDetailActivity writes the lottery id and, in one overload, the
     * isWin value.
     */
    public static final String EXTRA_LOTTERY_ID = "extra_lottery_id";
    public static final String EXTRA_IS_WIN = "extra_is_win";
    public static final String EXTRA_LOTTERY_STATUS = "extra_lottery_status";
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(com.game2000.zyqp.R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_prize_open_info)
    TextView tvPrizeOpenInfo;
    @BindView(R.id.ll_head_img_container)
    LinearLayout llHeadImgContainer;
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;
    @BindView(R.id.ll_address_show_container)
    LinearLayout llAddressShowContainer;
    @BindView(R.id.tv_address_show)
    TextView tvAddressShow;
    @BindView(R.id.tv_reselect_address)
    TextView tvReselectAddress;
    @BindView(R.id.btn_prize)
    Button btnPrize;
    @BindView(R.id.ll_present_container)
    LinearLayout llPresentContainer;
    @BindView(R.id.tv_present_info)
    TextView tvPresentInfo;
    @BindView(R.id.iv_present_goods_img)
    ImageView ivPresentGoodsImg;
    @BindView(R.id.ll_prize_user_container)
    LinearLayout llPrizeUserContainer;
    private int lottery_id;
    /**
     * One-based index of the visible banner page, shown together with bannerTotal as
     * "current/total".
     */
    private int bannerCurrent = 1;
    private int bannerTotal = 0;
    private String lottery_rule;
    /**
     * Zero means no address has been chosen yet; in that case btn_prize opens the address dialog
     * instead of sending the exchange.
     */
    private int addressId;
    /**
     * Taken from the server data in setData and sent unchanged with the exchange request.
     */
    private int isWin;
    /**
     * Passed to setResult on back. It stays 0, the value of Activity.RESULT_CANCELED, unless an
     * exchange succeeds, which sets it to -1, the value of Activity.RESULT_OK.
     */
    private int resultFlag = 0;
    private int lottery_status;

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_prize_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is read before super.onCreate so it is already set before any setup the base
        // class runs; a missing extra gives 0.
        lottery_id = getIntent().getIntExtra(EXTRA_LOTTERY_ID, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // The WebView is configured before initData starts the request, so its settings are in
        // place when setData loads the description.
        initWebview();
        initView();
        initData();
    }

    private void initView() {
        StringUtil.setUnderLineHorizontalLine(tvReselectAddress);
    }

    private void initWebview() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Network images stay blocked during the first load so the text renders first;
        // onPageFinished lifts the block and turns on automatic image loading, and the images are
        // fetched then.
        settings.setBlockNetworkImage(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same WebView rather than leaving the screen; returning
                // true tells the WebView the load is handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initBanner(List<String> urls) {
        // Example: three URLs give a total of 3, and because bannerCurrent starts at 1 the
        // indicator first reads "1/3".
        bannerTotal = urls.size();
        tvBannerIndicator.setText(String.format("%d/%d", bannerCurrent, bannerTotal));
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetWorkImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.ipin_item_banner_view;
                    }
                }, urls)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
        convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of 3 shows "3/3".
                bannerCurrent = position + 1;
                tvBannerIndicator.setText(String.format("%d/%d", bannerCurrent, bannerTotal));
            }
        });
    }

    private void initData() {
        new PrizeDetailInteractor(lottery_id, new Interactor.Callback<ApiResponseEntity<PrizeDetailEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<PrizeDetailEntity> apiResponseEntity) {
                // Only result code 200 counts as success; any other code shows the server message
                // and leaves the screen unfilled.
                if (apiResponseEntity.getResultCode() == 200) {
                    PrizeDetailEntity entity = apiResponseEntity.getDatas();
                    setData(entity);
                } else {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    private void setData(PrizeDetailEntity entity) {
        // A null entity leaves the screen as laid out; otherwise the lottery info is read directly
        // and must be present.
        if (entity == null)
            return;
        PrizeDetailEntity.DataBean lotteryInfo = entity.getLottery_info();
        List<String> bannerImage = lotteryInfo.getImage();
        if (bannerImage != null)
            initBanner(bannerImage);
        int status = lotteryInfo.getLottery_status();
        int receiveStatus = lotteryInfo.getIs_receive();
        isWin = lotteryInfo.getIs_win();
        //兑奖状态设置
        if (status == 2 || status == 3) {
            if (isWin == 0) {
                btnPrize.setVisibility(View.GONE);
                llPresentContainer.setVisibility(View.GONE);
            } else if (isWin == 1) {
                llPresentContainer.setVisibility(View.GONE);
                btnPrize.setVisibility(View.VISIBLE);
            } else {
                llPresentContainer.setVisibility(View.VISIBLE);
                btnPrize.setVisibility(View.VISIBLE);
            }

        } else {
            llPresentContainer.setVisibility(View.GONE);
            btnPrize.setVisibility(View.GONE);
        }
        // Receive status 1 or 2 disables the button and gives it a fixed label; any other value
        // leaves it enabled with the text from the layout.
        if (receiveStatus == 1) {
            btnPrize.setEnabled(false);
            btnPrize.setText("已兑换");
        } else if (receiveStatus == 2) {
            btnPrize.setEnabled(false);
            btnPrize.setText("已过期");
        }
        String needJoinInfo = lotteryInfo.getDesc_info();
        if (!TextUtils.isEmpty(needJoinInfo)) {
            // The description HTML is wrapped in a page whose script stretches each img to full
            // width with auto height; %% in the format string yields a literal %, so the CSS reads
            // 100%.
            String webviewText = String.format("<html> \n" +
                    " <head> \n" +
                    " <style type=\"text/css\"> \n" +
                    " body {font-size:15px; margin: 0; padding: 0}\n" +
                    " </style> \n" +
                    " </head> \n" +
                    " <body><script type='text/javascript'>window.onload = function(){\n" +
                    " var $img = document.getElementsByTagName('img');\n" +
                    " for(var p in  $img){\n" +
                    " $img[p].style.width = '100%%';\n" +
                    " $img[p].style.height ='auto'\n" +
                    " }\n" +
                    " }" +
                    "</script>%s</body></html>", needJoinInfo);
            // Loaded with an empty base URL as UTF-8. An empty or null description skips this call
            // and leaves the WebView blank.
            webView.loadDataWithBaseURL("", webviewText, "text/html", "utf-8", null);
        }
        tvGoodsTitle.setText(lotteryInfo.getTitle());
        // The end time arrives in seconds; multiplying by 1000L turns it into long milliseconds,
        // so large second values cannot overflow int before formatting.
        String timeInfo = StringUtil.formatTime("yyyy-MM-dd HH:mm", lotteryInfo.getEnd_time() * 1000L);
        String statusInfo = lotteryInfo.getStatus_mes();
        tvPrizeOpenInfo.setText(timeInfo + " " + statusInfo);
        lottery_rule = lotteryInfo.getLottery_rule();
        tvUserCount.setText(String.format("感谢%d人参与", lotteryInfo.getJoin_lottery_num()));
        List<PrizeDetailEntity.LotteryMemberDataBean> userInfoList = entity.getLottery_member();
        if (userInfoList != null && userInfoList.size() != 0) {
            for (int i = 0; i < userInfoList.size(); i++) {
                PrizeDetailEntity.LotteryMemberDataBean userInfo = userInfoList.get(i);
                int isMe = userInfo.getIs_my();
                // The view is inflated without a parent, so it usually has no LayoutParams and
                // fresh WRAP_CONTENT ones are created below.
                View view = LayoutInflater.from(this).inflate(R.layout.ipin_item_prize_headimg, null, false);
                // Every avatar after the first gets a 16dp left margin, so gaps appear only
                // between items.
                if (i > 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if (params == null) {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    params.leftMargin = UIHelper.dipToPx(this, 16f);
                    view.setLayoutParams(params);
                }
                CircleImageView ivHead = view.findViewById(R.id.civ_head_img);
                ImageLoader.load(userInfo.getMember_avatar(), ivHead, R.drawable.ipin_icon_headimg_default);
                TextView tvName = view.findViewById(com.game2000.zyqp.R.id.tv_name);
                // An entry with is_my 1 shows the fixed label in the money color; every other
                // entry shows the member's name in black.
                tvName.setText(isMe == 1 ? "你" : userInfo.getMember_name());
                tvName.setTextColor(isMe == 1 ? getResources().getColor(R.color.colorMoney) : getResources().getColor(R.color.colorBlack));
                llHeadImgContainer.addView(view);
            }
        } else {
            // With no members, the whole participant section is hidden.
            llPrizeUserContainer.setVisibility(View.GONE);
        }
        // Only status 2 keeps the visibility chosen above, and it fills the gift row when isWin is
        // 2. Any other status, 3 included, ends with the button and gift container hidden.
        if (status == 2) {
            if (isWin == 2) {
                PrizeDetailEntity.PresentDataBean presentData = entity.getGift();
                if (presentData != null) {
                    tvPresentInfo.setText("赠品" + presentData.getTitle());
                    // A null gift leaves the gift row's text and image unset, even though the row
                    // may still be visible.
                    ImageLoader.load(presentData.getCover_image(), ivPresentGoodsImg);
                }
            }
        } else {
            llPresentContainer.setVisibility(View.GONE);
            btnPrize.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_reselect_address, R.id.btn_prize, R.id.tv_prize_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reselect_address:
                // Choosing an address shows it and stores its id, which the next tap on btn_prize
                // sends.
                DialogHelper.showAddressSelectDialog(this, new DialogHelper.IOnDialogAddressListener() {
                    @Override
                    public void onSlect(String province, String city, int addressId) {
                        llAddressShowContainer.setVisibility(View.VISIBLE);
                        tvAddressShow.setText(province + " " + city);
                        PrizeDetailActivity.this.addressId = addressId;
                    }
                });
                break;
            case R.id.btn_prize:
                // The first tap without an address only opens the dialog and relabels the button;
                // the exchange itself needs a second tap once addressId is nonzero.
                if (addressId == 0) {
                    DialogHelper.showAddressSelectDialog(this, new DialogHelper.IOnDialogAddressListener() {
                        @Override
                        public void onSlect(String province, String city, int addressId) {
                            llAddressShowContainer.setVisibility(View.VISIBLE);
                            tvAddressShow.setText(province + " " + city);
                            PrizeDetailActivity.this.addressId = addressId;
                            btnPrize.setText("立即兑换");
                        }
                    });
                } else {
                    // Sends the lottery id, the chosen address and the stored isWin. On code 200
                    // it disables both the button and the address link so the exchange cannot be
                    // repeated from this screen, and it sets resultFlag for the caller.
                    new PrizeExchangeInteractor(lottery_id, addressId, isWin, new Interactor.Callback<ApiResponseEntity>() {
                        @Override
                        public void onComplete(ApiResponseEntity apiResponseEntity) {
                            if (apiResponseEntity.getResultCode() == 200) {
                                ToastUtils.show("兑换成功");
                                btnPrize.setText("已兑换");
                                btnPrize.setEnabled(false);
                                tvReselectAddress.setEnabled(false);
                                resultFlag = -1;
                            } else {
                                ToastUtils.show(apiResponseEntity.getResultMsg());
                            }
                        }
                    }).execute();
                }
                break;
            case R.id.tv_prize_rule:
                DialogHelper.showPrizeRoleDialog(this, "抽奖规则", lottery_rule);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scrolls only while the screen is in the foreground; onPause stops it.
        convenientBanner.startTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // it.
        setResult(resultFlag);
        super.onBackPressed();
    }

    public static void toPrizeDetailActivity(Context context, int lotteryId) {
        Intent intent = new Intent(context, PrizeDetailActivity.class);
        intent.putExtra(EXTRA_LOTTERY_ID, lotteryId);
        context.startActivity(intent);
    }

    /**
     * Same as the one-argument version, but also stores isWin under EXTRA_IS_WIN.
     */
    public static void toPrizeDetailActivity(Context context, int lotteryId, int isWin) {
        Intent intent = new Intent(context, PrizeDetailActivity.class);
        intent.putExtra(EXTRA_LOTTERY_ID, lotteryId);
        intent.putExtra(EXTRA_IS_WIN, isWin);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleResource() {
        return "抽奖详情";
    }
}
