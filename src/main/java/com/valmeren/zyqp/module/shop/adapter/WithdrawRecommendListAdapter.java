/*
 * Fills a RecyclerView list of share goods, each row showing the goods image, price, name and a
 * buy button. The base adapter asks createCustomerViewHolder for rows and calls bindItem, which
 * passes the list and position to ContentViewHolder. Buy taps go to the listener set with
 * setOnItemClickListener, read at tap time, so a null listener just ignores taps.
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
import com.valmeren.zyqp.base.BaseFooterRecycleViewAdapter;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

public class WithdrawRecommendListAdapter extends BaseFooterRecycleViewAdapter<ShareGoodsEntity> {

    private OnItemClickListener onItemClickListener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, List<ShareGoodsEntity> dataList) {
        // The cast relies on createCustomerViewHolder returning a ContentViewHolder for the rows
        // the base adapter sends here.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        viewHolder.bindItem(position, dataList);
    }

    @Override
    protected RecyclerView.ViewHolder createCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_withdraw_recommend, viewGroup, false);
        return new ContentViewHolder(view);
    }

    /**
     * The class is inner, not static, so getOuterAdapter can reach this adapter's listener when
     * the button is tapped.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.game2000.zyqp.R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_buy_now)
        TextView tvBuyNow;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvTitle;
        @BindView(com.game2000.zyqp.R.id.tv_price)
        TextView tvPrice;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(int position, List<ShareGoodsEntity> dataList) {
            // dataList.get throws IndexOutOfBoundsException if position is outside the list.
            ShareGoodsEntity item = dataList.get(position);
            ImageLoader.loadWithCache(item.getGoods_image(), ivGoods);
            // The price is appended as-is after the yuan sign, so a price of 12.5 shows "¥12.5".
            tvPrice.setText("¥" + item.getGoods_price());
            tvTitle.setText(item.getGoods_name());

            // The listener is replaced on each bind, so a reused holder reports its current
            // position and item.
            tvBuyNow.setOnClickListener(v -> {
                if (getOuterAdapter().onItemClickListener != null) {
                    getOuterAdapter().onItemClickListener.onBuyClick(position, item);
                }
            });
        }

        private WithdrawRecommendListAdapter getOuterAdapter() {
            return WithdrawRecommendListAdapter.this;
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives buy button taps, with the position and item captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onBuyClick(int position, ShareGoodsEntity item);
    }
}
