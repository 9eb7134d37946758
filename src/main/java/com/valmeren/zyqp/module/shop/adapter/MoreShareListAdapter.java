/*
 * Shows a mixed list of share entries as two kinds of row. Activity rows have a three-column image
 * grid and rich-text descriptions; goods rows have an image, name, price and commission.
 * getItemViewType reads each entry's type, onCreateViewHolder picks a layout and holder from it,
 * and onBindHolder dispatches on the holder class so each holder fills itself from the shared
 * entry list. Taps are forwarded to one optional listener that receives the position and the
 * entry.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.shop.entity.MoreShareEntity;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.widget.GridDividerDecoration2;

import java.util.List;

public class MoreShareListAdapter extends BaseRecycleViewAdapter<MoreShareEntity.DataBean, RecyclerView.ViewHolder> {

    /**
     * Handed to each holder at bind time. A listener set after rows are bound reaches those rows
     * only when they are bound again.
     */
    private OnComponentClickListener onComponentClickListener;

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, List<MoreShareEntity.DataBean> mData) {
        // The holder's class mirrors the view type chosen in onCreateViewHolder, so any holder
        // that is not an activity holder is treated as a goods holder.
        if (holder instanceof ActivityViewHolder) {
            ((ActivityViewHolder) holder).bindItem(position, mData, onComponentClickListener);
        } else {
            ((GoodsViewHolder) holder).bindItem(position, mData, onComponentClickListener);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only type 1 gives an activity row. Every other value, for example 0 or 2, falls through
        // to the goods layout.
        if (viewType == 1) {
            return new ActivityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_more_share_item_activity, viewGroup, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_more_share_item_goods, viewGroup, false));
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvGoodsName;
        @BindView(com.game2000.zyqp.R.id.tv_goods_title)
        TextView tvGoodsInfo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_earn_money)
        TextView tvEarnMoney;
        @BindView(R.id.tv_share)
        TextView tvShare;

        private View itemView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps its own reference to the row so that bindItem can attach the whole-row click
            // listener.
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position, List<MoreShareEntity.DataBean> mData, OnComponentClickListener onComponentClickListener) {
            MoreShareEntity.DataBean entity = mData.get(position);
            ImageLoader.loadWithCache(entity.getGoods_image(), ivGoodsImg);
            tvGoodsName.setText(entity.getGoods_name());
            tvGoodsInfo.setText(entity.getShare_desc());
            // The price is prefixed with the currency sign as given, so a price of 12.5 shows
            // ¥12.5. The commission text fills the %s of a fixed template.
            tvMoney.setText("¥" + entity.getGoods_price());
            tvEarnMoney.setText(String.format("赚 ¥%s", entity.getGoods_commis()));
            // Each bind replaces the previous click listeners, so a recycled row reports the entry
            // it now shows. A tap anywhere on the row reports onGoodsImgClick, and the listener is
            // checked for null only at click time.
            itemView.setOnClickListener(view -> {
                if (onComponentClickListener != null) {
                    onComponentClickListener.onGoodsImgClick(position, entity);
                }
            });
            tvShare.setOnClickListener(view -> {
                if (onComponentClickListener != null) {
                    onComponentClickListener.onGoodsShareClick(position, entity);
                }
            });
        }
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_activity_info)
        TextView tvActivityInfo;
        @BindView(R.id.rv_activity_list)
        RecyclerView rvActivityList;
        @BindView(R.id.tv_join_info)
        TextView tvJoinInfo;
        @BindView(R.id.tv_activity_share)
        TextView tvActivityShare;

        private GridDividerDecoration2 gridDividerDecoration;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Grid setup is done once per holder here rather than in bindItem, so the divider
            // decoration is not added again on every rebind. Both the decoration and the grid use
            // a count of 3.
            gridDividerDecoration = new GridDividerDecoration2(3);
            rvActivityList.setLayoutManager(new GridLayoutManager(rvActivityList.getContext(), 3));
            rvActivityList.addItemDecoration(gridDividerDecoration);
            // Turns off nested scrolling so the inner grid does not scroll on its own inside the
            // outer list.
            rvActivityList.setNestedScrollingEnabled(false);
        }

        public void bindItem(int position, List<MoreShareEntity.DataBean> mData, OnComponentClickListener onComponentClickListener) {
            MoreShareEntity.DataBean entity = mData.get(position);
            List<String> images = entity.getImgs();
            // A fresh inner adapter is attached on each bind and given this entry's image URLs, so
            // the grid never shows images from the entry previously bound to this holder.
            ShareActivityListAdapter adapter = new ShareActivityListAdapter();
            rvActivityList.setAdapter(adapter);
            adapter.setDatas(images);

            // Both descriptions are HTML rich text, rendered as styled text rather than shown as
            // raw markup.
            tvActivityInfo.setText(Html.fromHtml(entity.getShare_desc_richtxt()));
            tvJoinInfo.setText(Html.fromHtml(entity.getDesc_richtxt()));

            tvActivityShare.setOnClickListener(view -> {
                if (onComponentClickListener != null) {
                    onComponentClickListener.onActivityShareClick(position, entity);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    public OnComponentClickListener getOnComponentClickListener() {
        return onComponentClickListener;
    }

    public void setOnComponentClickListener(OnComponentClickListener onComponentClickListener) {
        this.onComponentClickListener = onComponentClickListener;
    }

    /**
     * Each callback receives the position the row was bound at and the entry bound to that row.
     */
    public interface OnComponentClickListener {
        void onGoodsImgClick(int position, MoreShareEntity.DataBean entity);

        void onGoodsShareClick(int position, MoreShareEntity.DataBean entity);

        void onActivityShareClick(int position, MoreShareEntity.DataBean entity);
    }

}
