/*
 * Binds each personal attribute to a label row, putting its name into the text view and its
 * is_select value into the flag image's selected state. Clicks on the row container go to the
 * adapter's child-click listener, so the host screen handles them.
 */
package com.valmeren.zyqp.module.mine.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valmeren.zyqp.R
import com.valmeren.zyqp.result.AttributesResult

class PersonalAttributesAdapter : BaseQuickAdapter<AttributesResult.DatasBean.PropertyBean,BaseViewHolder>(R.layout.item_label_attributes) {
    override fun convert(helper: BaseViewHolder?, item: AttributesResult.DatasBean.PropertyBean?) {
        if (helper != null && item!=null){
            helper.setText(R.id.tv_attribute,item.name)
            val ivSel=helper.getView<ImageView>(R.id.iv_sel_flag)
            // The flag image shows as selected only when is_select is 1; any other value
            // leaves it unselected.
            ivSel.isSelected=item.is_select==1
            helper.addOnClickListener(R.id.cstl_attribute)
        }
    }
}
