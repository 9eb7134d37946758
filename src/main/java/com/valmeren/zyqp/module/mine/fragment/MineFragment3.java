/*
 * Builds the user's profile page and keeps it in step with two data sources. onCreate makes a
 * MineViewModel and a MinePresenter that watches the fragment lifecycle, and observes the model's
 * profile bean and trade list so each change redraws names, counters, badges and a horizontal
 * order strip. initialize uses the presenter that onCreate made, so it must run after onCreate; it
 * sets up the order list and drag gesture, then attaches and starts the presenter. On resume and
 * when shown again, initData asks a MineInteractor for the profile entity that drives the
 * shopkeeper badge, cart count and share URL. Clicks open activities or web pages whose URLs are
 * built on webHost, and screens opened for a refresh code restart the presenter on return.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.fragment_dialog.WebViewDialogFragment;
import com.valmeren.zyqp.module.mine.activity.ApplyShopkeeperActivity;
import com.valmeren.zyqp.module.mine.activity.UserInfoActivity;
import com.valmeren.zyqp.module.mine.adapter.MineTradeAdapter;
import com.valmeren.zyqp.module.mine.adapter.MineTradeRecycleViewAdapter;
import com.valmeren.zyqp.module.mine.bean.MineBean;
import com.valmeren.zyqp.module.mine.bean.ShopShareBean;
import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;
import com.valmeren.zyqp.module.mine.callback.MineTradeDiffCallBack;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.module.mine.interactor.MineInteractor;
import com.valmeren.zyqp.module.mine.model.MineViewModel;
import com.valmeren.zyqp.module.mine.netsubscribe.MineSubscribe;
import com.valmeren.zyqp.module.mine.presenter.MinePresenter;
import com.valmeren.zyqp.module.mine.view.IMineView;
import com.valmeren.zyqp.module.notify.activity.NotifyManagerActivity;
import com.valmeren.zyqp.module.notify.activity.ServerChatActivity;
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity2;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity1;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.LabelBarView2;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.fangxu.library.DragContainer;
import com.fangxu.library.DragListener;
import com.game2000.zyqp.R;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineFragment3 extends BaseFragment implements IMineView {

    /**
     * Log tag for showData and for the success branch of getShopshare.
     */
    private static final String TAG = MineFragment3.class.getName();

    /**
     * Request code for screens after which onActivityResult restarts the presenter whatever the
     * result code.
     */
    private static final int REQUEST_MINE_REFRESH = 101;
    /**
     * Request code for the user info screen; the presenter restarts only if it returns RESULT_OK.
     */
    private static final int REQUEST_EDIT_USER_INFO = 102;
    /**
     * copyToClipBoard reads the WeChat text view for this flag and the QQ view for any other
     * value, FLAG_QQ included.
     */
    private static final int FLAG_WECHAT = 1;
    private static final int FLAG_QQ = 2;

    /**
     * Wraps the order strip; dragging it opens the trade manager, and it is shown or hidden
     * together with rvTrade by the trade observer.
     */
    @BindView(R.id.drag_recycler_view)
    DragContainer dragContainer;
    @BindView(R.id.lbv_collect)
    LabelBarView lbvCollect;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.iv_notify_message)
    ImageView ivNotifyMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_shopkeeper_level)
    ImageView ivShopkeeperLevel;
    @BindView(R.id.tv_trade_all)
    TextView tvTradeAll;
    @BindView(R.id.tv_money_2)
    TextView tvMoney2;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.lbv2_voucher)
    LabelBarView2 lbv2Vocher;
    @BindView(R.id.lbv_my_icon)
    LabelBarView lbvMyIcon;
    @BindView(R.id.iv_my_partner)
    ImageView ivMyPartner;
    @BindView(R.id.tv_wechat_number)
    TextView tvWechatNumber;
    @BindView(R.id.tv_qq_number)
    TextView tvQQNumber;
    @BindView(R.id.rv_trade)
    RecyclerView rvTrade;
    @BindView(R.id.mbtv_notify_count)
    MaterialBadgeTextView mbtvNotifyCount;
    @BindView(R.id.lbv_discount)
    LabelBarView lbvDiscount;
    @BindView(R.id.lbv_server)
    LabelBarView lbvServer;
    @BindView(R.id.shopping_cart_count)
    MaterialBadgeTextView shoppingCartCount;
    @BindView(R.id.shopping_cart)
    ImageView shoppingCart;
    @BindView(R.id.cl_user_info_container)
    ConstraintLayout clUserInfoContainer;
    @BindView(R.id.lbv_my_friend)
    LabelBarView2 lbvMyFriend;
    @BindView(R.id.store_share)
    ImageView storeShare;
    @BindView(R.id.lbv_daily_sign_in)
    LabelBarView lbvDailySignIn;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.lbv_vip_level)
    LabelBarView lbvVipLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lbv_history)
    LabelBarView lbvHistory;
    @BindView(R.id.lbv_address)
    LabelBarView2 lbvAddress;
    @BindView(R.id.lbv_after_sale)
    LabelBarView lbvAfterSale;

    /**
     * When true, the next onResume only clears it and skips both the badge reset and the refetch
     * in initData.
     */
    private boolean ViewCreated;
    /**
     * Set to true after the user info screen returns RESULT_OK, just before the presenter
     * restarts.
     */
    private boolean isRefresh;

    private MinePresenter minePresenter;
    private Toolbar mToolbar;
    private String shareUrl;
    /**
     * Starts empty so the copy button returns early until setData has read a code from
     * preferences.
     */
    private String inviteCode = "";
    /**
     * Prefix for every page URL built here; a stored value under "Config_web_host_url" overrides
     * the HttpConst default.
     */
    private String webHost;
    private Dialog loadingDialog;
    MineTradeAdapter mineTradeAdapter;
    /**
     * Holds the list currently shown in rvTrade; the trade observer diffs new data against it.
     */
    private MineTradeRecycleViewAdapter tradeRecycleViewAdapter;
    private MineBean mineBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_mine3;
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        // ImmersionBar pads the toolbar so it sits below the status bar in the immersive layout.
        mToolbar = view.findViewById(R.id.toolbar_activity);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        mineTradeAdapter = new MineTradeAdapter(getContext());

        tradeRecycleViewAdapter = new MineTradeRecycleViewAdapter();
        // Picks the detail page by the order's group flag: groupId 42 with isGroup 1 opens webHost
        // + "orderDetail.html?group_id=42", and any other isGroup value opens
        // "orderShopDetail.html?group_id=42".
        tradeRecycleViewAdapter.setOnItemClickListener((position, bean) -> {
            int groupId = bean.getGroupId();
            String url;
            if (bean.getIsGroup() == 1) {
                url = webHost + "orderDetail.html?group_id=" + groupId;
            } else {
                url = webHost + "orderShopDetail.html?group_id=" + groupId;
            }
            JumpUtils.toCommonWebViewActivity(getActivity(), url, true, getString(R.string.order_detail));
        });

        // Horizontal, not reversed, so position 0 is the leftmost card that the trade observer
        // scrolls back to.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvTrade.setLayoutManager(linearLayoutManager);
        rvTrade.setAdapter(tradeRecycleViewAdapter);
        // Dragging the container past its edge opens TradeManagerActivity2 through JumpUtils.
        dragContainer.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                JumpUtils.toTradeManagerActivity2(getActivity());
            }
        });


        // Attach comes before start so the presenter has its view when results arrive.
        minePresenter.attachView(this);
        minePresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar on every resume from the stored local path, so an image saved while
        // the fragment was away shows on return.
        setHeadImg();
        if (ViewCreated) {
            ViewCreated = false;
        } else {
            // Resets both icons before refetching; shopperLevel later shows the share icon for
            // levels 1 to 4 and hides the partner icon only for level 2, so level 0 keeps this
            // default.
            ivMyPartner.setVisibility(View.VISIBLE);
            storeShare.setVisibility(View.GONE);
            initData();
        }
    }

    private void setHeadImg() {
        // An empty stored path shows the default avatar; decodeFile returns null for a file it
        // cannot read, which leaves the image view empty.
        String iconSavePath = (String) SPUtils.get("User_headImg_local", "");
        if (!TextUtils.isEmpty(iconSavePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(iconSavePath);
            civPhoto.setImageBitmap(bitmap);
        } else {
            civPhoto.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ipin_icon_headimg_default));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("test", "onDestroy");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes the model to this fragment, so it outlives configuration
        // changes while the fragment lives.
        MineViewModel model = ViewModelProviders.of(this).get(MineViewModel.class);
        minePresenter = new MinePresenter(model);
        // The presenter gets lifecycle callbacks from the fragment through this observer
        // registration.
        getLifecycle().addObserver(minePresenter);

        Observer<MineBean> observer = new Observer<MineBean>() {
            @Override
            public void onChanged(@Nullable MineBean mineBean) {
                setData(mineBean);
            }
        };
        // A null or empty list hides the strip and its drag container, and any other list shows
        // both. DiffUtil then compares the adapter's old list with the new one with move detection
        // on, the updates go to the adapter, its list is replaced, and the strip scrolls back to
        // the first card.
        Observer<List<TradeViewPageBean>> tradeObserver = new Observer<List<TradeViewPageBean>>() {
            @Override
            public void onChanged(@Nullable List<TradeViewPageBean> tradeViewPageBeans) {
                if (tradeViewPageBeans != null && tradeViewPageBeans.size() != 0) {
                    rvTrade.setVisibility(View.VISIBLE);
                    dragContainer.setVisibility(View.VISIBLE);

                } else {
                    rvTrade.setVisibility(View.GONE);
                    dragContainer.setVisibility(View.GONE);
                }
                List<TradeViewPageBean> oldBeans = tradeRecycleViewAdapter.getDatas();

                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MineTradeDiffCallBack(oldBeans,
                        tradeViewPageBeans), true);
                diffResult.dispatchUpdatesTo(tradeRecycleViewAdapter);
                tradeRecycleViewAdapter.setDatas(tradeViewPageBeans);
                rvTrade.smoothScrollToPosition(0);
            }
        };

        // Observing with this fragment as owner means callbacks fire only while it is at least
        // started and stop at destroy.
        model.getMine().observe(this, observer);
        model.getTradeBean().observe(this, tradeObserver);
    }

    private void initData() {
        // The callback hides the loading view first, then draws the entity only when the result
        // code is 200, otherwise it toasts the server message.
        MineInteractor mineInteractor = new MineInteractor(new Interactor.Callback<ApiResponseEntity<MineEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MineEntity> commonResultMineDataEntity) {
                hiddenLoading();
                if (commonResultMineDataEntity.getResultCode() == 200) {
                    MineEntity mineEntity = commonResultMineDataEntity.getDatas();
                    initView(mineEntity);
                } else {
                    ToastUtils.show(commonResultMineDataEntity.getResultMsg());
                }
            }
        });
        mineInteractor.execute();
        // Requests the shop share data as well; its result is only logged.
        getShopshare();
    }


    private void initView(MineEntity mineEntity) {
        shopperLevel(mineEntity.getIs_shopper());
        // Cart badge text is capped: 150 shows "99+", 7 shows "7", and 0 or less makes the badge
        // INVISIBLE, which keeps its layout space.
        int cartCount = mineEntity.getCart_num();
        if (cartCount > 0) {
            shoppingCartCount.setVisibility(View.VISIBLE);
            if (cartCount > 99) {
                shoppingCartCount.setText("99+");
            } else {
                shoppingCartCount.setText(String.valueOf(cartCount));
            }
        } else {
            shoppingCartCount.setVisibility(View.INVISIBLE);
        }
        // Kept for the store share click, which appends it to webHost.
        shareUrl = mineEntity.getShare_url();

    }

    /**
     * Level 0 hides the badge. Levels 1, 3 and 4 set the gold, diamond and crown images and show
     * the share icon, and level 2 also hides the partner icon. Any other value leaves every view
     * as it was.
     */
    private void shopperLevel(int level) {
        switch (level) {
            case 0:
                ivShopkeeperLevel.setVisibility(View.GONE);
                break;
            case 1:
                ivShopkeeperLevel.setVisibility(View.VISIBLE);
                ivShopkeeperLevel.setImageResource(R.drawable.ipin_gold_shopkeeper);
                storeShare.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivMyPartner.setVisibility(View.GONE);
                ivShopkeeperLevel.setVisibility(View.VISIBLE);
                ivShopkeeperLevel.setImageResource(R.drawable.ipin_hhr);
                storeShare.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivShopkeeperLevel.setVisibility(View.VISIBLE);
                ivShopkeeperLevel.setImageResource(R.drawable.ipin_diamond_shopkeeper);
                storeShare.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivShopkeeperLevel.setVisibility(View.VISIBLE);
                ivShopkeeperLevel.setImageResource(R.drawable.ipin_crown_shopkeeper);
                storeShare.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refetches the entity and restarts the presenter, since
        // onResume does not run for hide and show switches.
        if (!hidden) {
            initData();
            minePresenter.start();
        }
    }

    @Override
    public void showData(MineEntity mineDataEntity) {
        // Only logs the entity; the page is drawn from the LiveData observers and initView.
        Log.w(TAG, "showData: " + mineDataEntity);
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }

    /**
     * Each counter shows its number only when positive and otherwise clears the right-hand text.
     */
    private void setData(MineBean mineBean) {
        setHeadImg();
        tvName.setText(mineBean.getUsername());

        // The coin count is a float, so 5 shows as "5.0".
        float leCount = mineBean.getIconCount();
        if (leCount > 0) {
            lbvMyIcon.setRightText(String.valueOf(leCount));
        } else {
            lbvMyIcon.setRightText("");
        }

        int collectCount = mineBean.getCollectCount();
        if (collectCount > 0) {
            lbvCollect.setRightText(String.valueOf(collectCount));
        } else {
            lbvCollect.setRightText("");
        }

        int discountCount = mineBean.getDiscountCount();
        if (discountCount > 0) {
            lbvDiscount.setRightText(String.valueOf(discountCount));
        } else {
            lbvDiscount.setRightText("");
        }

        String friendIntroInfo = mineBean.getFriendIntroInfo();
        lbvMyFriend.setRightText(friendIntroInfo);

        int count = mineBean.getUnreadChatCount();
        lbvServer.setRightCount(count);

        int notifyCount = mineBean.getUnreadMessageCount();
        // A locally stored notification count is added to the server's unread count: 90 plus 15
        // gives 105, shown as "99+".
        int localCount = (int) SPUtils.get("notify_count", 0);
        int allCount = notifyCount + localCount;

        if (allCount > 0) {
            mbtvNotifyCount.setVisibility(View.VISIBLE);
            if (allCount > 99) {
                mbtvNotifyCount.setText("99+");
            } else {
                mbtvNotifyCount.setText(String.valueOf(allCount));
            }
        } else {
            mbtvNotifyCount.setVisibility(View.INVISIBLE);
        }

        String qpinStar = mineBean.getQpinStar();
        String balance = mineBean.getBalance();
        // An empty balance shows "￥0.0", and an empty star value shows "0.0".
        tvMyMoney.setText("￥" + (TextUtils.isEmpty(balance) ? "0.0" : balance));
        tvMoney2.setText(TextUtils.isEmpty(qpinStar) ? "0.0" : qpinStar);
        lbvDailySignIn.setRightText(mineBean.getSignMsg());
        // The invite code comes from preferences, not the bean, and is kept for the copy button.
        inviteCode = (String) SPUtils.get("User_inviteCode", "");
        tvInviteCode.setText(inviteCode);
    }

    @OnClick({R.id.civ_photo, R.id.iv_my_partner, R.id.iv_notify_message,
            R.id.lbv_address, R.id.lbv_collect, R.id.lbv_daily_sign_in, R.id.lbv_discount, R.id.lbv_history,
            R.id.lbv_my_friend, R.id.lbv_my_icon, R.id.lbv_prize, R.id.lbv_server, R.id.lbv_team, R.id.lbv_test,
            R.id.lbv_vip_level, R.id.ll_my_diamond_star, R.id.rl_qq, R.id.rl_wechat, R.id.tv_copy, R.id.iv_setting,
            R.id.shopping_cart, R.id.tv_trade_all, R.id.lbv2_voucher, R.id.lbv2_my_money, R.id.tv_withdraw,
            R.id.store_share, R.id.lbv_after_sale, 2131296423, 2131297368})
    public void onViewClicked(View view) {
        // Each case opens a screen or page; ids with no case do nothing.
        switch (view.getId()) {
            case R.id.iv_notify_message:
                // Returns with the refresh code so the presenter restarts when the notification
                // screen closes.
                startActivityForResult(new Intent(getActivity(), NotifyManagerActivity.class), REQUEST_MINE_REFRESH);
                break;
            case R.id.iv_setting:
                JumpUtils.toSettingActivity(getActivity());
                break;
            case R.id.shopping_cart:
                JumpUtils.toShoppingCartActivity(getActivity());
                break;
            case R.id.civ_photo:
                startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), REQUEST_EDIT_USER_INFO);
                break;
            case R.id.iv_my_partner:
                startActivity(new Intent(getActivity(), ApplyShopkeeperActivity.class));
                break;
            case R.id.store_share:
                // Appends the share path from the last profile entity to webHost, then lets
                // CommonUtils add its query parameters.
                String url = CommonUtils.urlAddParams(webHost + shareUrl);
                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, "");
                break;
            case R.id.tv_trade_all:
                Intent intent = new Intent(getActivity(), TradeManagerActivity2.class);
                // Page index 0 opens the trade manager on its first tab.
                intent.putExtra("page_index", 0);
                startActivityForResult(intent, REQUEST_MINE_REFRESH);
                break;
            case R.id.lbv_collect:
                JumpUtils.toCollectActivity(getActivity());
                break;
            case R.id.lbv_history:
                JumpUtils.toHistoryActivity(getActivity());
                break;
            case R.id.lbv_prize:
                JumpUtils.toPrizeActivity(getActivity());
                break;
            case R.id.lbv_address:
                JumpUtils.toAddressManagerActivity(getActivity());
                break;
            case R.id.lbv_team:
                String teamUrl = webHost + "shopteam.html";
                JumpUtils.toCommonWebViewActivity(getActivity(), teamUrl, true, "我的团队");
                break;
            case R.id.lbv_my_friend:
                toMyTeam();
                break;
            case R.id.rl_wechat:
                copyToClipBoard(FLAG_WECHAT);
                break;
            case R.id.rl_qq:
                copyToClipBoard(FLAG_QQ);
                break;
            case R.id.lbv_vip_level:
                JumpUtils.toVipActivity(getActivity());
                break;
            case R.id.lbv_daily_sign_in:
                String signInUrl = webHost + "signIn.html";
                // Built by hand instead of through JumpUtils so it can start for a result and pass
                // the keyboard flag false.
                Intent intent1 = new Intent(getActivity(), CommonWebViewActivity1.class);
                intent1.putExtra("extra_url", signInUrl);
                intent1.putExtra("extra_show_title", true);
                intent1.putExtra("extra_title", "签到");
                intent1.putExtra("extra_flag_keyboard", false);
                startActivityForResult(intent1, REQUEST_MINE_REFRESH);
                break;
            case R.id.lbv_server:
                Intent intent2 = new Intent(getActivity(), ServerChatActivity.class);
                // Opens the chat with message id 0 and restarts the presenter on return.
                intent2.putExtra("extra_message_id", 0);
                startActivityForResult(intent2, REQUEST_MINE_REFRESH);
                break;
            case R.id.tv_copy:
                // No code means no copy and no toast.
                if (TextUtils.isEmpty(inviteCode)) return;
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData copyData = ClipData.newPlainText("Label", inviteCode);
                copy.setPrimaryClip(copyData);
                ToastUtils.show("已复制邀请码");
                break;
            case R.id.lbv_discount:
                JumpUtils.toDiscountActivity(getActivity());
                break;
            // The diamond star area and the money entry open the same wallet page.
            case R.id.ll_my_diamond_star:
                String detailUrl = webHost + "moeny_log.html";
                JumpUtils.toCommonWebViewActivity(getActivity(), detailUrl, true, "我的钱包");
                break;
            case R.id.lbv2_my_money:
                String detailUrl3 = webHost + "moeny_log.html";
                JumpUtils.toCommonWebViewActivity(getActivity(), detailUrl3, true, "我的钱包");
                break;
            case R.id.lbv2_voucher:
                String voucherUrl = webHost + "myCouponList.html";
                JumpUtils.toCommonWebViewActivity(getActivity(), voucherUrl, true, "我的卡包");
                break;
            case R.id.tv_withdraw:
                Intent intent3 = new Intent(getActivity(), WithdrawActivity.class);
                startActivityForResult(intent3, REQUEST_MINE_REFRESH);
                break;
            case R.id.lbv_test:
                // Shows a web view dialog on the child fragment manager; cancelling it only
                // dismisses it.
                DialogManager.INSTANCE.showWebViewDialog(getChildFragmentManager(), "http://www.baidu.com", new WebViewDialogFragment.OnDialogListener() {
                    @Override
                    public void onCancel(@NotNull WebViewDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.lbv_my_icon:
                toMyCoin();
                break;
        }
    }


    /**
     * Copies the trimmed text of the WeChat or QQ view to the clipboard and toasts a message that
     * names the chosen account type.
     */
    private void copyToClipBoard(int type) {
        String number;
        if (type == FLAG_WECHAT) {
            number = tvWechatNumber.getText().toString().trim();
        } else {
            number = tvQQNumber.getText().toString().trim();
        }
        ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData copyData = ClipData.newPlainText("Label", number);
        copy.setPrimaryClip(copyData);
        ToastUtils.show(type == FLAG_WECHAT ? "已复制微信号到剪切板" : "已复制qq号到剪切板");
    }

    private void toMyTeam() {
        // Friends page with type=1, given the extra query parameters from CommonUtils.
        String teamUrl = webHost + "team.html?type=1";
        String url = CommonUtils.urlAddParams(teamUrl);
        JumpUtils.toPropertyDetailWebViewActivity(getActivity(), url, "我的好友");
    }

    private void toMyCoin() {
        // Type 1 gives webHost + "bill.html?type=1" plus CommonUtils parameters, opened under the
        // coin title with type 1.
        String url = createDetailUrl(1);
        JumpUtils.toPropertyDetailWebViewActivity(getActivity(), url, "趣币", 1);
    }

    private String createDetailUrl(int propertyDetailType) {
        // %d writes the integer type, so 1 becomes "?type=1" before the bill page path.
        String suffix = String.format("?type=%d", propertyDetailType);
        return CommonUtils.urlAddParams(webHost + "bill.html" + suffix);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh code restarts the presenter for any result, and the edit code only on
        // RESULT_OK.
        if (requestCode == REQUEST_MINE_REFRESH) {
            minePresenter.start();
        } else if (requestCode == REQUEST_EDIT_USER_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                isRefresh = true;
                minePresenter.start();
            }
        }
    }

    /**
     * Builds a web share card from the given URL with a fixed title, a PNG logo thumbnail and a
     * description, and opens the share panel listing only WeChat and WeChat Moments.
     */
    private void toShare(String path) {
        UMWeb web = new UMWeb(path);
        web.setTitle("邀请好友，立享7折优惠");//标题
        UMImage thumb = new UMImage(getActivity(), R.drawable.ipin_icon_share_logo);
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(thumb);  //缩略图
        web.setDescription("每天还有趣星免费领取");//描述
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
    }

    private void getShopshare() {
        // Success logs the returned bean under TAG, and failure logs the message under its own
        // tag; neither changes any view.
        MineSubscribe.getShopShare(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShopShareBean>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ShopShareBean> shopShareBeanApiResponseEntity) {
                ShopShareBean shareBean = shopShareBeanApiResponseEntity.getDatas();
                Log.w(TAG, "onSuccess: " + shareBean);
            }

            @Override
            public void onFault(String message) {
                Log.w("StoreFragment: ", message);
            }
        }));
    }
}
