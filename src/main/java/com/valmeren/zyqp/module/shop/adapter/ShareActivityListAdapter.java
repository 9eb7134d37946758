/*
 * Shows a list of image URLs, one image per item, and serves as the grid inside each activity row.
 * onCreateViewHolder inflates the item layout and binds its image field. onBindHolder then loads
 * the URL at the given position into that image through the caching loader.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

public class ShareActivityListAdapter extends BaseRecycleViewAdapter<String, ShareActivityListAdapter.ViewHolder> {
    @Override
    protected void onBindHolder(ViewHolder holder, int position, List<String> mData) {
        // No click handling is set here; the item only displays the image for mData.get(position).
        ImageLoader.loadWithCache(mData.get(position), holder.ivGoodsImg);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_shop_activity_item, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
