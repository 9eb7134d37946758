/*
 * Tabbed pager adapter that pairs each fragment with the title at the same index.
 */
package com.valmeren.zyqp.module.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class GoodsFragmentAdapter(fm: FragmentManager, private val mTabTitles: List<String>,
                           private val mFragments: List<Fragment>)
    : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The page count comes from the fragment list, so the titles list must be at least as
        // long, or this throws.
        return mTabTitles[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
}
