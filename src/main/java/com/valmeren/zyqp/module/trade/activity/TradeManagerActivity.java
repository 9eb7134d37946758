/*
 * Shows the user's orders in a swipeable tab strip, with the adapter supplying the pages. Callers
 * pass an order-status code under PAGE_INDEX, and initial turns that code into a tab position
 * before selecting it. For example, showTrade(ctx, PAGE_WAIT_DELIVERY) sends 20, which selects tab
 * 3. Any code the switch does not list, including PAGE_TRADE_COMPLETE, opens tab 0.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.module.trade.adapter.TradeViewPagerAdapter;
import com.valmeren.zyqp.widget.slidingtablayout.SlidingTabLayout;

public class TradeManagerActivity extends BaseActivity {

  /**
   * Intent extra key that the launch helpers write and initial reads; a missing extra reads as 0.
   */
  public static final String PAGE_INDEX = "page_index";

  /**
   * These are status codes, not tab positions; getRealPageIndex is the only place that turns them
   * into positions.
   */
  public static final int PAGE_All_TRADE = 0;
  public static final int PAGE_TRADE_COMPLETE = 80;
  public static final int PAGE_WAIT_DELIVERY = 20;
  public static final int PAGE_WAIT_PAY = 50;
  public static final int PAGE_WAIT_RECEIPT_GOODS = 30;
  public static final int PAGE_WAIT_COMMENT = 40;
  public static final int PAGE_WAIT_SHARE = -100;

  @BindView(R.id.stb_trade_manager) SlidingTabLayout stbTradeManager;
  @BindView(R.id.vp_trade_manager) ViewPager vpTradeManager;

  private int pageIndex = 0;

  /**
   * Sends no extra, so initial reads 0 and the first tab is shown.
   */
  public static void toTradeManagerActivity(Context context) {
    context.startActivity(new Intent(context, TradeManagerActivity.class));
  }

  public static void showTrade(Context context, int pageIndex) {
    Intent intent = new Intent(context, TradeManagerActivity.class);
    intent.putExtra(PAGE_INDEX, pageIndex);
    context.startActivity(intent);
  }

  public static void showTradeForResult(Activity activity,int pageIndex,int requestCode) {
    Intent intent = new Intent(activity, TradeManagerActivity.class);
    intent.putExtra(PAGE_INDEX, pageIndex);
    activity.startActivityForResult(intent,requestCode);
  }
  @Override
  protected String getTitleResource() {
    return "我的订单";
  }

  @Override
  protected int getResourceID() {
    return R.layout.ipin_activity_trade_manager;
  }

  @Override
  protected void initial(Bundle savedInstanceState) {

    pageIndex = getIntent().getIntExtra(PAGE_INDEX, 0);
    TradeViewPagerAdapter adapter = new TradeViewPagerAdapter(getSupportFragmentManager());
    vpTradeManager.setAdapter(adapter);
    // Keeps up to six pages on each side of the current one alive, so switching tabs does not
    // destroy and rebuild their fragments.
    vpTradeManager.setOffscreenPageLimit(6);
    stbTradeManager.setViewPager(vpTradeManager);

    // Has to follow setAdapter, because ViewPager ignores a requested item while it has no
    // adapter.
    vpTradeManager.setCurrentItem(getRealPageIndex());
  }

  /**
   * Worked case: 50 gives 1 and -100 gives 2, while 80 or any other unlisted value keeps the
   * initial 0.
   */
  private int getRealPageIndex() {
    int realPagerIndex = 0;
    switch (pageIndex) {
      case PAGE_All_TRADE:
        realPagerIndex = 0;
        break;
      case PAGE_WAIT_PAY:
        realPagerIndex = 1;
        break;
      case PAGE_WAIT_SHARE:
        realPagerIndex = 2;
        break;
      case PAGE_WAIT_DELIVERY:
        realPagerIndex = 3;
        break;
      case PAGE_WAIT_RECEIPT_GOODS:
        realPagerIndex = 4;
        break;
      case PAGE_WAIT_COMMENT:
        realPagerIndex = 5;
        break;
    }
    return realPagerIndex;
  }
}
