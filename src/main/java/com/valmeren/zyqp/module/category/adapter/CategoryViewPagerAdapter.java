/*
 * Feeds a ViewPager one category fragment per page, pairing each first-level menu entry with the
 * second-level data whose id equals its gc_id. setData replaces both lists and bumps a generation
 * counter, and together with getItemId and getItemPosition this makes the pager discard its old
 * fragments and build new ones after each refresh.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmeren.zyqp.module.category.entity.CategoryEntity3;
import com.valmeren.zyqp.module.category.entity.CategoryMenuDataBean;
import com.valmeren.zyqp.module.category.entity.SecondCategoryEntity3;
import com.valmeren.zyqp.module.category.fragment.CategoryItemFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewPagerAdapter extends FragmentPagerAdapter {

    private List<CategoryMenuDataBean> list = new ArrayList<>();
    private List<SecondCategoryEntity3> secondList = new ArrayList<>();
    private long generation;
    public CategoryViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        int gcId = list.get(position).getGc_id();
        int secondIndex = -1;
        // Linear search by id; if nothing matches, secondIndex stays -1 and the get below throws.
        for (int j = 0; j < secondList.size(); j++) {
            int id = secondList.get(j).getId();
            if (gcId==id){
                secondIndex = j;
                break;
            }
        }
        SecondCategoryEntity3 secondItemData = secondList.get(secondIndex);
        return CategoryItemFragment.newInstance(secondItemData,position);
    }

    @Override
    public int getCount() {
        return secondList.size();
    }

    @Override
    public long getItemId(int position) {
        // The generation fills the high 32 bits and the position the low bits, e.g. generation 1,
        // position 2 gives 4294967298, so fragment tags differ after each setData and cached
        // fragments are not reused.
        return (generation << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setData(CategoryEntity3 entity3) {
        List<CategoryMenuDataBean> first_class = entity3.getFirst_class();
        List<SecondCategoryEntity3> secondList = entity3.getList();
        this.secondList.clear();
        this.secondList.addAll(secondList);
        list.clear();
        list.addAll(first_class);
        generation++;
        notifyDataSetChanged();
    }
}
