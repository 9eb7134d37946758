/*
 * Shows the user's coupons in three tabs, each a DiscountFragment created with a status code of 1,
 * 2 or 3. initial builds a title list and a fragment list in the same order. The pager adapter
 * serves both by position, and setupWithViewPager labels the tabs from getPageTitle.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.module.mine.fragment.DiscountFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity {


    /**
     * Status codes passed to DiscountFragment.newInstance, one per tab, in tab order.
     */
    private static final int TYPE_UNUSED = 1;
    private static final int TYPE_USED = 2;
    private static final int TYPE_INVALID = 3;

    /**
     * Both lists are indexed by tab position, so entry 0 of each belongs to the first tab. They
     * must stay the same length, because getCount reads only the titles while getItem reads the
     * fragments.
     */
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initial(Bundle savedInstanceState) {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("未使用");
        tabIndicators.add("已使用");
        tabIndicators.add("已过期/失效");
        tabFragments = new ArrayList<>();
        tabFragments.add(DiscountFragment.newInstance(TYPE_UNUSED));
        tabFragments.add(DiscountFragment.newInstance(TYPE_USED));
        tabFragments.add(DiscountFragment.newInstance(TYPE_INVALID));

        viewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_discount;
    }

    @Override
    protected String getTitleResource() {
        return "我的优惠券";
    }

    public static void toDiscountActivity(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the fragments built in initial rather than creating new ones, so each tab shows the
     * instance made with its status code.
     */
    class ContentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }
}
