/*
 * Loads the current user's profile summary from the server, shows it on the "mine" screen, and
 * routes taps to other screens. initdata runs a MineInteractor whose callback, on result code 200,
 * hands the entity to resp2LocalData. That method copies it into a fresh MineBean, then calls
 * setData for the name, avatar and counters and setDot for the order badges and unread counts. The
 * load runs at initialization, each time the fragment is shown again, and when order screens or a
 * successful profile edit return.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.activity.UserInfoActivity;
import com.valmeren.zyqp.module.mine.bean.MineBean;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.module.mine.interactor.MineInteractor;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.game2000.zyqp.R;

public class MineFragment extends BaseFragment {

    /**
     * These views are bound by ButterKnife through their ids, so the fields must not be private.
     */
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.lbv_vip_level)
    LabelBarView lbvVipLevel;
    @BindView(R.id.mbtv_trade_wait_pay_count)
    MaterialBadgeTextView mbtvTradeWaitPayCount;
    @BindView(R.id.mbtv_trade_wait_share_count)
    MaterialBadgeTextView mbtvTradeWaitShareCount;
    @BindView(R.id.mbtv_trade_wait_send_count)
    MaterialBadgeTextView mbtvTradeWaitSendCount;
    @BindView(R.id.mbtv_trade_wait_receive_count)
    MaterialBadgeTextView mbtvTradeWaitReceiveCount;
    @BindView(R.id.mbtv_trade_wait_comment_count)
    MaterialBadgeTextView mbtvTradeWaitCommentCount;
    @BindView(R.id.lbv_address)
    LabelBarView lbvAddress;
    @BindView(R.id.lbv_after_sale)
    LabelBarView lbvAfterSale;
    @BindView(R.id.lbv_server)
    LabelBarView lbvServerChat;
    @BindView(R.id.lbv_notify_message)
    LabelBarView lbvNotifyMessage;
    @BindView(R.id.lvb_setting)
    LabelBarView lvbSetting;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.rl_trade_all)
    RelativeLayout rlTradeAll;
    @BindView(R.id.rl_trade_wait_pay)
    RelativeLayout rlTradeWaitPay;
    @BindView(R.id.rl_trade_wait_share)
    RelativeLayout rlTradeWaitShare;
    @BindView(R.id.rl_trade_wait_send)
    RelativeLayout rlTradeWaitSend;
    @BindView(R.id.rl_trade_wait_receive)
    RelativeLayout rlTradeWaitReceive;
    @BindView(R.id.rl_trade_wait_comment)
    RelativeLayout rlTradeWaitComment;
    @BindView(R.id.rl_user_info_container)
    RelativeLayout rlUserInfoContainer;

    private Dialog loadingDialog;
    /**
     * Holds the mapping of the last successful response. setData and setDot read it, so they may
     * only run after resp2LocalData has assigned it.
     */
    private MineBean mineBean;
    private boolean isRefresh;

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        // Loads the profile data once as part of initialization.
        initdata();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reloads, so counts changed elsewhere appear when the fragment
        // is shown again. Hiding it does nothing.
        if (hidden) {
        } else {
            initdata();
        }
    }


    private void initdata() {

        // A code of 200 updates the screen. Any other code only shows the server's message and
        // leaves the previous values on screen.
        MineInteractor mineInteractor = new MineInteractor(new Interactor.Callback<ApiResponseEntity<MineEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MineEntity> apiResponseEntity) {
                if (apiResponseEntity.getResultCode() == 200) {
                    MineEntity datas = apiResponseEntity.getDatas();
                    resp2LocalData(datas);
                } else {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        });
        mineInteractor.execute();
    }

    private void resp2LocalData(MineEntity datas) {

        // A successful response without data leaves the previous bean and views unchanged.
        if (datas == null) return;

        // A new bean is built for each response, so no count from an earlier load carries over.
        // Fields not copied here keep MineBean's own defaults.
        mineBean = new MineBean();

        mineBean.setUsername(datas.getUsername());
        mineBean.setHeadImgUrl(datas.getAvator());
        mineBean.setCollectCount(datas.getFavorite_count());
        mineBean.setDiscountCount(datas.getCoupon_count());

        mineBean.setWaitPayCount(datas.getWait_pay());
        mineBean.setWaitSendCount(datas.getWait_shipping());
        mineBean.setWaitReceiveCount(datas.getWait_receive());
        mineBean.setWaitCommentCount(datas.getWait_evaluate());
        mineBean.setWaitShareCount(datas.getWait_share());

        mineBean.setUnreadChatCount(datas.getUnread_service_message());
        mineBean.setUnreadMessageCount(datas.getUnread_message());

        setData();
        setDot();
    }

    private void setData() {

        final String headImgUrl = mineBean.getHeadImgUrl();
        // The avatar is drawn from a locally stored image file path rather than from the server
        // URL. With an empty path, the view keeps whatever image it already had.
        String path = (String) SPUtils.get("User_headImg_local", "");
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap1 = BitmapFactory.decodeFile(path);
            civPhoto.setImageBitmap(bitmap1);
        }
        // The server URL is only saved to preferences, and only when it is non-empty, so an empty
        // URL in a response does not erase one saved earlier.
        if (!TextUtils.isEmpty(headImgUrl)) {
            SPUtils.put("User_headImgUrl", headImgUrl);
        }

        tvName.setText(mineBean.getUsername());
        tvVipLevel.setText(String.format("LV %d", mineBean.getVipLevel()));

        int collectCount = mineBean.getCollectCount();
        // A positive count is appended to the label, so 3 gives "收藏(3)". Zero or a negative value
        // shows the bare label, and the coupon label below follows the same rule.
        tvCollect.setText(collectCount > 0 ? String.format("收藏(%d)", collectCount) : "收藏");

        int discountCount = mineBean.getDiscountCount();
        tvDiscount.setText(discountCount > 0 ? String.format("优惠券(%d)", discountCount) : "优惠券");
    }

    private void setDot() {
        // Each badge is hidden only when its count is exactly 0, and any other value, including a
        // negative one, is shown as text. INVISIBLE keeps the badge's layout space, so the row
        // does not shift.
        int waitPayCount = mineBean.getWaitPayCount();
        if (waitPayCount == 0) {
            mbtvTradeWaitPayCount.setVisibility(View.INVISIBLE);
        } else {
            mbtvTradeWaitPayCount.setVisibility(View.VISIBLE);
            mbtvTradeWaitPayCount.setText(String.valueOf(waitPayCount));
        }
        int waitShareCount = mineBean.getWaitShareCount();
        if (waitShareCount == 0) {
            mbtvTradeWaitShareCount.setVisibility(View.INVISIBLE);
        } else {
            mbtvTradeWaitShareCount.setVisibility(View.VISIBLE);
            mbtvTradeWaitShareCount.setText(String.valueOf(waitShareCount));
        }
        int waitSendCount = mineBean.getWaitSendCount();
        if (waitSendCount == 0) {
            mbtvTradeWaitSendCount.setVisibility(View.INVISIBLE);
        } else {
            mbtvTradeWaitSendCount.setVisibility(View.VISIBLE);
            mbtvTradeWaitSendCount.setText(String.valueOf(waitSendCount));
        }
        int waitReceiveCount = mineBean.getWaitReceiveCount();
        if (waitReceiveCount == 0) {
            mbtvTradeWaitReceiveCount.setVisibility(View.INVISIBLE);
        } else {
            mbtvTradeWaitReceiveCount.setVisibility(View.VISIBLE);
            mbtvTradeWaitReceiveCount.setText(String.valueOf(waitReceiveCount));
        }
        int waitCommentCount = mineBean.getWaitCommentCount();
        if (waitCommentCount == 0) {
            mbtvTradeWaitCommentCount.setVisibility(View.INVISIBLE);
        } else {
            mbtvTradeWaitCommentCount.setVisibility(View.VISIBLE);
            mbtvTradeWaitCommentCount.setText(String.valueOf(waitCommentCount));
        }
        // The unread counts go to the label bars unchanged, without the zero check the badges
        // above use.
        int unreadChatCount = mineBean.getUnreadChatCount();
        lbvServerChat.setRightCount(unreadChatCount);

        int unreadMessageCount = mineBean.getUnreadMessageCount();
        lbvNotifyMessage.setRightCount(unreadMessageCount);

    }

    @OnClick({R.id.civ_photo, R.id.tv_collect, R.id.tv_history, R.id.tv_discount, R.id.rl_user_info_container,
            R.id.rl_trade_all, R.id.rl_trade_wait_pay, R.id.rl_trade_wait_share, R.id.rl_trade_wait_send,
            R.id.rl_trade_wait_receive, R.id.rl_trade_wait_comment, R.id.lbv_vip_level, R.id.lbv_server,
            R.id.lbv_address, R.id.lbv_after_sale, R.id.lbv_notify_message, R.id.lvb_setting,
            R.id.lbv_prize})
    public void onViewClicked(View view) {
        // Order entries open TradeManagerActivity on the matching page with REQUEST_MINE_REFRESH,
        // so the badges reload on return. The remaining entries, except the profile ones, open
        // screens through JumpUtils without asking for a result.
        switch (view.getId()) {
            case R.id.rl_trade_all:
                Intent intent_all = new Intent(getActivity(), TradeManagerActivity.class);
                intent_all.putExtra(TradeManagerActivity.PAGE_INDEX, TradeManagerActivity.PAGE_All_TRADE);
                startActivityForResult(intent_all, REQUEST_MINE_REFRESH);
                break;
            case R.id.rl_trade_wait_pay:
                Intent intent_wait_pay = new Intent(getActivity(), TradeManagerActivity.class);
                intent_wait_pay.putExtra(TradeManagerActivity.PAGE_INDEX, TradeManagerActivity.PAGE_WAIT_PAY);
                startActivityForResult(intent_wait_pay, REQUEST_MINE_REFRESH);
                break;
            case R.id.rl_trade_wait_share:
                Intent intent_wait_share = new Intent(getActivity(), TradeManagerActivity.class);
                intent_wait_share.putExtra(TradeManagerActivity.PAGE_INDEX, TradeManagerActivity.PAGE_WAIT_SHARE);
                startActivityForResult(intent_wait_share, REQUEST_MINE_REFRESH);
                break;
            case R.id.rl_trade_wait_send:
                Intent intent_wait_send = new Intent(getActivity(), TradeManagerActivity.class);
                intent_wait_send.putExtra(TradeManagerActivity.PAGE_INDEX, TradeManagerActivity.PAGE_WAIT_DELIVERY);
                startActivityForResult(intent_wait_send, REQUEST_MINE_REFRESH);
                break;
            case R.id.rl_trade_wait_receive:
                Intent intent_wait_receive = new Intent(getActivity(), TradeManagerActivity.class);
                intent_wait_receive.putExtra(TradeManagerActivity.PAGE_INDEX, TradeManagerActivity.PAGE_WAIT_RECEIPT_GOODS);
                startActivityForResult(intent_wait_receive, REQUEST_MINE_REFRESH);
                break;
            case R.id.rl_trade_wait_comment:
                Intent intent_wait_comment = new Intent(getActivity(), TradeManagerActivity.class);
                intent_wait_comment.putExtra(TradeManagerActivity.PAGE_INDEX, TradeManagerActivity.PAGE_WAIT_COMMENT);
                startActivityForResult(intent_wait_comment, REQUEST_MINE_REFRESH);
                break;
            case R.id.lbv_vip_level:
                JumpUtils.toVipActivity(getActivity());
                break;
            case R.id.lbv_address:
                JumpUtils.toAddressManagerActivity(getActivity());
                break;
            case R.id.lbv_notify_message:
                JumpUtils.toNotifyManagerActivity(getActivity());
                break;
            case R.id.lbv_prize:
                JumpUtils.toPrizeActivity(getActivity());
                break;
            case R.id.lbv_server:
                JumpUtils.toServerChatActivity(getActivity());
                break;
            case R.id.lvb_setting:
                JumpUtils.toSettingActivity(getActivity());
                break;
            case R.id.tv_collect:
                JumpUtils.toCollectActivity(getActivity());
                break;
            case R.id.tv_history:
                JumpUtils.toHistoryActivity(getActivity());
                break;
            case R.id.tv_discount:
                JumpUtils.toDiscountActivity(getActivity());
                break;
            // The profile container and the photo share one case, and both open the profile editor
            // with REQUEST_EDIT_USER_INFO.
            case R.id.rl_user_info_container:
            case R.id.civ_photo:
                startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), REQUEST_EDIT_USER_INFO);
                break;
        }

    }

    /**
     * The two request codes only need to differ from each other. onActivityResult uses them to
     * choose between an unconditional reload and a reload on success.
     */
    private static final int REQUEST_MINE_REFRESH = 101;
    private static final int REQUEST_EDIT_USER_INFO = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from an order screen reloads whatever the result code, even when the user just
        // backs out.
        if (requestCode == REQUEST_MINE_REFRESH) {
            initdata();
        } else if (requestCode == REQUEST_EDIT_USER_INFO) {
            // After the profile editor, data reloads only on RESULT_OK, so cancelling leaves the
            // screen as it was.
            if (resultCode == Activity.RESULT_OK) {
                isRefresh = true;
                initdata();
            }
        }
    }

    /**
     * Supplies the layout id this fragment's screen is built from.
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_mine;
    }

}
