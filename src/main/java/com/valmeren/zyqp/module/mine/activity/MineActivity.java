/*
 * Shows the signed-in user's profile screen. onCreate inflates the layout, binds the views with
 * ButterKnife and starts one MineInteractor request behind a loading dialog. When the callback
 * gets result code 200, resp2LocalData copies the MineEntity into a MineBean, and setData and
 * setDot then fill the name, avatar, level, collection and coupon labels and the order badges from
 * that bean. Every bound tap goes through onViewClicked, which opens the matching screen. The
 * loading dialog is state shared by showLoading, the request callback and onDestroy, and the
 * analytics session follows onResume and onPause.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.bean.MineBean;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.module.mine.interactor.MineInteractor;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.game2000.zyqp.R;
import com.umeng.analytics.MobclickAgent;

public class MineActivity extends AppCompatActivity {

    @BindView(com.valmeren.zyqp.R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.valmeren.zyqp.R.id.rl_user_info_container)
    RelativeLayout rlUserInfoContainer;
    @BindView(com.valmeren.zyqp.R.id.rl_trade_all)
    RelativeLayout rlTradeAll;
    @BindView(com.valmeren.zyqp.R.id.rl_trade_wait_pay)
    RelativeLayout rlTradeWaitPay;
    @BindView(com.valmeren.zyqp.R.id.rl_trade_wait_share)
    RelativeLayout rlTradeWaitShare;
    @BindView(com.valmeren.zyqp.R.id.rl_trade_wait_send)
    RelativeLayout rlTradeWaitSend;
    @BindView(com.valmeren.zyqp.R.id.rl_trade_wait_receive)
    RelativeLayout rlTradeWaitReceive;
    @BindView(com.valmeren.zyqp.R.id.rl_trade_wait_comment)
    RelativeLayout rlTradeWaitComment;
    @BindView(com.valmeren.zyqp.R.id.lbv_after_sale)
    LabelBarView lbvAfterSale;
    @BindView(com.valmeren.zyqp.R.id.lbv_vip_level)
    LabelBarView lbvVipLevel;
    @BindView(com.valmeren.zyqp.R.id.lbv_address)
    LabelBarView lbvAddress;
    @BindView(com.valmeren.zyqp.R.id.lvb_setting)
    LabelBarView lvbSetting;
    /**
     * Badges over the order rows; setDot hides each one when its count is 0 and otherwise shows it
     * with the number.
     */
    @BindView(com.valmeren.zyqp.R.id.mbtv_trade_wait_pay_count)
    MaterialBadgeTextView mbtvTradeWaitPayCount;
    @BindView(com.valmeren.zyqp.R.id.mbtv_trade_wait_share_count)
    MaterialBadgeTextView mbtvTradeWaitShareCount;
    @BindView(com.valmeren.zyqp.R.id.mbtv_trade_wait_send_count)
    MaterialBadgeTextView mbtvTradeWaitSendCount;
    @BindView(com.valmeren.zyqp.R.id.mbtv_trade_wait_receive_count)
    MaterialBadgeTextView mbtvTradeWaitReceiveCount;
    @BindView(com.valmeren.zyqp.R.id.mbtv_trade_wait_comment_count)
    MaterialBadgeTextView mbtvTradeWaitCommentCount;
    @BindView(com.valmeren.zyqp.R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(com.valmeren.zyqp.R.id.tv_collect)
    TextView tvCollect;
    @BindView(com.valmeren.zyqp.R.id.tv_discount)
    TextView tvDiscount;
    @BindView(com.valmeren.zyqp.R.id.tv_history)
    TextView tvHistory;
    /**
     * Created lazily by showLoading; hiddenLoading dismisses it and drops the reference, so the
     * next showLoading builds a new dialog.
     */
    private Dialog loadingDialog;

    /**
     * Null until the first response with result code 200 and non-null data; setData and setDot
     * read it and are reached only after resp2LocalData assigns it.
     */
    private MineBean mineBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and initdata comes after binding because its callback writes into those views.
        setContentView(com.valmeren.zyqp.R.layout.ipin_activity_mine);
        ButterKnife.bind(this);
        initdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session for this activity; the onPause call below ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, so it is not left showing on a
        // window that is being torn down.
        hiddenLoading();
        super.onDestroy();
    }

    private void initdata() {
        MineInteractor mineInteractor = new MineInteractor(new Interactor.Callback<ApiResponseEntity<MineEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MineEntity> responseEntity) {
                // The dialog is dismissed before the branch, so it closes on both success and
                // error.
                hiddenLoading();
                // Only code 200 counts as success; any other code shows the server's message as a
                // toast and leaves the views as laid out.
                if (responseEntity.getResultCode() == 200) {
                    MineEntity mineEntity = responseEntity.getDatas();
                    resp2LocalData(mineEntity);
                } else {
                    ToastUtils.show(responseEntity.getResultMsg());
                }
            }
        });
        // The dialog is shown before execute, so it is up for the whole request.
        showLoading();
        mineInteractor.execute();
    }

    private void resp2LocalData(MineEntity mineEntity) {
        // Null data, even with code 200, leaves mineBean and every view unchanged.
        if (mineEntity == null) return;
        mineBean = new MineBean();
        // Maps the entity's fields onto the bean as they stand, e.g. getAvator feeds the head
        // image URL and getWait_shipping the wait-send count.
        mineBean.setUsername(mineEntity.getUsername());
        mineBean.setHeadImgUrl(mineEntity.getAvator());
        mineBean.setCollectCount(mineEntity.getFavorite_count());
        mineBean.setDiscountCount(mineEntity.getCoupon_count());
        mineBean.setWaitPayCount(mineEntity.getWait_pay());
        mineBean.setWaitSendCount(mineEntity.getWait_shipping());
        mineBean.setWaitReceiveCount(mineEntity.getWait_receive());
        // The views are written only after the bean is filled, because both methods read every
        // value from it.
        setData();
        setDot();
    }

    /**
     * Writes the bean's profile values into the header views; it is called only from
     * resp2LocalData, after mineBean is set.
     */
    private void setData() {
        //设置头像
        ImageLoader.load(mineBean.getHeadImgUrl(), civPhoto);
        //设置昵称
        tvName.setText(mineBean.getUsername());
        //设置vip等级
        tvVipLevel.setText(String.format("LV%d", mineBean.getVipLevel()));
        //设置收藏数量
        int collectCount = mineBean.getCollectCount();
        // A positive count is added in brackets, e.g. 5 gives 收藏(5); 0 or a negative count shows
        // the bare label.
        tvCollect.setText(collectCount > 0 ? String.format("收藏(%d)", collectCount) : "收藏");

        int discountCount = mineBean.getDiscountCount();
        // The same rule for coupons: 3 gives 优惠券(3) and 0 gives 优惠券.
        tvDiscount.setText(discountCount > 0 ? String.format("优惠券(%d)", discountCount) : "优惠券");


    }

    /**
     * Applies one rule to each of the five order badges: exactly 0 makes the badge INVISIBLE,
     * which keeps its space in the layout, and any other value makes it visible with that number
     * as text, e.g. 2 shows "2".
     */
    private void setDot() {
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


    }

    /**
     * One click handler for fifteen ids; the binder attaches a debounced listener to each of them
     * and passes the tapped view here.
     */
    @OnClick({com.valmeren.zyqp.R.id.tv_close, R.id.civ_photo, com.valmeren.zyqp.R.id.rl_user_info_container,
            com.valmeren.zyqp.R.id.rl_trade_all, com.valmeren.zyqp.R.id.rl_trade_wait_pay,
            com.valmeren.zyqp.R.id.rl_trade_wait_share, com.valmeren.zyqp.R.id.rl_trade_wait_send,
            com.valmeren.zyqp.R.id.rl_trade_wait_receive, com.valmeren.zyqp.R.id.rl_trade_wait_comment,
            com.valmeren.zyqp.R.id.lbv_after_sale, com.valmeren.zyqp.R.id.lbv_vip_level, com.valmeren.zyqp.R.id.lbv_address,
            com.valmeren.zyqp.R.id.lvb_setting, com.valmeren.zyqp.R.id.tv_history, com.valmeren.zyqp.R.id.tv_collect})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view; each case opens one destination.
        switch (view.getId()) {
            case com.valmeren.zyqp.R.id.tv_close:
                // Closes this screen and returns to the one that started it.
                finish();
                break;
            // The avatar and the user info block fall through to the same case, so both open the
            // user info screen.
            case R.id.civ_photo:
            case com.valmeren.zyqp.R.id.rl_user_info_container: //点击头像和用户信息
                JumpUtils.toUserInfoActivity(this);
                break;
            case com.valmeren.zyqp.R.id.rl_trade_all://全部订单
                // Each order row opens TradeManagerActivity on the page constant for its order
                // state, so when rows are added the row ids and page constants must stay paired.
                TradeManagerActivity.showTrade(this, TradeManagerActivity.PAGE_All_TRADE);
                break;
            case com.valmeren.zyqp.R.id.rl_trade_wait_pay://待付款
                TradeManagerActivity.showTrade(this, TradeManagerActivity.PAGE_WAIT_PAY);
                break;
            case com.valmeren.zyqp.R.id.rl_trade_wait_share://待分享
                TradeManagerActivity.showTrade(this, TradeManagerActivity.PAGE_WAIT_SHARE);
                break;
            case com.valmeren.zyqp.R.id.rl_trade_wait_send://待发货
                TradeManagerActivity.showTrade(this, TradeManagerActivity.PAGE_WAIT_DELIVERY);
                break;
            case com.valmeren.zyqp.R.id.rl_trade_wait_receive://待收货
                TradeManagerActivity.showTrade(this, TradeManagerActivity.PAGE_WAIT_RECEIPT_GOODS);
                break;
            case com.valmeren.zyqp.R.id.rl_trade_wait_comment://待评价
                TradeManagerActivity.showTrade(this, TradeManagerActivity.PAGE_WAIT_COMMENT);
                break;
            case com.valmeren.zyqp.R.id.lbv_vip_level://vip会员
                JumpUtils.toVipActivity(this);
                break;
            case com.valmeren.zyqp.R.id.lbv_address://收货地址
                JumpUtils.toAddressManagerActivity(this);
                break;
            case com.valmeren.zyqp.R.id.lvb_setting://设置
                JumpUtils.toSettingActivity(this);
                break;
            case com.valmeren.zyqp.R.id.tv_collect://收藏
                JumpUtils.toCollectActivity(this);
                break;
            case com.valmeren.zyqp.R.id.tv_history://历史足迹
                JumpUtils.toHistoryActivity(this);
                break;
        }
    }


    /**
     * Reuses an existing dialog and shows it only when it is not already showing, so repeated
     * calls never stack dialogs.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hiddenLoading() {
        // Acts only on a dialog that is showing; after dismissing it the reference is dropped, so
        // the next showLoading creates a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Static entry point that starts this activity from the given context with no extras.
     */
    public static void toMineActivity(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }
}
