/*
 * Provides a six-tab pager of order pages. Each tab title is mapped to a trade status code, and
 * getItem builds a TradeFragment for the code of the requested tab. The share tab uses the literal
 * -100, which matches the share status the list adapter tests for.
 */
package com.valmeren.zyqp.module.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmeren.zyqp.module.trade.fragment.TradeFragment;

import java.util.HashMap;

public class TradeViewPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"全部","待付款", "待分享", "待发货", "待收货", "待评价"};
    /**
     * Keyed by title, so titles must stay unique; a repeated title would overwrite the earlier
     * code.
     */
    private HashMap<String, Integer> types = new HashMap<String, Integer>();

    public TradeViewPagerAdapter(FragmentManager fm) {
        super(fm);
        types.put(titles[0], TradeListAdapter.PAGE_All_TRADE);
        types.put(titles[1], TradeListAdapter.PAGE_WAIT_PAY);
        types.put(titles[2], -100);
        types.put(titles[3], TradeListAdapter.PAGE_WAIT_DELIVERY);
        types.put(titles[4], TradeListAdapter.PAGE_WAIT_RECEIPT_GOODS);
        types.put(titles[5], TradeListAdapter.PAGE_COMPLETE);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2 gives "待分享", which maps to -100.
        final String title = titles[position];
        return TradeFragment.newInstance(types.get(title));
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
