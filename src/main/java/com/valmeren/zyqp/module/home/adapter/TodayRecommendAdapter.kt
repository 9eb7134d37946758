/*
 * Binds today's recommended goods into list rows. A row's image is reloaded only when its view is
 * tagged with a different URL. Price and commission are formatted into one label, and the part
 * after the first slash is colored. The sales count is also filled in, and the card and start
 * button are registered as child click targets for the adapter's child click listener.
 */
package com.valmeren.zyqp.module.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valmeren.zyqp.R
import com.valmeren.zyqp.result.TodayRecommendResult
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.LogUtils

class TodayRecommendAdapter : BaseQuickAdapter<TodayRecommendResult.DatasBean.ListBean, BaseViewHolder>(R.layout.item_today_recommend) {

    /**
     * Empties the backing list and refreshes every row.
     */
    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun convert(helper: BaseViewHolder?, item: TodayRecommendResult.DatasBean.ListBean?) {
        // A null holder or item leaves the row unbound.
        if (helper != null && item != null) {
            val imageView = helper.getView<ImageView>(com.game2000.zyqp.R.id.iv_goods)
            LogUtils.e("imageView的内存地址：" + System.identityHashCode(imageView))
            // Only reload the image when the view is bound to a different URL
            if (imageView.getTag(R.id.goods_img) != item.goods_image) {
                LogUtils.e("ivGoods.getTag(R.id.goods_img)：${imageView.getTag(R.id.goods_img)}")
                LogUtils.e("每个item的名字：${item.goods_name}")
                LogUtils.e("每个item的图片：${item.goods_image}")
                ImageLoader.load(item.goods_image, imageView)
                // Tagging after the load lets a later bind with the same URL skip the reload,
                // since recycled views keep their tag.
                imageView.setTag(R.id.goods_img, item.goods_image)
            }
            helper.setText(R.id.tv_goods_name, item.goods_name)
            val priceAndEarnFormat = mContext.getString(R.string.price_and_earn_placeholder,
                item.price, item.commission)
            val priceAndEarnStr = String.format(priceAndEarnFormat)
            val priceAndEarnSpanStr = SpannableString(priceAndEarnStr)
            // toInt() is needed because the ARGB literal is beyond Int range as a Long.
            val foregroundColorSpan = ForegroundColorSpan(0xffff0000.toInt())
            // Coloring starts after the first slash: for 12.00/3.50 the slash is at index 5, so
            // characters 6 to 9 are colored; with no slash, indexOf gives -1 and the whole text is
            // colored.
            priceAndEarnSpanStr.setSpan(
                foregroundColorSpan,
                priceAndEarnSpanStr.indexOf("/") + 1,
                priceAndEarnSpanStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tv_price_and_earn, priceAndEarnSpanStr)
            val saleNumFormat = mContext.getString(R.string.sell_num_placeholder)
            val saleStr = String.format(saleNumFormat, item.goods_salenum)
            helper.setText(R.id.tv_salenum, saleStr)
            helper.addOnClickListener(R.id.cstl_recommend)
            helper.addOnClickListener(R.id.btn_start_league)
        }
    }
}
