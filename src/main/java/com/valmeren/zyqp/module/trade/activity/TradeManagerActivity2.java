/*
 * Shows the user's orders in a tab strip backed by a pager whose swiping can be switched on and
 * off. Callers pass an order-status code under PAGE_INDEX, and initial maps it to a tab position
 * with its own table. While the activity is alive it is subscribed to the default EventBus, and
 * any Boolean posted there turns pager swiping on or off. Codes that the switch does not list,
 * such as PAGE_WAIT_SHARE and PAGE_WAIT_COMMENT, open tab 0.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.module.trade.adapter.TradeViewPagerAdapter2;
import com.valmeren.zyqp.widget.ControlSlideViewPager;
import com.valmeren.zyqp.widget.slidingtablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeManagerActivity2 extends BaseActivity {

    /**
     * Same key string as TradeManagerActivity, but the status codes map to different tabs here.
     */
    public static final String PAGE_INDEX = "page_index";

    public static final int PAGE_All_TRADE = 0;// 全部订单

    public static final int PAGE_WAIT_PAY = 50; //待付款

    public static final int PAGE_WAIT_SHARE = -100; // 待分享

    public static final int PAGE_WAIT_DELIVERY = 20; // 待发货

    public static final int PAGE_WAIT_RECEIPT_GOODS = 30; // 待收货

    public static final int PAGE_WAIT_COMMENT = 40; //待评价

    public static final int PAGE_TRADE_COMPLETE = 80;// 已完成

    @BindView(R.id.stb_trade_manager) SlidingTabLayout stbTradeManager;
    /**
     * Bound as the custom pager type because onScrollEvent needs its setCanSlide method.
     */
    @BindView(R.id.vp_trade_manager) ControlSlideViewPager vpTradeManager;

    private int pageIndex = 0;

    @Override
    protected String getTitleResource() {
        // Title comes from a string resource, so it follows the device language.
        return getString(R.string.my_order);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_trade_manager2;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {

        pageIndex = getIntent().getIntExtra(PAGE_INDEX, 0);

        TradeViewPagerAdapter2 adapter = new TradeViewPagerAdapter2(getSupportFragmentManager());
        vpTradeManager.setAdapter(adapter);
        vpTradeManager.setOffscreenPageLimit(6);
        stbTradeManager.setViewPager(vpTradeManager);
        // Must run after setAdapter, or ViewPager ignores the selection.
        vpTradeManager.setCurrentItem(getRealPageIndex());
    }

    /**
     * Worked case: 20 gives 2, 30 gives 3, 50 gives 1 and 80 gives 4, while -100, 40 or any other
     * value keeps the initial 0.
     */
    private int getRealPageIndex() {
        int realPagerIndex = 0;
        switch (pageIndex) {
            case PAGE_All_TRADE:
                realPagerIndex = 0;
                break;
            case PAGE_WAIT_DELIVERY: //待发货
                realPagerIndex = 2;
                break;
            case PAGE_WAIT_RECEIPT_GOODS: // 待收货
                realPagerIndex = 3;
                break;
            case PAGE_WAIT_PAY:
                realPagerIndex = 1;
                break;
            case PAGE_TRADE_COMPLETE:   // 已完成
                realPagerIndex = 4;
                break;
        }
        return realPagerIndex;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; without that pairing the default bus
        // would keep the destroyed activity and call into its released views.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode delivers on the UI thread, which the pager call needs. The event type is plain
     * Boolean, so a Boolean posted by any sender on the default bus reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(Boolean scroll) {
        // 由事件决定 ViewPager 是否可以左右滑动
        vpTradeManager.setCanSlide(scroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The code passes through unchanged; for example, PAGE_TRADE_COMPLETE opens tab 4.
     */
    public static void showTrade(Context context, int pageIndex) {
        Intent intent = new Intent(context, TradeManagerActivity2.class);
        intent.putExtra(PAGE_INDEX, pageIndex);
        context.startActivity(intent);
    }

    /**
     * Same as showTrade, but the result comes back to the given activity under requestCode.
     */
    public static void showTradeForResult(Activity activity, int pageIndex, int requestCode) {
        Intent intent = new Intent(activity, TradeManagerActivity2.class);
        intent.putExtra(PAGE_INDEX, pageIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends no extra, so the first tab is shown.
     */
    public static void toTradeManagerActivity2(Context context) {
        context.startActivity(new Intent(context, TradeManagerActivity2.class));
    }
}
