package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.shop.entity.FilterEntity;

import java.util.List;

/**
 * One checkable choice per filter detail (a price preset or a sort). FilterFragment casts each
 * grid child to CheckBox, so the row is a bare CheckBox.
 */
public class FilterAdapter extends BaseRecycleViewAdapter<FilterEntity.DetailEntity, FilterAdapter.ViewHolder> {

    @Override
    protected void onBindHolder(ViewHolder holder, int position, List<FilterEntity.DetailEntity> datas) {
        holder.cbItem.setText(datas.get(position).getTitle());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_filter, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        public ViewHolder(View itemView) {
            super(itemView);
            cbItem = (CheckBox) itemView;
        }
    }
}
