/*
 * Shows TradeViewPageBean items in a RecyclerView. It extends BaseRecycleViewAdapter and reads
 * items from the inherited mData. A bind with payloads updates only the status and time text and
 * leaves the image alone. A bind without payloads takes the full path, which onBindHolder fills
 * from the item list.
 */
package com.valmeren.zyqp.module.mine.adapter;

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
import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

public class MineTradeRecycleViewAdapter extends BaseRecycleViewAdapter<TradeViewPageBean, MineTradeRecycleViewAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument onBindViewHolder. Any
        // payload at all, whatever it contains, triggers only the text update below, so the image
        // is not reloaded.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //显示部分更新
            TradeViewPageBean data = mData.get(position);
            holder.tvTradeStatus.setText(data.getTradeStatusMessage());
            holder.tvTime.setText(data.getTimeFormat());
        }
    }

    @Override
    protected void onBindHolder(ViewHolder holder, int position, List<TradeViewPageBean> datas) {
        TradeViewPageBean dataBean = datas.get(position);
        ImageLoader.loadRoundCorner(dataBean.getImgUrl(), holder.ivGoodsImg);
        holder.tvTradeStatus.setText(dataBean.getTradeStatusMessage());
        holder.tvTime.setText(dataBean.getTimeFormat());
    }

    @Override
    public void setDatas(List<TradeViewPageBean> datas) {
        mData.clear();
        mData.addAll(datas);
    }


    @NonNull
    @Override
    public MineTradeRecycleViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same item layout that MineTradeAdapter uses for its pages.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_mine_trade, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_trade_status)
        TextView tvTradeStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
