/*
 * Shows each search-history string as a label row, filling the shared chat background color into
 * the label's rounded background and reporting taps on the row container through the adapter's
 * child-click listener. clear drops every stored entry and then redraws the list.
 */
package com.valmeren.zyqp.module.search.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valmeren.zyqp.R

/**
 * 搜索历史纪录
 */
class HistoryRecordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_label) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null && item!= null){
            helper.setText(R.id.tv_label, item)
            val v = helper.getView<TextView>(R.id.tv_label)
            val myGrad = v.background as GradientDrawable
            myGrad.setColor(mContext.resources.getColor(R.color.colorChatbg))
            helper.addOnClickListener(R.id.ll_label)
        }
    }

    fun clear(){
        // mData is the adapter's own backing list, so clearing it removes the rows, and
        // notifyDataSetChanged is needed for the RecyclerView to redraw them.
        mData.clear()
        notifyDataSetChanged()
    }
}
