/*
 * Shows shareable goods, one row each with image, name, description, price and commission, and
 * reports image and share taps to an optional listener. onCreateViewHolder inflates a row and
 * binds its views. onBindHolder fills those views from the entity at the position and attaches the
 * click handlers.
 */
package com.valmeren.zyqp.module.shop.adapter;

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
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

public class ShareGoodsListAdapter extends BaseRecycleViewAdapter<ShareGoodsEntity, ShareGoodsListAdapter.ViewHolder> {

    /**
     * Read when a tap happens rather than at bind time, so a listener set or cleared later also
     * applies to rows already on screen.
     */
    private OnViewClickListener onViewClickListener;

    @Override
    protected void onBindHolder(ViewHolder holder, int position, List<ShareGoodsEntity> mData) {
        ShareGoodsEntity entity = mData.get(position);
        ImageLoader.loadWithCache(entity.getGoods_image(), holder.ivGoodsImg);
        holder.tvGoodsName.setText(entity.getGoods_name());
        holder.tvGoodsInfo.setText(entity.getGoods_desc());
        // The price text is the currency sign followed by the price as returned, so 9.9 gives
        // ¥9.9. The commission fills the %s of a fixed template.
        holder.tvMoney.setText("¥" + entity.getGoods_price());
        holder.tvEarnMoney.setText(String.format("赚 ¥%s", entity.getGoods_commis()));
        // Listeners are reset on every bind so a recycled row reports its current entry. Only the
        // image, not the whole row, reports onImageClick.
        holder.ivGoodsImg.setOnClickListener(view -> {
            if (onViewClickListener != null) {
                onViewClickListener.onImageClick(position, entity);
            }
        });
        holder.tvShare.setOnClickListener(view -> {
            if (onViewClickListener != null) {
                onViewClickListener.onShareClick(position ,entity);
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_shop_share_goods_item, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvGoodsName;
        @BindView(com.game2000.zyqp.R.id.tv_goods_title)
        TextView tvGoodsInfo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_earn_money)
        TextView tvEarnMoney;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OnViewClickListener getOnViewClickListener() {
        return onViewClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Both callbacks get the position and entity captured when the row was bound.
     */
    public interface OnViewClickListener {
        void onImageClick(int position, ShareGoodsEntity entity);
        void onShareClick(int position, ShareGoodsEntity entity);
    }
}
