/*
 * Fills a two-column grid of goods cards with each item's title, price, sale count and rounded
 * thumbnail, and sets margins so both columns get the same outer spacing. The shared base adapter
 * supplies the data list to onBindHolder, onCreateViewHolder inflates the card layout, and the
 * nested holder binds its child views through the matching binding class.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.category.entity.CategoryListDataBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.UIHelper;

import java.util.List;

public class CategoryListAdapter extends BaseRecycleViewAdapter<CategoryListDataBean,CategoryListAdapter.ViewHolder> {

    @Override
    public void onBindHolder(ViewHolder holder, int position, List<CategoryListDataBean> mData) {
        Context context = holder.itemView.getContext();
        CategoryListDataBean dataBean = mData.get(position);
        String goodsName = dataBean.getGoods_name();
        float price = dataBean.getGoods_price();
        int saleNumber = dataBean.getGoods_salenum();
        String imgUrl = dataBean.getGoods_image_url();
        // The float is appended with Java's default formatting, so 19.9 shows as ¥19.9 and 20
        // shows as ¥20.0.
        holder.tvGoodsPrice.setText("¥"+price);
        // For 35 sales the format yields 已拼35件.
        holder.tvSaleCount.setText(String.format("已拼%d件",saleNumber));
        holder.tvTitle.setText(goodsName);
        // The 8dp corner radius is converted to pixels for the current screen density before
        // loading.
        ImageLoader.loadCorner(imgUrl, UIHelper.dipToPx(context,8),holder.ivThumb,R.drawable.ipin_icon_goods_thumb_default);
        // Even positions sit in the left column, odd ones in the right column
        if ((position%2)==0){
            // holder.itemView here is the bound fl_container field, which hides the base holder's
            // itemView; params are created only when the view has none yet.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams==null){
                layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Left column gets 16dp outside and 7dp inside, right column 8dp inside and 16dp
            // outside, giving 16dp edges and a 15dp gap between cards. Both margins are written in
            // each branch because recycled holders move between columns.
            layoutParams.leftMargin = UIHelper.dipToPx(context, 16);
            layoutParams.rightMargin = UIHelper.dipToPx(context, 7);
            // Setting the params back makes the view apply the changed margins on its next layout.
            holder.itemView.setLayoutParams(layoutParams);
        }else{
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams==null){
                layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams .leftMargin = UIHelper.dipToPx(context,8);
            layoutParams .rightMargin= UIHelper.dipToPx(context,16);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_category_item_list,parent,false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_container)
        LinearLayout itemView;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_sale_count)
        TextView tvSaleCount;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
