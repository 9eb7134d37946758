/*
 * Shows a list of collected goods in a RecyclerView, one row per item with title, sales count,
 * price and image, and reports taps on a row's content area to an optional listener. Rows are read
 * from mData at bind time. setDatas and addDatas change that list and trigger a full refresh,
 * while setmData swaps it without any refresh.
 */
package com.valmeren.zyqp.module.mine.adapter;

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
import com.valmeren.zyqp.module.mine.bean.CollectListBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.CollectListViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; after setDatas it is the
     * caller's own list object.
     */
    private List<CollectListBean.DataBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(CollectListBean.DataBean item, int position);
    }

    @Override
    public CollectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_collect_list, parent, false);
        return new CollectListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectListViewHolder holder, final int position) {
        final CollectListBean.DataBean collectListBean = mData.get(position);
        holder.tvGoodsTitle.setText(collectListBean.getGoodsTitle());
        // %d needs an integer value from getGoodsSaleInfo, or String.format throws; a count of 12
        // reads 已拼12件.
        holder.tvSaleInfo.setText(String.format("已拼%d件", collectListBean.getGoodsSaleInfo()));
        // Concatenation prints the price in its plain string form after ¥, so 9.9 shows as ¥9.9.
        holder.tvMoney.setText("¥" + collectListBean.getGoodsPrice());
        ImageLoader.load(collectListBean.getGoodsImg(), holder.ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);
        holder.llContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; a tap hands over the item and the position captured
                // when this row was last bound.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(collectListBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class CollectListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(com.game2000.zyqp.R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_icon_info)
        TextView tvIconInfo;
        @BindView(R.id.tv_sale_info)
        TextView tvSaleInfo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ll_content_container)
        LinearLayout llContentContainer;
        public CollectListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Empties the list held now unless it is the one passed in, then keeps the caller's list itself rather than a copy, so later
     * addDatas calls append to the caller's list.
     */
    public void setDatas(List<CollectListBean.DataBean> mData) {
        // When a different list comes in, the old one is emptied in place, which also empties a
        // list that an earlier setDatas call handed over.
        if (this.mData != mData) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }
    public void addDatas(List<CollectListBean.DataBean> dataBeans) {
        // Appends to whatever list is held now, which after setDatas is the caller's list, then
        // redraws every row.
        this.mData.addAll(dataBeans);
        notifyDataSetChanged();
    }
    public List<CollectListBean.DataBean> getmData() {
        return mData;
    }

    /**
     * Unlike setDatas, this neither clears the old list nor notifies the adapter, so the caller
     * must request a refresh itself.
     */
    public void setmData(List<CollectListBean.DataBean> mData) {
        this.mData = mData;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
