/*
 * Shows two tabs of prize records, each backed by a PrizeFragment created with its own type code.
 * initial() builds a title list and a fragment list in matching order. ContentPagerAdapter reads
 * both lists through the outer fields, and the TabLayout is then linked to the ViewPager so it
 * takes its tab labels from getPageTitle. toPrizeActivity is the static entry point that starts
 * this screen.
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
import com.valmeren.zyqp.module.mine.fragment.PrizeFragment;

import java.util.ArrayList;
import java.util.List;

public class PrizeActivity extends BaseActivity {
    /**
     * Type codes passed to PrizeFragment.newInstance: the fragment at index 0 gets 1 and the one
     * at index 1 gets 2.
     */
    private static final int TYPE_PRIZE_JOIN = 1;
    private static final int TYPE_PRIZE_WINE = 2;
    @BindView(R.id.tab_layout)
    TabLayout tableLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ContentPagerAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_prize;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Both lists must keep the same length and order, so position 0 pairs the first title with
        // the TYPE_PRIZE_JOIN fragment.
        tabIndicators = new ArrayList<>();
        tabIndicators.add("我参与的");
        tabIndicators.add("中奖记录");
        tabFragments = new ArrayList<>();
        tabFragments.add(PrizeFragment.newInstance(TYPE_PRIZE_JOIN));
        tabFragments.add(PrizeFragment.newInstance(TYPE_PRIZE_WINE));
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        // This runs after setAdapter so the tab layout can read the page titles from the adapter
        // when it builds its tabs.
        tableLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected String getTitleResource() {
        return "抽奖记录";
    }

    /**
     * The adapter reads the outer lists each time it is called, so they must already be filled
     * when the ViewPager first asks for pages.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so a title without a matching fragment would
            // make getItem throw IndexOutOfBoundsException.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

    public static void toPrizeActivity(Context context) {
        Intent intent = new Intent(context, PrizeActivity.class);
        context.startActivity(intent);
    }

}
