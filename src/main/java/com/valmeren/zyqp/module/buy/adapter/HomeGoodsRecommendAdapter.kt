package com.valmeren.zyqp.module.buy.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valmeren.zyqp.R
import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.UIHelper
import com.dtston.beautyinstrument.util.DisplayUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class HomeGoodsRecommendAdapter : BaseQuickAdapter<HomeGoodsSingePaySucResult.DatasBean.GoodsListBean, BaseViewHolder>(R.layout.ipin_item_goods) {
    /**
     * Holds the label adapter of the most recently bound row; each row keeps its own.
     */
    private var mGoodsLabelAdapter: GoodsLabelAdapter? = null


    override fun convert(helper: BaseViewHolder?, item: HomeGoodsSingePaySucResult.DatasBean.GoodsListBean?) {
        helper?.apply {
            item?.run {
                ImageLoader.load(item.goods_image, getView<ImageView>(R.id.iv_goods_img))
                setText(R.id.tv_goods_name, item.goods_name)

                setText(R.id.tv_goods_price, "\uffe5" + item.goods_price)
                val string = mContext.getString(R.string.sell_num_placeholder)
                setText(com.game2000.zyqp.R.id.tv_sell_num, String.format(string, item.goods_salenum))
                // Rows are recycled, so the label list and head images are rebuilt on every bind.
                initLabel(getView(R.id.rv_goods_label), item.goods_service)
                initHeadImgs(getView(R.id.ll_head_img_container), item.tuan_list)
                // Routes taps on cstl_goods to the listener set with setOnItemChildClickListener.
                addOnClickListener(R.id.cstl_goods)
            }
        }
    }

    /**
     * 头像
     */
    private fun initHeadImgs(linearLayoutContrainer: LinearLayout, tuan_list: List<String>?) {
        // Clearing first keeps a recycled row from keeping the previous item's avatars.
        linearLayoutContrainer.removeAllViews()
        // A null list leaves the container empty.
        if(tuan_list == null) return
        tuan_list.forEachIndexed { index, str ->
            val inflate =
                LayoutInflater.from(mContext).inflate(R.layout.ipin_item_league_headimg, null, false)
            // Inflating with a null parent leaves layoutParams null, so the 22dp by 22dp fallback
            // is what normally applies.
            var layoutParams: LinearLayout.LayoutParams = inflate.layoutParams as LinearLayout.LayoutParams?
                ?: LinearLayout.LayoutParams(DisplayUtils.dip2px(22f), DisplayUtils.dip2px(22f))
            // Avatars after the first shift 8dp left over their neighbour. With three avatars, the
            // margins are 0, -8 and -8, so each one overlaps the one before it.
            layoutParams.leftMargin = UIHelper.dipToPx(mContext, if (index == 0) 0 else -8)
            inflate.layoutParams = layoutParams
            ImageLoader.load(str, inflate.findViewById<ImageView>(R.id.civ_head_img), R.drawable.ipin_icon_head_unknow)
            linearLayoutContrainer.addView(inflate)
        }
    }

    /**
     * 标签
     */
    private fun initLabel(recyclerView: RecyclerView, goods_service: List<String>?) {
        // A null list clears the label list.
        if(goods_service == null) {
            recyclerView.adapter = null
            return
        }
        //设置主轴方向为横向
        val flexboxLayoutManager = FlexboxLayoutManager(mContext).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START;
        }
        // Rows wrap to the next line and start at the left edge, so a long label list takes
        // several lines.
        recyclerView.layoutManager = flexboxLayoutManager
        // A recycled row reuses its existing GoodsLabelAdapter when there is one, and a new one is
        // created only otherwise.
        mGoodsLabelAdapter = (recyclerView.adapter as? GoodsLabelAdapter) ?: GoodsLabelAdapter()
        mGoodsLabelAdapter?.setNewData(goods_service)
        recyclerView.adapter = mGoodsLabelAdapter
    }
}
