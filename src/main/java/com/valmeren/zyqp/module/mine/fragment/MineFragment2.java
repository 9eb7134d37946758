/*
 * Shows the signed-in user's account screen and keeps it current by fetching a MineEntity through
 * MineInteractor when the view is first set up, each time the fragment is unhidden, and when
 * certain launched screens return. A successful response goes through resp2LocalData, which builds
 * a new MineBean and fills the order pager, then setData and setDot, which copy that bean into the
 * labels, avatar and unread badges. All tappable views share the single handler onViewClicked,
 * which switches on the view id to open other screens. The isRefresh flag passes one request from
 * onActivityResult to the next avatar load, so that load skips the image cache.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.activity.UserInfoActivity;
import com.valmeren.zyqp.module.mine.adapter.MineTradeAdapter;
import com.valmeren.zyqp.module.mine.bean.MineBean;
import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.module.mine.interactor.MineInteractor;
import com.valmeren.zyqp.module.notify.activity.NotifyManagerActivity;
import com.valmeren.zyqp.module.notify.activity.ServerChatActivity;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.game2000.zyqp.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MineFragment2 extends BaseFragment {
    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_fragment_mine2;
    }

    /**
     * Set to true only in onActivityResult after a successful profile edit, and cleared by setData
     * on the next load, so exactly one avatar load uses a fresh signature.
     */
    private boolean isRefresh;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lbv_collect)
    LabelBarView lbvCollect;

    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.lbv_server)
    LabelBarView lbvServer;

    @BindView(com.valmeren.zyqp.R.id.vp_trade)
    ViewPager vpTrade;

    @BindView(com.valmeren.zyqp.R.id.iv_setting)
    ImageView ivSetting;
    @BindView(com.valmeren.zyqp.R.id.lbv_after_sale)
    LabelBarView lbvAfterSale;
    @BindView(com.valmeren.zyqp.R.id.lbv_history)
    LabelBarView lbvHistory;
    @BindView(com.valmeren.zyqp.R.id.lbv_my_friend)
    LabelBarView lbvMyFriend;
    @BindView(com.valmeren.zyqp.R.id.lbv_my_icon)
    LabelBarView lbvMyIcon;
    @BindView(com.valmeren.zyqp.R.id.lbv_vip_level)
    LabelBarView lbvVipLevel;
    @BindView(com.valmeren.zyqp.R.id.rl_user_info_container)
    RelativeLayout rlUserInfoContainer;
    @BindView(com.valmeren.zyqp.R.id.tv_trade_all)
    TextView tvTradeAll;

    /**
     * Created once in initialize; later fetches only replace its data through setData, so the
     * pager keeps the same adapter.
     */
    MineTradeAdapter mineTradeAdapter;

    private Dialog loadingDialog;
    /**
     * Stays null until a response with non-null data arrives. setData and setDot read it without a
     * null check, which holds only because resp2LocalData calls them after assigning it.
     */
    private MineBean mineBean;
    private Toolbar mToolbar;

    /**
     * A return from a screen started with this code re-fetches the screen data whatever its result
     * code is.
     */
    private static final int REQUEST_MINE_REFRESH = 101;
    /**
     * A return from the profile editor with this code re-fetches only on RESULT_OK, and also
     * forces a fresh avatar load.
     */
    private static final int REQUEST_EDIT_USER_INFO = 102;

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        mToolbar = (Toolbar) view.findViewById(com.valmeren.zyqp.R.id.toolbar_activity);
        // Lets ImmersionBar adjust the toolbar so it sits below the status bar rather than under
        // it.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);

        mineTradeAdapter = new MineTradeAdapter(getContext());
        vpTrade.setAdapter(mineTradeAdapter);
        // Keeps up to three pages on each side of the current order card alive, so swiping does
        // not rebuild nearby cards.
        vpTrade.setOffscreenPageLimit(3);
        // Converts 16 dp to pixels for this screen's density, so the gap between cards looks the
        // same on every display.
        vpTrade.setPageMargin(UIHelper.dipToPx(getActivity(), 16.0F));
        mineTradeAdapter.setOnItemClickListener(new MineTradeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TradeViewPageBean entity, int position) {
                entity.getOrderId();
            }
        });

        // First fetch; views are bound by now, so the callback can write into them.
        initdata();
    }

    /**
     * A fragment that is shown and hidden by its host does not get a fresh setup on each switch,
     * so the data is fetched here again each time it becomes visible. The hidden case does
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        initdata();
    }

    /**
     * Each call starts a new MineInteractor, so overlapping calls each update the views when they
     * finish. A result code of 200 passes the data on. Any other code only shows the server's
     * message, and the screen keeps its previous values.
     */
    private void initdata() {

        new MineInteractor(new Interactor.Callback<ApiResponseEntity<MineEntity>>() {

            @Override
            public void onComplete(ApiResponseEntity<MineEntity> entity) {
                if (entity.getResultCode() == 200) {
                    MineEntity datas = entity.getDatas();
                    resp2LocalData(datas);
                } else {
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        }).execute();
    }

    /**
     * A null entity leaves every view as it was. A null member_account leaves the icon count at
     * the default of the new MineBean. A null or empty order list hides the pager, but the adapter
     * keeps the cards it had from before.
     */
    private void resp2LocalData(MineEntity entity) {
        if (entity == null) {
            return;
        }

        mineBean = new MineBean();
        mineBean.setUsername(entity.getUsername());
        mineBean.setHeadImgUrl(entity.getAvator());
        mineBean.setCollectCount(entity.getFavorite_count());
        mineBean.setDiscountCount(entity.getCoupon_count());
        mineBean.setUnreadChatCount(entity.getUnread_service_message());
        mineBean.setUnreadMessageCount(entity.getUnread_message());
        mineBean.setFriendIntroInfo(entity.getMy_friend());

        MineEntity.MemberAccountDataBean member_account = entity.getMember_account();
        if (member_account != null) {
            mineBean.setIconCount(member_account.getAmount_qpt());
        }

        List<MineEntity.OrderDataBean> order_list = entity.getOrder_list();
        if (order_list == null || order_list.size() == 0) {
            vpTrade.setVisibility(View.GONE);
        } else {
            // Made visible again here because an earlier response with no orders may have hidden
            // it.
            vpTrade.setVisibility(View.VISIBLE);

            //构造本地数据
            List<TradeViewPageBean> list = new ArrayList<>();

            if (order_list != null && order_list.size() > 0) {
                // Orders become cards in the same order the server sent them, so card position i
                // matches order_list index i.
                for (int i = 0; i < order_list.size(); i++) {
                    MineEntity.OrderDataBean orderBean = order_list.get(i);
                    TradeViewPageBean viewPageBean = new TradeViewPageBean();
                    viewPageBean.setImgUrl(orderBean.getGoods_image());
                    viewPageBean.setTimeFormat(orderBean.getFormat_edit_time());
                    viewPageBean.setTradeStatusMessage(orderBean.getState_msg());
                    viewPageBean.setTradeStatus(orderBean.getOrder_state());
                    viewPageBean.setOrderId(orderBean.getOrder_id());
                    list.add(viewPageBean);
                }
            }
            mineTradeAdapter.setData(list);
        }
        // setData must run before setDot only in the sense that both read the mineBean just built;
        // neither changes it.
        setData();

        setDot();
    }

    /**
     * When isRefresh is set, the current time is passed as the signature, so the loader treats the
     * avatar as a new image even if its URL has not changed. The flag is cleared first so later
     * loads use the cache again.
     */
    private void setData() {
        String imgUrl = mineBean.getHeadImgUrl();
        if (isRefresh) {
            isRefresh = false;
            ImageLoader.loadWithSignature(imgUrl, civPhoto, System.currentTimeMillis());
        }else {
            ImageLoader.load(imgUrl, civPhoto);
        }

        // Stores only non-empty URLs, so a response without an avatar does not wipe the last saved
        // one.
        if (!TextUtils.isEmpty(imgUrl)) {
            SPUtils.put("User_headImgUrl", imgUrl);
        }

        tvName.setText(mineBean.getUsername());

        // The icon count is a float, so String.valueOf shows 3 as "3.0" and 12.5 as "12.5". Zero
        // or less blanks the label.
        float unreadNum = mineBean.getIconCount();
        if (unreadNum > 0) {
            lbvMyIcon.setRightText(String.valueOf(unreadNum));
        } else {
            lbvMyIcon.setRightText("");
        }

        // A positive count is shown as digits; zero or a negative value blanks the label instead
        // of showing "0".
        int collectNum = mineBean.getCollectCount();
        if (collectNum > 0) {
            lbvCollect.setRightText(String.valueOf(collectNum));
        } else {
            lbvCollect.setRightText("");
        }

        int discountCount = mineBean.getDiscountCount();
        if (discountCount > 0) {
            lbvDiscount.setRightText(String.valueOf(discountCount));
        } else {
            lbvDiscount.setRightText("");
        }

        // Passed through without a check, so the label shows whatever text the server sent.
        String friendNum = mineBean.getFriendIntroInfo();
        lbvMyFriend.setRightText(friendNum);
    }


    @BindView(com.valmeren.zyqp.R.id.lbv_address)
    LabelBarView lbvAddress;
    @BindView(com.valmeren.zyqp.R.id.lbv_discount)
    LabelBarView lbvDiscount;
    @BindView(com.valmeren.zyqp.R.id.mbtv_notify_count)
    MaterialBadgeTextView mbtvNotifyCount;
    @BindView(com.valmeren.zyqp.R.id.iv_notify_message)
    ImageView ivNotifyMessage;

    /**
     * The chat count goes straight to lbvServer. The message badge is hidden for 0 or less, shows
     * digits from 1 to 99, and caps at "99+" from 100 up (for example 150). INVISIBLE keeps the
     * badge's space in the layout.
     */
    private void setDot() {
        int unreadCount = mineBean.getUnreadChatCount();
        lbvServer.setRightCount(unreadCount);
        unreadCount = mineBean.getUnreadMessageCount();
        if (unreadCount > 0) {
            mbtvNotifyCount.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                mbtvNotifyCount.setText("99+");
            } else {
                mbtvNotifyCount.setText(String.valueOf(unreadCount));
            }
        } else {
            mbtvNotifyCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler for every listed id; the binding class attaches it to each of these views and it
     * picks the action by view id.
     */
    @OnClick({com.valmeren.zyqp.R.id.iv_notify_message,
            com.valmeren.zyqp.R.id.iv_setting, com.valmeren.zyqp.R.id.rl_user_info_container, com.valmeren.zyqp.R.id.lbv_my_icon, com.valmeren.zyqp.R.id.tv_trade_all, R.id.lbv_collect, com.valmeren.zyqp.R.id.lbv_discount, com.valmeren.zyqp.R.id.lbv_history, com.valmeren.zyqp.R.id.lbv_after_sale,
            R.id.lbv_server, com.valmeren.zyqp.R.id.lbv_vip_level, com.valmeren.zyqp.R.id.lbv_address, com.valmeren.zyqp.R.id.lbv_my_friend, com.valmeren.zyqp.R.id.lbv_prize,
            R.id.civ_photo, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the avatar or the surrounding container opens the same profile screen.
            case R.id.civ_photo:
            case com.valmeren.zyqp.R.id.rl_user_info_container:
                //个人信息  UserInfoActivity
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                // Started for a result so that a confirmed edit triggers the avatar-refreshing
                // reload in onActivityResult.
                startActivityForResult(intent, REQUEST_EDIT_USER_INFO);
                break;
            case com.valmeren.zyqp.R.id.lbv_my_icon:
                //我的金币
                toMyCoin();
                break;
            case com.valmeren.zyqp.R.id.tv_trade_all:
                //所有订单  TradeManagerActivity
                Intent intent1 = new Intent(getActivity(), TradeManagerActivity.class);
                // Page 0 is passed so the order manager opens on its first tab.
                intent1.putExtra("page_index", 0);
                // Screens opened with REQUEST_MINE_REFRESH, whatever their outcome, reload counts
                // such as unread messages when they close.
                startActivityForResult(intent1, REQUEST_MINE_REFRESH);
                break;
            case com.valmeren.zyqp.R.id.iv_notify_message:
                //消息中心
                Intent intent2 = new Intent(getActivity(), NotifyManagerActivity.class);
                startActivityForResult(intent2, REQUEST_MINE_REFRESH);
                break;
            case com.valmeren.zyqp.R.id.iv_setting:
                //设置
                JumpUtils.toSettingActivity(getActivity());
                break;
            case R.id.lbv_collect:
                //我的收藏
                JumpUtils.toCollectActivity(getActivity());
                break;
            case com.valmeren.zyqp.R.id.lbv_discount:
                //我的优惠券
                JumpUtils.toDiscountActivity(getActivity());
                break;
            case com.valmeren.zyqp.R.id.lbv_history:
                //历史记录
                JumpUtils.toHistoryActivity(getActivity());
                break;
            case com.valmeren.zyqp.R.id.lbv_after_sale:
                //售后中心

                break;
            case R.id.lbv_server:
                //专属客服  ServerChatActivity
                Intent intent3 = new Intent(getActivity(), ServerChatActivity.class);
                // Passes 0 for the message id extra on every launch.
                intent3.putExtra("extra_message_id", 0);
                startActivityForResult(intent3, REQUEST_MINE_REFRESH);
                break;
            case com.valmeren.zyqp.R.id.lbv_vip_level:
                //VIP等级
                JumpUtils.toVipActivity(MineFragment2.this.getActivity());
                break;
            case com.valmeren.zyqp.R.id.lbv_address:
                //地址管理
                JumpUtils.toAddressManagerActivity(MineFragment2.this.getActivity());
                break;
            case com.valmeren.zyqp.R.id.lbv_my_friend:
                //我的团队
                toMyTeam();
                break;
            case com.valmeren.zyqp.R.id.lbv_prize:
                //幸运奖项
                JumpUtils.toPrizeActivity(getActivity());
                break;
        }
    }

    /**
     * Builds the team page URL from the saved web host, or the default host if none is saved, plus
     * the saved token. With host "H/" and token "abc" the result is
     * "H/team.html?platform=android&type=1&tk=abc". The path is appended directly, so the saved
     * host must end with a slash.
     */
    private void toMyTeam() {
        String h5Address = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
        String tk = (String) SPUtils.get("token", "");
        String fixedParams = String.format("&tk=%s", tk);
        String friendH5Url = h5Address + "team.html?platform=android&type=1" + fixedParams;

        JumpUtils.toPropertyDetailWebViewActivity(
                getActivity(),
                friendH5Url,
                "\u6211\u7684\u56e2\u961f");
    }

    /**
     * Opens the bill page with type 1 and passes a fixed title string to the web view screen.
     */
    private void toMyCoin() {
        String h5Address = createDetailUrl(1);

        JumpUtils.toPropertyDetailWebViewActivity(
                getActivity(),
                h5Address,
                "\u8d26\u5355");
    }

    /**
     * Builds the URL in the same way as toMyTeam, but for bill.html with a caller-chosen type. For
     * type 1, host "H/" and token "abc" it returns "H/bill.html?platform=android&type=1&tk=abc".
     * An empty saved token yields "&tk=" with no value.
     */
    private String createDetailUrl(int type) {
        String h5Address = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");

        String tk = (String) SPUtils.get("token", "");
        String fixedParams = String.format("&tk=%s", tk);
        h5Address += "bill.html?platform=android" + String.format("&type=%d", type) + fixedParams;
        return h5Address;

    }


    /**
     * Result codes are ignored for REQUEST_MINE_REFRESH. For REQUEST_EDIT_USER_INFO, isRefresh is
     * set before initdata, so that the resulting setData sees it and reloads the avatar without
     * the cache.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MINE_REFRESH) {
            initdata();
        } else if (requestCode == REQUEST_EDIT_USER_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                //头像更改,重新刷新mine【避免缓存，重新生成一次url】
                isRefresh = true;
                initdata();
            }
        }
    }


}
