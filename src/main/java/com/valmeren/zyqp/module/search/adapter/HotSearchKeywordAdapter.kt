/*
 * Binds each HotSearchWordBean into a label row: its text goes into tv_label, and a non-empty
 * color string recolors that label's background. Taps on the ll_label container reach the owner
 * through the adapter's child-click listener rather than the whole-item click.
 */
package com.valmeren.zyqp.module.search.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valmeren.zyqp.R
import com.valmeren.zyqp.module.search.bean.HotSearchWordBean

class HotSearchKeywordAdapter : BaseQuickAdapter<HotSearchWordBean, BaseViewHolder>(R.layout.item_search_label) {

    override fun convert(helper: BaseViewHolder?, item: HotSearchWordBean?) {
        if (helper != null && item != null){
            helper.setText(R.id.tv_label, item.text)
            val v = helper.getView<TextView>(R.id.tv_label)
            // mutate() gives this view its own copy of the drawable state, so setColor changes
            // only this label and not other views loaded from the same background resource.
            val myGrad = v.background.mutate()
            // The cast throws ClassCastException unless the layout gives tv_label a shape
            // (GradientDrawable) background.
            val myGrad2 = myGrad as GradientDrawable
            // item.color, when not empty, must be a format Color.parseColor accepts, such as
            // "#RRGGBB"; anything else throws IllegalArgumentException.
            if (!item.color.isNullOrEmpty()) {
                myGrad2.setColor(Color.parseColor(item.color))
            }
            helper.addOnClickListener(R.id.ll_label)
        }
    }
}
