/*
 * Shows a list of label strings, one per row of item_goods_label, and gives each row a 10dp right
 * margin on every bind so labels stay apart in the flex layout.
 */
package com.valmeren.zyqp.module.buy.adapter

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valmeren.zyqp.R
import com.dtston.beautyinstrument.util.DisplayUtils

class GoodsLabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_label) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.apply {
            item?.run {
                setText(R.id.tv_label, item)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.getView<LinearLayout>(R.id.ll_label)?.run {
            // The cast expects ll_label to be the row's root view, whose params come from the
            // RecyclerView.
            val layoutParams = layoutParams as RecyclerView.LayoutParams
            layoutParams.rightMargin = DisplayUtils.dip2px(10f)
            this.layoutParams = layoutParams
        }
    }

    /**
     * Empties the backing list directly and redraws every row.
     */
    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }
}
