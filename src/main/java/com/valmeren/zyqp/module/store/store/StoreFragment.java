/*
 * Shows a shopkeeper's store dashboard. Each time the fragment's view is created, resumed or shown
 * again, it fetches the center data and two recommended goods lists from the server. The center
 * data's identity value decides whether the native store layout or a web page from the configured
 * host is visible. It also fills in the balances, level, avatar, invite code and unread badge. A
 * failed center-data request falls back to the same web page. Taps on buttons, goods rows and
 * section headers build URLs from the stored host setting and open them through JumpUtils, and the
 * WebView's client turns custom-scheme links into the same kind of navigation.
 */
package com.valmeren.zyqp.module.store.store;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.StoreGoodsInfoBean;
import com.valmeren.zyqp.module.notify.activity.NotifyManagerActivity;
import com.valmeren.zyqp.module.store.store.netsubscribe.StoreSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.valmeren.zyqp.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends Fragment {
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.yesterday_income)
    TextView yesterdayIncome;
    @BindView(R.id.today_estimate_income)
    TextView todayEstimateIncome;
    @BindView(R.id.storeWebView)
    OnScrollWebView mWebView;
    @BindView(R.id.storeView)
    LinearLayout storeView;
    @BindView(R.id.iv_notify_message)
    ImageView ivNotifyMessage;
    @BindView(R.id.mbtv_notify_count)
    MaterialBadgeTextView mbtvNotifyCount;
    @BindView(R.id.textView99)
    TextView textView99;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.View101)
    View View101;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.tv_level_left)
    TextView tvLevelLeft;
    @BindView(R.id.tv_level_middle)
    TextView tvLevelMiddle;
    @BindView(R.id.tv_level_right)
    TextView tvLevelRight;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.my_team)
    TextView myTeam;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.not_qualified)
    TextView notQualified;
    @BindView(com.game2000.zyqp.R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.half_price_recycler_view)
    RecyclerView halfPriceRecyclerView;
    @BindView(R.id.award_recycler_view)
    RecyclerView awardRecyclerView;

    /**
     * Request code passed when the notification screen is launched from the bell icon.
     */
    private static final int REQUEST_MINE_REFRESH = 0x0065;
    @BindView(com.game2000.zyqp.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_next_level_message)
    TextView nextLevelMessage;
    private Unbinder unbinder;

    /**
     * Starts empty and is replaced by the invite code from each successful center-data response,
     * so the copy button does nothing until data has arrived.
     */
    private String inviteCode = "";
    /**
     * Relative path appended to the host URL by the invite and share buttons; while it is still
     * empty, those buttons open the bare host URL.
     */
    private String shareUrl = "";
    @BindView(R.id.store_share)
    ImageView storeShare;
    /**
     * Page name appended to the host URL, through CommonUtils.urlAddParams, when the help icon is
     * tapped.
     */
    public static final String SHOP_PRIVILEGE_URL = "privilege.html";
    /**
     * Set when onViewCreated has just loaded data, so the onResume that follows can skip a second
     * identical load.
     */
    private boolean ViewCreated;
    /**
     * Hold the first and second entries of the last recommend response; the section-header taps
     * read their jump URL and title, and the two layouts are made visible only after these are
     * stored.
     */
    private StoreGoodsInfoBean storeGoodsInfoBean1;
    private StoreGoodsInfoBean storeGoodsInfoBean2;
    /**
     * Recreated on every successful recommend response, so each refresh attaches fresh adapters to
     * the two lists.
     */
    private StoreAdapter awardAdapter;
    private StoreAdapter halfPriceAdapter;
    @BindView(R.id.list_view_title1)
    TextView listViewTitle1;
    @BindView(R.id.list_view_layout1)
    LinearLayout listViewLayout1;
    @BindView(R.id.list_view_title2)
    TextView listViewTitle2;
    @BindView(R.id.list_view_layout2)
    LinearLayout listViewLayout2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is only inflated here; binding and the first data load wait for onViewCreated.
        View view = inflater.inflate(R.layout.ipin_fragment_store, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come before initData, because both response callbacks write straight into
        // the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        ViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after view creation clears the flag instead of reloading, so opening
        // the screen fetches once; every later resume, such as returning from another activity,
        // fetches again.
        if (ViewCreated) {
            ViewCreated = false;
        } else {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment toggled by show and hide, which does not go through onResume, so data
        // is refreshed each time it becomes visible again.
        if (!hidden) {
            initData();
        }
    }

    /**
     * Sends two independent requests whose callbacks may arrive in either order; each one writes
     * only its own views, so neither depends on the other finishing.
     */
    private void initData() {
        StoreSubscribe.getStoreCenterData(new OnSuccessAndFaultSub<ApiResponseEntity<StoreCenterDataEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<StoreCenterDataEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<StoreCenterDataEntity> storeCenterDataEntityApiResponseEntity) {
                Log.w("StoreFragment: ", new Gson().toJson(storeCenterDataEntityApiResponseEntity));
                StoreCenterDataEntity datas = storeCenterDataEntityApiResponseEntity.getDatas();

                // The response can arrive after the view was destroyed and unbound; returning here
                // avoids touching views that no longer exist.
                if (getView() == null) {
                    return;
                }
                initView(datas);
            }

            @Override
            public void onFault(String errorMsg) {
                Log.w("StoreFragment: ", errorMsg);
                if (getView() == null) {
                    return;
                }
                // On failure the web page takes the place of the native layout, the same way
                // identity 0 does, so the user still sees content.
                initWebView();
                mWebView.setVisibility(View.VISIBLE);
                storeView.setVisibility(View.GONE);
                mWebView.loadUrl(getLoadUrl());
            }
        }));
        StoreSubscribe.getRecommendGoods(0, new OnSuccessAndFaultSub<ApiResponseEntity<ArrayList<StoreGoodsInfoBean>>>(new OnSuccessAndFaultListener<ApiResponseEntity<ArrayList<StoreGoodsInfoBean>>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ArrayList<StoreGoodsInfoBean>> arrayListApiResponseEntity) {
                Log.w("StoreFragment: ", new Gson().toJson(arrayListApiResponseEntity));
                if (getView() == null) {
                    return;
                }
                // Reads index 0 into the first section and index 1 into the second, so a list
                // with fewer than two entries leaves both sections as they are.
                if (arrayListApiResponseEntity.getDatas() != null && arrayListApiResponseEntity.getDatas().size() > 1) {
                    storeGoodsInfoBean1 = arrayListApiResponseEntity.getDatas().get(0);
                    storeGoodsInfoBean2 = arrayListApiResponseEntity.getDatas().get(1);
                    awardAdapter = new StoreAdapter();
                    // A section with an empty title stays hidden and gets no list, but its adapter
                    // is still created, so section 2 is handled whatever section 1 contained.
                    if (!storeGoodsInfoBean1.getTitle().equals("")) {
                        listViewLayout1.setVisibility(View.VISIBLE);
                        listViewTitle1.setText(storeGoodsInfoBean1.getTitle());
                        initRecycleView(awardRecyclerView, awardAdapter, storeGoodsInfoBean1.getList());
                    }
                    halfPriceAdapter = new StoreAdapter();
                    if (!storeGoodsInfoBean2.getTitle().equals("")) {
                        listViewLayout2.setVisibility(View.VISIBLE);
                        listViewTitle2.setText(storeGoodsInfoBean2.getTitle());
                        initRecycleView(halfPriceRecyclerView, halfPriceAdapter, storeGoodsInfoBean2.getList());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Log.w("StoreFragment: ", errorMsg);
            }
        }));
    }

    @SuppressLint("ResourceAsColor")
    private void initView(StoreCenterDataEntity storeCenterDataEntity) {
        int identity = storeCenterDataEntity.getIdentity();
        // All three level labels are reset to the plain color and the notice is hidden before the
        // switch, so a repeated refresh after an identity change never leaves an old highlight
        // showing.
        tvLevelLeft.setTextColor(getResources().getColor(R.color.storeText));
        tvLevelMiddle.setTextColor(getResources().getColor(R.color.storeText));
        tvLevelRight.setTextColor(getResources().getColor(R.color.storeText));
        notQualified.setVisibility(View.GONE);
        // Identity 0 shows the web page instead of the store. Identities 1, 3 and 4 each highlight
        // one level label (left, middle, right). Identities 2 and 9 show the share image, and 9
        // also uses the gray header and the not-qualified notice. Any other value leaves every
        // other visibility as it was.
        switch (identity) {
            case 0:
                initWebView();
                mWebView.setVisibility(View.VISIBLE);
                storeView.setVisibility(View.GONE);
                constraintLayout2.setVisibility(View.GONE);
                mWebView.loadUrl(getLoadUrl());
                break;
            case 1:
                mWebView.setVisibility(View.GONE);
                storeView.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.VISIBLE);
                storeShare.setVisibility(View.GONE);
                ivLevelIcon.setVisibility(View.VISIBLE);
                // For identity 1 the left label's icon is the highlighted one, while the middle
                // and right get the unhighlighted icons, matching the left label's text color set
                // below.
                ivLevelIcon.setImageResource(R.drawable.ipin_gold_shopkeeper);
                constraintLayout.setBackgroundResource(R.drawable.ipin_store_background_orange);
                Drawable drawable1 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hjhong);
                tvLevelLeft.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                Drawable drawable2 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_zshei);
                tvLevelMiddle.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                Drawable drawable3 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hghei);
                tvLevelRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
                tvLevelLeft.setTextColor(getResources().getColor(R.color.colorStore));
                break;
            case 2:
                mWebView.setVisibility(View.GONE);
                storeView.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.GONE);
                storeShare.setVisibility(View.VISIBLE);
                ivLevelIcon.setVisibility(View.VISIBLE);
                ivLevelIcon.setImageResource(R.drawable.ipin_hhr);
                constraintLayout.setBackgroundResource(R.drawable.ipin_store_background_orange);
                break;
            case 3:
                mWebView.setVisibility(View.GONE);
                storeView.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.VISIBLE);
                storeShare.setVisibility(View.GONE);
                ivLevelIcon.setVisibility(View.VISIBLE);
                ivLevelIcon.setImageResource(R.drawable.ipin_diamond_shopkeeper);
                constraintLayout.setBackgroundResource(R.drawable.ipin_store_background_orange);
                // For identity 3 the highlighted icon moves to the middle label, and its text
                // color is the one changed below.
                Drawable drawable4 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hjhei);
                tvLevelLeft.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
                Drawable drawable5 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_zshong);
                tvLevelMiddle.setCompoundDrawablesWithIntrinsicBounds(null, drawable5, null, null);
                Drawable drawable6 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hghei);
                tvLevelRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable6, null, null);
                tvLevelMiddle.setTextColor(getResources().getColor(R.color.colorStore));
                break;
            case 4:
                mWebView.setVisibility(View.GONE);
                storeView.setVisibility(View.VISIBLE);
                ivLevelIcon.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.VISIBLE);
                storeShare.setVisibility(View.GONE);
                ivLevelIcon.setImageResource(R.drawable.ipin_crown_shopkeeper);
                constraintLayout.setBackgroundResource(R.drawable.ipin_store_background_orange);
                // For identity 4 the left and middle labels both use the same icon and only the
                // right label gets the highlighted icon and text color.
                Drawable drawable7 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hjhei);
                tvLevelLeft.setCompoundDrawablesWithIntrinsicBounds(null, drawable7, null, null);
                Drawable drawable8 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hjhei);
                tvLevelMiddle.setCompoundDrawablesWithIntrinsicBounds(null, drawable8, null, null);
                Drawable drawable9 = getResources().getDrawable(R.drawable.ipin_dz_jdttb_hghong);
                tvLevelRight.setCompoundDrawablesWithIntrinsicBounds(null, drawable9, null, null);
                tvLevelRight.setTextColor(getResources().getColor(R.color.colorStore));
                break;
            case 9:
                mWebView.setVisibility(View.GONE);
                storeView.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.GONE);
                storeShare.setVisibility(View.VISIBLE);
                // Identity 9 keeps the level icon as it was but swaps the header to the gray
                // background and shows the not-qualified notice.
                constraintLayout.setBackgroundResource(R.drawable.ipin_gray_background_orange);
                notQualified.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // These fields are applied after the switch for every identity, including 0, where the
        // store layout is hidden but still filled.
        mProgressBar.setProgress(storeCenterDataEntity.getLevel_ratio());
        nextLevelMessage.setText(storeCenterDataEntity.getLevel_msg());
        ImageLoader.load(storeCenterDataEntity.getAvatar(), civHead);
        tvName.setText(storeCenterDataEntity.getName());
        tvTotalIncome.setText(storeCenterDataEntity.getTotal_income());
        // The yesterday and today estimate texts get a fixed label prefix, while balance and total
        // income are shown as received.
        yesterdayIncome.setText("昨日收益：" + storeCenterDataEntity.getYesterday_income());
        balance.setText(storeCenterDataEntity.getBalance());
        todayEstimateIncome.setText("今日预估：" + storeCenterDataEntity.getToday_eatimate_income());
        // Stored in the field as well as shown, because the copy button reads the field and not
        // the text view.
        inviteCode = storeCenterDataEntity.getInvite_code();
        tvInviteCode.setText(inviteCode);
        shareUrl = storeCenterDataEntity.getShare_url();
        ImageLoader.load(storeCenterDataEntity.getShare_img(), storeShare);
        int unreadMessage = storeCenterDataEntity.getUnread_message();
        // The badge caps at three characters: 5 unread shows "5", 120 shows "99+", and 0 or a
        // negative count hides the badge while keeping its space in the layout.
        if (unreadMessage > 0) {
            mbtvNotifyCount.setVisibility(View.VISIBLE);
            if (unreadMessage > 99) {
                mbtvNotifyCount.setText("99+");
            } else {
                mbtvNotifyCount.setText(String.valueOf(unreadMessage));
            }
        } else {
            mbtvNotifyCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Installing the custom client makes every link the page follows go through
        // shouldOverrideUrlLoading first; JavaScript is enabled for the loaded pages.
        mWebView.setWebViewClient(new DefaultWebClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    /**
     * A null list leaves the RecyclerView untouched, including its layout manager and adapter.
     */
    private void initRecycleView(RecyclerView recyclerView, StoreAdapter storeAdapter, List<StoreGoodsInfoBean.GoodInfo> datas) {
        if (datas != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // initData runs again on every resume and show, so the divider is added only when none
            // is present; otherwise each refresh would stack another one.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                        1, 2,
                        getResources().getColor(R.color.colorPropertyBgGray)));
            }
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            recyclerView.setAdapter(storeAdapter);
            //设置不滚动
            recyclerView.setNestedScrollingEnabled(false);

            storeAdapter.setDatas(datas);
            // The click listener is set on each new adapter, because the adapters are recreated on
            // every refresh.
            onAdapterItemClick(storeAdapter);
        }
    }

    private void onAdapterItemClick(StoreAdapter adapter) {
        adapter.setOnItemClickListener(new StoreAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(int position, StoreGoodsInfoBean.GoodInfo goodInfo) {
                // Builds the product page URL from the configured host, falling back to the
                // literal default, and the goods id: for goods_id 42 this is the host followed by
                // "product.html?goods_id=42".
                int goods_id = goodInfo.getGoods_id();
                String baseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
                String url = baseUrl + "product.html?goods_id=" + goods_id;
                JumpUtils.toGoodsDetailWebViewActivity(getActivity(), url);
            }
        });
    }

    @OnClick({R.id.tv_copy, R.id.detail, R.id.my_team, R.id.tv_invite, R.id.iv_notify_message,
            R.id.iv_help, R.id.list_view_layout1, R.id.list_view_layout2, R.id.store_share})
    public void onViewClicked(View view) {
        // Read once per click so every branch below resolves its page against the same host value.
        String baseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
        switch (view.getId()) {
            case R.id.tv_copy:
                // Nothing is copied before a center-data response has filled in the invite code.
                if (TextUtils.isEmpty(inviteCode)) {
                    return;
                }
                // Puts the invite code on the system clipboard as plain text and confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", inviteCode);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制邀请码");
                break;
            case R.id.tv_invite:
                // The invite button and the share image open the same address, the host plus
                // shareUrl passed through CommonUtils.urlAddParams, with an empty title.
                String inviteUrl = CommonUtils.urlAddParams(baseUrl + shareUrl);
                JumpUtils.toCommonWebViewActivity(getActivity(), inviteUrl, true, "");
                break;
            case R.id.detail:
                JumpUtils.toCommonWebViewActivity(getActivity(), baseUrl + "moeny_log.html", true, "我的钱包");
                break;
            case R.id.my_team:
                JumpUtils.toCommonWebViewActivity(getActivity(), baseUrl + "shopteam.html", true, "我的团队");
                break;
            case R.id.iv_help:
                String helpUrl = CommonUtils.urlAddParams(baseUrl + SHOP_PRIVILEGE_URL);
                JumpUtils.toCommonWebViewActivity(getContext(), helpUrl, true, "店主特权");
                break;
            case R.id.iv_notify_message:
                startActivityForResult(new Intent(getActivity(), NotifyManagerActivity.class), REQUEST_MINE_REFRESH);
                break;
            case R.id.list_view_layout1:
                String jumpUrl1 = storeGoodsInfoBean1.getJump_url();
                String jumpUrlRelative1 = jumpUrl1.substring(jumpUrl1.indexOf("://"));
                String goodsUrl1 = baseUrl + jumpUrlRelative1.substring(3);
                JumpUtils.toCommonWebViewActivity(getActivity(), goodsUrl1, true, storeGoodsInfoBean1.getTitle());
                break;
            case R.id.list_view_layout2:
                String jumpUrl2 = storeGoodsInfoBean2.getJump_url();
                String jumpUrlRelative2 = jumpUrl2.substring(jumpUrl2.indexOf("://"));
                String goodsUrl2 = baseUrl + jumpUrlRelative2.substring(3);
                JumpUtils.toCommonWebViewActivity(getActivity(), goodsUrl2, true, storeGoodsInfoBean2.getTitle());
                break;
            case R.id.store_share:
                String storeShareUrl = CommonUtils.urlAddParams(baseUrl + shareUrl);
                JumpUtils.toCommonWebViewActivity(getActivity(), storeShareUrl, true, "");
                break;
        }
    }

    /**
     * Builds a web share card with a fixed title, a PNG-compressed logo thumbnail and a
     * description, then opens the share panel limited to the two WEIXIN targets.
     */
    private void toShare(String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle("邀请好友，立享7折优惠");
        UMImage image = new UMImage(getActivity(), R.drawable.ipin_icon_share_logo);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(image);
        web.setDescription("每天还有趣星免费领取");
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new MyUMShareListener()).open();
    }

    /**
     * Each of the four share callbacks has an empty body, so starting, finishing, failing or
     * cancelling a share causes no visible reaction.
     */
    private class MyUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }

    /**
     * Routes links clicked inside the store web page: known custom schemes open screens or switch
     * layouts and return true so the WebView does not load them itself, while every other URL
     * returns false and loads in place.
     */
    private class DefaultWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String baseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Matching is on the scheme alone, except for the protocol page, so any other URL with
            // that scheme goes to the same branch whatever its path.
            switch ("newpagenavigationstatusbar://protocol.html".equals(url) ? url : scheme) {
                case "newtab":
                    String goodsPath = url.substring(9, url.length());
                    LogUtils.d("goods", "goodspath:" + goodsPath);
                    String goodsUrl = baseUrl + goodsPath;
                    JumpUtils.toGoodsDetailWebViewActivity(getActivity(), goodsUrl);
                    return true;
                case "shopkeeperreload":
                    // Switches back from the web page to the native store layout without a new
                    // request, so the store shows whatever data it was last filled with.
                    mWebView.setVisibility(View.GONE);
                    storeView.setVisibility(View.VISIBLE);
                    return true;
                case "newpagenavigationstatusbar":
                    // Drops the 29-character prefix, the 26-letter scheme plus "://", and opens
                    // the remaining path relative to the host in a common web screen.
                    String newpageUrl = baseUrl + url.substring(29, url.length());
                    JumpUtils.toCommonWebViewActivity(getActivity(), newpageUrl, true, "");
                    return true;
                case "newpagenavigationstatusbar://protocol.html":
                    // Only the exact protocol URL reaches this branch, because the switch key is
                    // the whole URL in that one case and the scheme otherwise.
                    String protocolUrl = CommonUtils.urlAddParams(baseUrl + "protocol.html");
                    JumpUtils.toCommonWebViewActivity(getContext(), protocolUrl, true, "用户协议");
                    return true;
            }
            return false;
        }
    }

    /**
     * Gives the page shown for identity 0 and for a failed center-data request: the host plus
     * "director.html?", passed through CommonUtils.urlAddParams.
     */
    private String getLoadUrl() {
        String baseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
        return CommonUtils.urlAddParams(baseUrl + "director.html?");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder exists only once onViewCreated has run, hence the null check; unbinding
        // releases the bound view references, which is why the callbacks check getView first.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
