/*
 * Lists second-level category names and colors the selected one black and the rest gray.
 * setSelectItem stores the chosen position and redraws every row, and onBindHolder compares each
 * row's position with it.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.category.entity.SecondCategoryDataBean;

import java.util.List;

public class CategoryListTitleAdapter extends BaseRecycleViewAdapter<SecondCategoryDataBean, CategoryListTitleAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until setSelectItem is called; a value
     * outside the list selects nothing.
     */
    private int selectPosition;
    @Override
    public void onBindHolder(ViewHolder holder, int position, List<SecondCategoryDataBean> mData) {
        Context context = holder.tvName.getContext();
        SecondCategoryDataBean dataBean = mData.get(position);
        holder.tvName.setText(dataBean.getGc_name());

        // Both branches set a color because a recycled row may still carry the highlight from its
        // earlier position.
        if (selectPosition==position){
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }else{
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorTextGray));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_category_item_title,parent,false);
        return new ViewHolder(itemView);
    }

    public void setSelectItem(int selectPosition){
        this.selectPosition = selectPosition;
        // A full refresh repaints both the old and the new selected row, since the previous
        // position is not kept.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_container)
        LinearLayout itemView;
        @BindView(R.id.item_name)
        TextView tvName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
