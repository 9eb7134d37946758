/*
 * 消息列表 adapter: onCreateViewHolder inflates one row layout per item and wraps it in
 * NotifyItemViewHolder, whose constructor binds its three TextViews. onBindHolder is handed the
 * base adapter's item list and copies the title, content and creation time of the DataBean at that
 * position into those views.
 */
package com.valmeren.zyqp.module.notify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.notify.bean.NotifyListBean;

import java.util.List;

/**
 * 说明: 消息列表---adapter
 */
public class NotifyListAdapter extends BaseRecycleViewAdapter<NotifyListBean.DataBean, NotifyListAdapter.NotifyItemViewHolder> {

    @Override
    public NotifyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_notify_list, parent, false);
        return new NotifyItemViewHolder(view);
    }

    @Override
    protected void onBindHolder(NotifyItemViewHolder holder, int position, List<NotifyListBean.DataBean> list) {
        // position comes from RecyclerView and must be a valid index into list, or get() throws.
        NotifyListBean.DataBean dataBean = list.get(position);

        holder.tvTitle.setText(dataBean.getMessage_title());
        holder.tvContent.setText(dataBean.getMessage_content());

        // The creation time is shown exactly as the server sent it, with no formatting.
        String createTime = dataBean.getMessage_create_time();

        holder.tvTime.setText(createTime);
    }


    class NotifyItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(com.game2000.zyqp.R.id.etv_content)
        TextView tvContent;

        public NotifyItemViewHolder(View view) {
            super(view);
            // The views must be bound here, before the holder is returned, because onBindHolder
            // reads these fields directly.
            ButterKnife.bind(this, view);
        }
    }
}
