/*
 * Adapter for the online service chat, which mixes two row kinds chosen by each message's
 * message_type. getItemViewType reports that value from mData, and onCreateViewHolder turns it
 * into a user layout for 0 and a service layout for anything else. onBindHolder then casts the
 * holder using the type of the list item at the same position. A mismatch would throw
 * ClassCastException, so the value read from mData and the list passed in have to agree for each
 * position.
 */
package com.valmeren.zyqp.module.notify.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.notify.bean.ServerChatbean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.widget.CircleImageView;

import java.util.List;

public class ServerChatListAdapter extends BaseRecycleViewAdapter<ServerChatbean.DataBean, RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        // The raw message_type becomes the view type. For example, 0 gives the user row, while 1,
        // 2 or any other value all give the service row.
        return mData.get(position).getMessage_type();
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, List<ServerChatbean.DataBean> list) {
        ServerChatbean.DataBean dataBean = list.get(position);
        // This test has to split the same way as onCreateViewHolder (0 versus everything else), or
        // the cast below fails.
        if (dataBean.getMessage_type() == 0) {  // 用户消息
            ChatCustomerViewHolder customerViewHolder = ((ChatCustomerViewHolder) holder);
            // The user avatar URL comes from stored preferences under User_headImgUrl, with an
            // empty string as the default, so a missing entry leads to the default image.
            String url = (String) SPUtils.get("User_headImgUrl", "");
            // Each branch sets an image, so a recycled holder does not keep the previous row's
            // avatar.
            if (TextUtils.isEmpty(url))
                customerViewHolder.civHeadImg.setImageResource(R.drawable.ipin_icon_headimg_default);
            else
                ImageLoader.load(url, customerViewHolder.civHeadImg);
            customerViewHolder.tvMessage.setText(dataBean.getMessage_content());

            String message_create_time_format = dataBean.getMessage_create_time_format();
            // Visibility is set in both cases because a recycled view may still be GONE from an
            // earlier row. An empty or null formatted time hides the label.
            if (!TextUtils.isEmpty(message_create_time_format)) {
                customerViewHolder.tvTime.setVisibility(View.VISIBLE);
                customerViewHolder.tvTime.setText(message_create_time_format);
            } else
                customerViewHolder.tvTime.setVisibility(View.GONE);
        } else {   // 客服消息
            ChatServerViewHolder serverViewHolder = ((ChatServerViewHolder) holder);
            // Service rows always show the app launcher icon as the avatar.
            serverViewHolder.civHeadImg.setImageResource(R.mipmap.ic_launcher);
            serverViewHolder.tvMessage.setText(dataBean.getMessage_content());

            String message_create_time_format = dataBean.getMessage_create_time_format();
            if (!TextUtils.isEmpty(message_create_time_format)) {
                serverViewHolder.tvTime.setVisibility(View.VISIBLE);
                serverViewHolder.tvTime.setText(message_create_time_format);
            } else
                serverViewHolder.tvTime.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 selects the user layout. Every other view type falls through to the service
        // layout.
        if (viewType == 0) {
            View customerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_chat_list_customer, parent, false);
            return new ChatCustomerViewHolder(customerView);
        } else {
            View serverView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_chat_list_server, parent, false);
            return new ChatServerViewHolder(serverView);
        }
    }

    class ChatServerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_message_time)
        TextView tvTime;
        @BindView(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        public ChatServerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ChatCustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_message_time)
        TextView tvTime;
        @BindView(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        public ChatCustomerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
