/*
 * Shows second-level categories as thumbnail-and-name cells and reports a tapped cell's data
 * through an optional listener. setDatas or addDatas change the held list and refresh the view;
 * onBindViewHolder reads the list by position, and the click handler it attaches hands the bound
 * item to whichever listener is set when the tap happens.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.annotation.NonNull;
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
import com.valmeren.zyqp.module.category.entity.SecondCategoryDataBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryRightAdapter extends RecyclerView.Adapter<CategoryRightAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives; after setDatas it is the caller's
     * own list object.
     */
    private List<SecondCategoryDataBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_category_right_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SecondCategoryDataBean secondCategoryDataBean = mData.get(position);
        final String gcName = secondCategoryDataBean.getGc_name();
        final String imgUrl = secondCategoryDataBean.getGc_thumb();
        holder.tvTitle.setText(gcName);
        ImageLoader.load(imgUrl,holder.ivThumb);

        // A new listener is attached on every bind so a recycled cell reports the item it now
        // shows, not the one it showed before.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondCategoryDataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Empties the current list unless it is the given one, then keeps the given list itself
     * rather than a copy.
     */
    public void setDatas(List<SecondCategoryDataBean> mData) {
        if (this.mData != mData) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addDatas(List<SecondCategoryDataBean> datas){
        // Appends into whatever list is held, which after setDatas is the caller's list, so the
        // caller sees the added items too.
        this.mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it need a separate refresh.
     */
    public List<SecondCategoryDataBean> getmData() {
        return mData;
    }

    public void setmData(List<SecondCategoryDataBean> mData) {
        // Replaces the list without notifying, so the caller must refresh the adapter itself.
        this.mData = mData;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl_container)
        LinearLayout llContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(SecondCategoryDataBean itemData);
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * May be null; taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
