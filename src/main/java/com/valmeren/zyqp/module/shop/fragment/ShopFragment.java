/*
 * Runs the shop-owner dashboard screen. It loads the owner's name, invite code, income figures,
 * level and featured share goods from the server, and shows them in bound views. It also starts
 * invite and goods sharing, copies the invite code, opens web pages for team and orders, and scans
 * voucher QR codes for verification. Data loads when the view is created, on pull-to-refresh, and
 * each time the fragment is shown again. EventBus events only set the isrefresh flag, and onResume
 * reads that flag to reload once. Each network call shows the loading indicator, and its success
 * or fault callback hides it again.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshShopViewEvent;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.module.shop.entity.ShopFragmentDataEntity;
import com.valmeren.zyqp.module.shop.entity.VoucherCheckEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.PermissionUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView2;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zxinglibrary.android.CaptureActivity;

public class ShopFragment extends BaseFragment {

    /**
     * Butter Knife fills these view fields from the inflated layout, and the fragment reads them
     * from initialize onward.
     */
    @BindView(com.game2000.zyqp.R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_month_assert)
    TextView tvMonthAssert;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_draw_money)
    TextView tvDrawMoney;
    @BindView(R.id.tv_today_assert)
    TextView tvTodayAssert;
    @BindView(R.id.cl_draw)
    ConstraintLayout clDraw;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(com.game2000.zyqp.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next_level_message)
    TextView tvNextLevelMessage;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_level_right)
    TextView tvLevelRight;
    @BindView(R.id.tv_level_middle)
    TextView tvLevelMiddle;
    @BindView(R.id.tv_level_left)
    TextView tvLevelLeft;
    @BindView(R.id.lbv2_team)
    LabelBarView2 lbv2Team;
    @BindView(R.id.lbv2_trade)
    LabelBarView2 lbv2Trade;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_share_goods_container)
    LinearLayout llShareGoodsContainer;
    @BindView(R.id.tv_more_share)
    TextView tvMoreShare;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.statusbar_view)
    View statusBarView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set from each server response in setData and copied by the tv_copy handler, so it stays null
     * until the first load succeeds.
     */
    private String inviteCode;
    /**
     * Request code for the runtime camera permission request, checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CHOICE_CAMERA = 1001;
    /**
     * Request code for starting CaptureActivity, matched in onActivityResult to read the scan
     * result.
     */
    private static final int REQUEST_CODE_SCAN = 1011;
    private final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    /**
     * Set by either EventBus subscriber and cleared in onResume, so any number of events before a
     * resume cause one reload.
     */
    private boolean isrefresh;
    private FrameLayout parent;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isrefresh) {
            isrefresh = false;
            int is_shopper = (int) SPUtils.get("is_shopper", 0);
            if (IPinApp.getInstance().isLogin() && is_shopper == 1) {
                initData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            int is_shopper = (int) SPUtils.get("is_shopper", 0);
            if (IPinApp.getInstance().isLogin() && is_shopper == 1) {
                initData();
            }
        }
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        parent = ((FrameLayout) view.getParent());

        // The spacer view takes the system status bar height so content starts below it. A new
        // LayoutParams is built only when the view has none yet.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = statusBarHeight;
        statusBarView.setLayoutParams(lp);


        swipeRefreshLayout.setColorSchemeResources(R.color.colorTextOrange);
        // The refresh spinner is stopped right after the request starts, not when it finishes.
        // Progress is shown only through showLoading from initData.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();
            swipeRefreshLayout.setRefreshing(false);
        });

        initData();


    }

    /**
     * Fetches the dashboard data. Both the success and the fault callback hide the indicator that
     * showLoading opened. On fault, the server's error message is shown as a toast and the views
     * keep their previous values.
     */
    private void initData() {
        showLoading();
        ShopSubscribe.shopCenter(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShopFragmentDataEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ShopFragmentDataEntity> apiResponseEntity) {
                hiddenLoading();
                // setData dereferences this entity at once, so the response must carry non-null
                // data.
                ShopFragmentDataEntity data = apiResponseEntity.getDatas();
                setData(data);
            }

            @Override
            public void onFault(String errorMsg) {
                hiddenLoading();
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Copies one server response into the views. Text fields are overwritten each time, while the
     * level row and the share goods are updated only when the response provides them.
     */
    public void setData(ShopFragmentDataEntity data) {
        inviteCode = data.getInvite_code();
        tvName.setText(data.getName());
        tvInviteCode.setText(inviteCode);
        // The avatar comes from a local file path stored in SPUtils, not from the response. An
        // empty path falls back to the default head image. BitmapFactory.decodeFile returns null
        // for an unreadable file, which leaves the image view empty.
        String imgPath = (String) SPUtils.get("User_headImg_local", "");
        if (!TextUtils.isEmpty(imgPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            civHead.setImageBitmap(bitmap);
        } else {
            civHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ipin_icon_headimg_default));
        }

        int level = data.getLevel();
        // A level of 0 or below skips setLevel, so the level row keeps whatever it showed before.
        if (level > 0) {
            setLevel(level);
        }

        tvTotalIncome.setText(data.getTotal_income());
        tvYesterdayIncome.setText(data.getYesterday_income());
        tvTodayAssert.setText(data.getToday_estimate_income());
        tvMonthAssert.setText(data.getMonth_estimate_income());
        tvDrawMoney.setText(data.getBalance());
        tvNextLevelMessage.setText(data.getNext_level_msg());

        List<ShareGoodsEntity> shareGoodsList = data.getShare_goods_list();
        // A null or empty list leaves the previously filled goods views untouched instead of
        // clearing them.
        if (shareGoodsList != null && shareGoodsList.size() > 0) {
            setShareGoods(shareGoodsList);
        }
    }

    /**
     * Fills the container's existing child views by position: entry i goes into child i. The
     * layout must therefore already hold at least as many children as the list has entries. Each
     * child needs iv_goods, tv_title, tv_price, tv_earn_money and tv_share views.
     */
    private void setShareGoods(List<ShareGoodsEntity> shareGoodsList) {
        for (int i = 0; i < shareGoodsList.size(); i++) {
            View childView = llShareGoodsContainer.getChildAt(i);
            ShareGoodsEntity shareGoods = shareGoodsList.get(i);
            // These values are copied into final locals so the click listeners below capture the
            // values of this entry, not of the last loop pass.
            final int goods_id = shareGoods.getGoods_id();
            final int type = shareGoods.getGoods_type();
            final int h_id = shareGoods.getH_id();
            ImageView ivGoods = childView.findViewById(com.game2000.zyqp.R.id.iv_goods);
            TextView tvTitle = childView.findViewById(com.game2000.zyqp.R.id.tv_title);
            TextView tvPrice = childView.findViewById(com.game2000.zyqp.R.id.tv_price);
            TextView tvEarnMoney = childView.findViewById(R.id.tv_earn_money);
            TextView tvShare = childView.findViewById(R.id.tv_share);
            ImageLoader.loadWithCache(shareGoods.getGoods_image(), ivGoods);
            tvTitle.setText(shareGoods.getGoods_name());
            tvPrice.setText("¥" + shareGoods.getGoods_price());
            String commis = shareGoods.getGoods_commis();
            // The pattern keeps at most one decimal and drops trailing zeros, so a commission of
            // "12.46" shows as "赚 ¥12.5" and "3.0" shows as "赚 ¥3". A commission string that is
            // not numeric makes Float.valueOf throw.
            DecimalFormat df = new DecimalFormat("####.#");
            tvEarnMoney.setText(String.format("赚 ¥%s", df.format(Float.valueOf(commis))));
            ivGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the detail page query, for example goods_id=7&goods_type=1&h_id=3. It
                    // is appended to the configured web host, or to the default host when none is
                    // stored, followed by product.html.
                    String pram = String.format("goods_id=%d&goods_type=%d&h_id=%d", goods_id, type, h_id);
                    String url = SPUtils.get("Config_web_host_url", "https://webhost.example/app/")
                            + "product.html?" + pram;
                    JumpUtils.toGoodsDetailWebViewActivity(getActivity(), url);
                }
            });

            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loading indicator stays open through readyShare on success. It is closed
                    // here only when the response has no data or the request fails.
                    showLoading();
                    ShopSubscribe.getGoodsShareInfo(goods_id, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShareGoodsEntity>>() {
                        @Override
                        public void onSuccess(ApiResponseEntity<ShareGoodsEntity> shareGoodsEntityApiResponseEntity) {
                            ShareGoodsEntity shareGoodsEntity = shareGoodsEntityApiResponseEntity.getDatas();
                            if (shareGoodsEntity != null) {
                                // The share-info response's goods id is overwritten with the id of
                                // the clicked entry before it is passed on.
                                shareGoodsEntity.setGoods_id(goods_id);
                                readyShare(shareGoodsEntity);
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
            });
        }
    }

    /**
     * Copies the share info into a GoodsShareBean and hands it to a ShareHelper built with mode 2.
     * The listener is attached before setGoodsShareToApp is called, so its create-success or
     * create-error callback can close the loading indicator.
     */
    private void readyShare(ShareGoodsEntity entity) {
        GoodsShareBean bean = new GoodsShareBean();
        bean.setGoods_name(entity.getGoods_name());
        bean.setGoods_image_url(entity.getGoods_image());
        bean.setGoods_price(entity.getGoods_price());
        bean.setGoods_marketprice(entity.getGoods_marketprice());
        bean.setQrPath(entity.getPath());
        bean.setGoods_id(entity.getGoods_id());
        bean.setGoods_type(entity.getGoods_type());
        showLoading();
        ShareHelper helper = new ShareHelper(getActivity(), 2);
        helper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                ToastUtils.show("分享失败");
                hiddenLoading();
            }

            @Override
            public void onShareCreateSuccess() {
                hiddenLoading();
            }
        });
        helper.setGoodsShareToApp(bean);
    }

    /**
     * Shows one of three level states. Level 1 sets progress to 4 and highlights the left label,
     * level 2 sets 50 and the middle label, and level 3 sets 100 and the right label. Each
     * highlighted label gets the red color and red up icon, and the other two get black. Any other
     * positive level changes nothing.
     */
    private void setLevel(int level) {
        Drawable drawable = getResources().getDrawable(R.drawable.ipin_icon_up_black);
        Drawable redDrawable = getResources().getDrawable(R.drawable.ipin_icon_up_red);
        // setCompoundDrawables draws nothing unless bounds are set, so both icons are sized to
        // their minimum dimensions first. The same two Drawable instances are shared by several
        // labels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        redDrawable.setBounds(0, 0, redDrawable.getMinimumWidth(), redDrawable.getMinimumHeight());

        if (level == 1) {
            ivLevelIcon.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_level_silver));
            progressBar.setProgress(4);
            tvLevelLeft.setTextColor(getResources().getColor(R.color.colorShopLevelRed));
            tvLevelLeft.setCompoundDrawables(null, redDrawable, null, null);
            tvLevelMiddle.setTextColor(getResources().getColor(R.color.colorBlack));
            tvLevelMiddle.setCompoundDrawables(null, drawable, null, null);
            tvLevelRight.setTextColor(getResources().getColor(R.color.colorBlack));
            tvLevelRight.setCompoundDrawables(null, drawable, null, null);
        } else if (level == 2) {
            ivLevelIcon.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_level_diamond));
            progressBar.setProgress(50);
            tvLevelMiddle.setTextColor(getResources().getColor(R.color.colorShopLevelRed));
            tvLevelMiddle.setCompoundDrawables(null, redDrawable, null, null);
            tvLevelLeft.setTextColor(getResources().getColor(R.color.colorBlack));
            tvLevelLeft.setCompoundDrawables(null, drawable, null, null);
            tvLevelRight.setTextColor(getResources().getColor(R.color.colorBlack));
            tvLevelRight.setCompoundDrawables(null, drawable, null, null);
        } else if (level == 3) {
            ivLevelIcon.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_level_superstar));
            progressBar.setProgress(100);
            tvLevelRight.setTextColor(getResources().getColor(R.color.colorShopLevelRed));
            tvLevelRight.setCompoundDrawables(null, redDrawable, null, null);
            tvLevelMiddle.setTextColor(getResources().getColor(R.color.colorBlack));
            tvLevelMiddle.setCompoundDrawables(null, drawable, null, null);
            tvLevelLeft.setTextColor(getResources().getColor(R.color.colorBlack));
            tvLevelLeft.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * One handler serves all bound click targets. An id listed in the annotation without a
     * matching case, such as iv_help, does nothing when clicked.
     */
    @OnClick({R.id.tv_invite, R.id.tv_scanner, R.id.cl_draw, R.id.lbv2_team, R.id.lbv2_trade, R.id.tv_copy, R.id.tv_more_share, R.id.iv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                toInvite();
                break;
            case R.id.tv_scanner:
                toScanner();
                break;
            case R.id.cl_draw:
                JumpUtils.toWithdrawActivity(getActivity());
                break;
            case R.id.lbv2_team:
                // Team and order pages are built from the stored web host URL, with the same
                // default host fallback as the goods detail page, plus a fixed page name.
                String teamUrl = (String) SPUtils.get("Config_web_host_url", "https://webhost.example/app/") + "shopteam.html";
                JumpUtils.toCommonWebViewActivity(getActivity(), teamUrl, true, "我的团队");
                break;
            case R.id.lbv2_trade:
                String tradeUrl = (String) SPUtils.get("Config_web_host_url", "https://webhost.example/app/") + "orderList.html";
                JumpUtils.toCommonWebViewActivity(getActivity(), tradeUrl);
                break;
            case R.id.tv_copy:
                // Copies the last loaded invite code. Before any successful load that code is
                // still null.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Label", inviteCode);
                cmb.setPrimaryClip(data);
                ToastUtils.show("已复制邀请码");
                break;
            case R.id.tv_more_share:
                JumpUtils.toHotShareMoreActivity(getActivity());
                break;
        }
    }

    /**
     * Opens the scanner right away if the camera permission is granted. After a prior refusal, it
     * first shows an explanation dialog and requests the permission when the dialog button is
     * pressed. In the don't-ask-again case, it requests again directly, with REQUEST_CHOICE_CAMERA
     * as the request code.
     */
    private void toScanner() {
        PermissionUtils.checkPermission(getActivity(), PERMISSION_CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                startScanner();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(final String... permission) {
                PermissionUtils.showExplainDialog(getActivity(),
                        permission,
                        "扫描二维码需要用户授予相机权限",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestPermission(getActivity(), PERMISSION_CAMERA, REQUEST_CHOICE_CAMERA);
                            }
                        });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(getActivity(), PERMISSION_CAMERA, REQUEST_CHOICE_CAMERA);
            }
        });
    }

    /**
     * Builds a WeChat SendAuth request with the snsapi_userinfo scope and a fixed state value, and
     * sends it through an IWXAPI created for this activity.
     */
    private void callWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Requests the invite-share info. The loading indicator stays open into readyInvite on
     * success, and it is closed here on empty data or on a fault.
     */
    private void toInvite() {
        showLoading();
        ShopSubscribe.getInviteShopInfo(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<InviteShopEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<InviteShopEntity> inviteShopEntityApiResponseEntity) {
                InviteShopEntity inviteShopEntity = inviteShopEntityApiResponseEntity.getDatas();
                if (inviteShopEntity != null) {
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

    /**
     * Gives the invite entity to a ShareHelper built with mode 1 and closes the loading indicator
     * from its create-success or create-error callback.
     */
    private void readyInvite(InviteShopEntity entity) {
        showLoading();
        ShareHelper helper = new ShareHelper(getActivity(), 1);
        helper.setInviteShopBean(entity);
        helper.setMyShareListener(new MyShareListener() {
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

    private void startScanner() {
        // Starts the scanner for a result, so the outcome arrives in onActivityResult under
        // REQUEST_CODE_SCAN.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Both events only mark the data stale. The reload happens later in onResume, on the main
     * thread, under its login and shopper checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        isrefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShopViewEvent(RefreshShopViewEvent event) {
        isrefresh = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CHOICE_CAMERA) {
            PermissionUtils.onRequestPermissionResult(getActivity(),
                    Manifest.permission.CAMERA,
                    grantResults,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            startScanner();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            ToastUtils.showLong("没有权限无法扫描");
                            PermissionUtils.showToAppSettingDialog(getActivity(), "我们需要打开相机权限，才能实现扫码功能。点击前往，将转到应用的设置界面，请开启应用的相关权限。");
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            ToastUtils.showLong("没有权限无法扫描");
                            PermissionUtils.showToAppSettingDialog(getActivity(), "我们需要打开相机权限，才能实现扫码功能。点击前往，将转到应用的设置界面，请开启应用的相关权限。");
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // When the scanner reports that the user chose to type the code, the voucher input
                // screen opens instead of reading scanned content.
                if (data.getBooleanExtra("codeUserInput", false)) {
                    JumpUtils.toVoucherInputActivity(getActivity());
                } else {
                    String codedContent = data.getStringExtra("codedContent");
                    // An empty or missing scan result is dropped silently. Only non-empty content
                    // that lacks the prefix or is too short shows the invalid-code toast.
                    if (!TextUtils.isEmpty(codedContent)) {
                        // The prefix is 10 characters, so the 13-character cut also drops the 3
                        // characters after it. For example, content of 20 characters yields a
                        // 7-character voucher code.
                        if (codedContent.startsWith("ipinqrcode") && codedContent.length() >= 13) {
                            // Only content starting with "ipinqrcode" is verified, and the first
                            // 13 characters are cut off before the rest is sent as the voucher
                            // code. Content shorter than 13 characters counts as an invalid code.
                            checkVoucher(codedContent.substring(13));
                        } else {
                            ToastUtils.showLong("无效二维码");
                        }
                    }
                }

            }
        }
    }

    /**
     * Sends the code for verification. A response without data hides the indicator and does
     * nothing more, and a fault shows the server message as a long toast.
     */
    private void checkVoucher(final String code) {
        showLoading();
        ShopSubscribe.voucherVerify(code, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<VoucherCheckEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<VoucherCheckEntity> voucherCheckEntityApiResponseEntity) {
                hiddenLoading();
                VoucherCheckEntity data = voucherCheckEntityApiResponseEntity.getDatas();
                if (data != null) {
                    int id = data.getId();
                    // After success the loading indicator is shown again for 500 ms. The
                    // main-thread handler then shows the success toast and opens the verify screen
                    // with the code and the returned id.
                    showLoading();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hiddenLoading();
                            ToastUtils.showLong("校验成功");
                            // The fragment may be detached during the 500 ms delay, so navigation
                            // happens only while getActivity still returns an activity.
                            Activity activity = getActivity();
                            if (activity != null) {
                                JumpUtils.toVoucherVerifyActivity(activity, code, id);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                hiddenLoading();
                ToastUtils.showLong(errorMsg);
            }
        }));
    }
}
