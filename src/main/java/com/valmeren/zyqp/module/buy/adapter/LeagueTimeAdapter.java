/*
 * Shows each league-time entry as one checkbox row. onCreateViewHolder inflates the row layout and
 * the ViewHolder caches its checkbox. onBindHolder then copies the entry's key, its selection and
 * the adapter-wide edit flag onto that checkbox.
 */
package com.valmeren.zyqp.module.buy.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.buy.entity.LeagueTimeEntity;

import java.util.List;

public class LeagueTimeAdapter extends BaseRecycleViewAdapter<LeagueTimeEntity.DataEntity, LeagueTimeAdapter.ViewHolder> {

    /**
     * Shared by every row and read on each bind, so a change reaches only rows bound afterwards.
     */
    private boolean isEdit;

    @Override
    protected void onBindHolder(ViewHolder holder, int postion, List<LeagueTimeEntity.DataEntity> datas) {
        final LeagueTimeEntity.DataEntity value = datas.get(postion);
        holder.checkBox.setText(value.getKey());
        int select = value.getSelect();
        // Only a select value of exactly 1 checks the box; 0 or any other number leaves it
        // unchecked.
        holder.checkBox.setChecked(select == 1);
        holder.checkBox.setEnabled(isEdit);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_league_time_item, viewGroup, false));
    }

    public void setisEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }


    public void setAllDisable() {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb);
        }
    }
}
