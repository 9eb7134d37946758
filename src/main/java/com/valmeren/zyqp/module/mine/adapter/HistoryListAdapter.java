/*
 * Lists history goods in a RecyclerView: each HistoryListBean.DataBean becomes one inflated row
 * showing the title, sold count, price and a thumbnail. A tap on the row's content container goes
 * to the optional OnItemClickListener. setDatas and setmData replace the shared list with the
 * caller's list, and addDatas appends to it. Only setDatas and addDatas notify the view.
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
import com.valmeren.zyqp.module.mine.bean.HistoryListBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.HistoryListViewHolder> {
    /**
     * Begins empty, so getItemCount returns 0 until a list is supplied.
     */
    private List<HistoryListBean.DataBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public HistoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_history_list, parent, false);
        return new HistoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryListViewHolder holder, int position) {
        HistoryListBean.DataBean dataBean = mData.get(position);
        holder.tvGoodsTitle.setText(dataBean.getGoodsTitle());
        // Because the format uses %d, getGoodsSaleInfo must return an integer type; any other
        // value makes String.format throw.
        holder.tvSaleInfo.setText(String.format("已拼%d件", dataBean.getGoodsSaleInfo()));
        holder.tvMoney.setText("¥" + dataBean.getGoodsPrice());
        ImageLoader.load(dataBean.getGoodsImg(),holder.ivGoodsImg,R.drawable.ipin_icon_goods_thumb_default);
        holder.llContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the bean and the position as they were when this row was bound.
                    onItemClickListener.onItemClick(dataBean, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears the old list only when data is a different list, so passing the adapter's own list
     * back does not empty it. The adapter then holds data by reference.
     */
    public void setDatas(List<HistoryListBean.DataBean> data) {
        if (this.mData != data) {
            this.mData.clear();
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addDatas(List<HistoryListBean.DataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<HistoryListBean.DataBean> getmData() {
        return mData;
    }

    /**
     * Replaces the list without notifying, so the view keeps showing the old rows until a notify
     * method is called.
     */
    public void setmData(List<HistoryListBean.DataBean> mData) {
        this.mData = mData;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryListBean.DataBean data, int position);
    }

    class HistoryListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        /**
         * This id comes from the com.game2000.zyqp R class, not com.valmeren.zyqp.R, and the binding
         * class must use the same id.
         */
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

        public HistoryListViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, and every later bind reuses these fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
