/*
 * Pager adapter that serves a fixed, caller-supplied list of goods detail fragments by position;
 * the page count is the list size.
 */
package com.valmeren.zyqp.module.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.valmeren.zyqp.module.home.fragment.GoodsDetailFragment

class GoodsDetailFragmentAdapter(fm: FragmentManager, private val mGoodsDetailFragments: List<GoodsDetailFragment>)
    : FragmentPagerAdapter(fm) {

    override fun getItem(pos: Int): Fragment {
        // Returns the existing instance rather than creating one; a position outside the list
        // throws.
        return mGoodsDetailFragments[pos]
    }

    override fun getCount(): Int {
        return mGoodsDetailFragments.size
    }

    override fun getPageWidth(position: Int): Float {
        return super.getPageWidth(position)
    }
}
