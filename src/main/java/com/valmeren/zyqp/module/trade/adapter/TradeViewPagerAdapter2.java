/*
 * Provides a five-tab pager of order pages, each built as a TradeFragment2 from a status code
 * looked up by tab title. "拼团中" reuses the wait-for-payment code 50, and there is no share tab
 * here. As in the other pager, the titles must stay unique because they are the map keys.
 */
package com.valmeren.zyqp.module.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmeren.zyqp.module.trade.fragment.TradeFragment2;

import java.util.HashMap;

public class TradeViewPagerAdapter2 extends FragmentPagerAdapter {

    private String[] titles = new String[]{"全部","拼团中", "待发货", "待收货", "已完成"};
    private HashMap<String, Integer> types = new HashMap<String, Integer>();

    public TradeViewPagerAdapter2(FragmentManager fm) {
        super(fm);
        types.put(titles[0], TradeListAdapter.PAGE_All_TRADE);
        types.put(titles[1], TradeListAdapter.PAGE_WAIT_PAY);
        types.put(titles[2], TradeListAdapter.PAGE_WAIT_DELIVERY);
        types.put(titles[3], TradeListAdapter.PAGE_WAIT_RECEIPT_GOODS);
        types.put(titles[4], TradeListAdapter.PAGE_COMPLETE);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives "拼团中", which maps to PAGE_WAIT_PAY, 50.
        final String title = titles[position];
        return TradeFragment2.newInstance(types.get(title));
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Titles come from the same array used for lookups, so each tab label always matches the page
     * built for it.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
