/*
 * Supplies one HomeItemFragment per home data entry, plus that entry's title as the tab text. The
 * page count and titles come from an internal list that only setData refills.
 */
package com.valmeren.zyqp.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmeren.zyqp.module.home.bean.HomeInitBean;
import com.valmeren.zyqp.module.home.fragment.HomeItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private List<HomeInitBean.DataBean> list = new ArrayList<>();

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return HomeItemFragment.newInstance(list.get(position), position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitleName();
    }


    /**
     * Copies into the adapter's own list rather than keeping the caller's list, so later edits by
     * the caller don't change the pages until setData runs again. A null argument makes addAll
     * throw.
     */
    public void setData(List<HomeInitBean.DataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
