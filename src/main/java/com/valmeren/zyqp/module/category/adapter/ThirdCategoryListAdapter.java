/*
 * Shows ThirdCategoryItemBean goods rows in a RecyclerView. onCreateViewHolder inflates one row
 * layout for each holder, the ViewHolder constructor binds that row's views through ButterKnife,
 * and onBindHolder fills them from the bean at the given position.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.category.bean.ThirdCategoryItemBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;

import java.util.List;

public class ThirdCategoryListAdapter extends BaseRecycleViewAdapter<ThirdCategoryItemBean, ThirdCategoryListAdapter.ViewHolder> {

    @Override
    protected void onBindHolder(ThirdCategoryListAdapter.ViewHolder holder, int position, List<ThirdCategoryItemBean> datas) {
        // The position must fall within datas, or List.get throws.
        ThirdCategoryItemBean itemBean = datas.get(position);
        ImageLoader.load(itemBean.getGoodsImgUr(), holder.ivGoodsImg);
        holder.tvGoodsDesc.setText(itemBean.getGoodsDesc());
        // The int sale count fills the %d slot, so a count of 35 gives the sold label with 35 in
        // it.
        String strSaleCount = String.format("已售%d件", itemBean.getSaleCount());
        holder.tvSaleInfo.setText(strSaleCount);
        // Concatenating a float prints its default text, so 12.5 shows as "¥12.5" and 12 as
        // "¥12.0", with no fixed number of decimal places.
        holder.tvPrice.setText("¥" + itemBean.getPrice());
        holder.tvMarketPrice.setText("¥" + itemBean.getMarketPrice());

        // Applied only to the market price view, and only after its text has been set.
        StringUtil.setMiddleHorizontalLine(holder.tvMarketPrice);
    }

    @NonNull
    @Override
    public ThirdCategoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_third_cateogory_list, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_sale_info)
        TextView tvSaleInfo;
        @BindView(com.game2000.zyqp.R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
