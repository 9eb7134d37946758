/*
 * Lists the goods of a trade in a RecyclerView as shop title rows (type 0), middle item rows (type
 * 1) and last item rows (any other type), all from one ShoppingCartDataBean list. getItemViewType
 * and getItemCount read mData, onCreateViewHolder inflates the layout for each type, and the
 * two-argument onBindViewHolder fills every view. A bind that carries a payload, as sent by
 * notifyAllPartRefresh and setEditMode, refreshes only the count text of item rows. setData swaps
 * the list without notifying, so callers must trigger a refresh themselves.
 */
package com.valmeren.zyqp.module.shoppingcart.adapter;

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
import com.valmeren.zyqp.module.shoppingcart.databean.ShoppingCartDataBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TradeGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before setData. setData stores the caller's list by
     * reference and getData returns it, so edits through either one show after the next notify.
     */
    private List<ShoppingCartDataBean> mData = new ArrayList<>();
    private IOnFunctionClickListener iOnFunctionClickListener;
    /**
     * Set by setEditMode, which then sends a payload refresh to every row.
     */
    private boolean editMode;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so it delegates to the two-argument overload;
        // any payload, whatever it contains, takes the partial path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final ShoppingCartDataBean bean = mData.get(position);
            int type = getItemViewType(position);
            // A title row has nothing to refresh in a partial bind; the cast still throws if the
            // holder class does not match the type.
            if (type == 0) {
                ViewHolderTitle holder0 = (ViewHolderTitle) holder;
            } else if (type == 1) {
                ViewHolderMiddle holder1 = (ViewHolderMiddle) holder;
                int count = bean.getCount();
                // A count of 2 shows as "x 2" here, as in the full bind.
                holder1.tvCount.setText("x " + count);
            } else {
                ViewHolderLast holder2 = (ViewHolderLast) holder;
                int count = bean.getCount();
                holder2.tvCount.setText("x " + count);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ShoppingCartDataBean bean = mData.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            ViewHolderTitle holder0 = (ViewHolderTitle) holder;
            holder0.tvShopName.setText(bean.getShopName());
            // The shop icon is loaded from the bean's store label with ImageLoader.loadWithCache,
            // while item images use ImageLoader.load.
            ImageLoader.loadWithCache(bean.getStore_label(), holder0.ivShopIcon);
        } else if (type == 1) {
            ViewHolderMiddle holder1 = (ViewHolderMiddle) holder;
            ImageLoader.load(bean.getGoodsImgUrl(), holder1.ivGoodsImg);
            holder1.tvGoodsTitle.setText(bean.getGoodsDesc());
            // The price gets a leading yuan sign, so 25 shows as "¥25".
            holder1.tvPrice.setText("¥" + bean.getGoodsPrice());
            holder1.tvCount.setText("x " + bean.getCount());
            holder1.tvSpec.setText(bean.getSelectSpec());
        } else {
            ViewHolderLast holder2 = (ViewHolderLast) holder;
            ImageLoader.load(bean.getGoodsImgUrl(), holder2.ivGoodsImg);
            holder2.tvGoodsTitle.setText(bean.getGoodsDesc());
            holder2.tvPrice.setText("¥" + bean.getGoodsPrice());
            holder2.tvCount.setText("x " + bean.getCount());
            holder2.tvSpec.setText(bean.getSelectSpec());
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 select the title and middle layouts; anything else inflates the last
        // layout, matching the else branches in both binds.
        if (viewType == 0) {
            return new ViewHolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_trade_list_title, parent, false));
        } else if (viewType == 1) {
            return new ViewHolderMiddle(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_trade_list_middle, parent, false));
        } else {
            return new ViewHolderLast(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_trade_list_last, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean and decides the holder cast in both bind
        // overloads, so a bean's type must not change between create and bind without a notify.
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_icon)
        ImageView ivShopIcon;
        @BindView(com.game2000.zyqp.R.id.tv_shop_name)
        TextView tvShopName;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderMiddle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        /**
         * The title is bound from tv_title; ShoppingCartInvalidAdapter uses tv_goods_title for the
         * same field.
         */
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(com.game2000.zyqp.R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolderMiddle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderLast extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(com.game2000.zyqp.R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolderLast(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void notifyAllPartRefresh() {
        // A fresh Object as payload makes every row take the partial bind, which rewrites only the
        // count text instead of reloading images.
        this.notifyItemRangeChanged(0, getItemCount(), new Object());
    }

    public IOnFunctionClickListener getiOnFunctionClickListener() {
        return iOnFunctionClickListener;
    }

    public void setiOnFunctionClickListener(IOnFunctionClickListener iOnFunctionClickListener) {
        this.iOnFunctionClickListener = iOnFunctionClickListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The payload notify keeps images and titles in place, and each item row rebinds only its
        // count.
        notifyItemRangeChanged(0, getItemCount(), new Object());
    }

    public interface IOnFunctionClickListener {
        void onSelectClick(int clickPos, int position);

        void onMinusClick(int position);

        void onPlusClick(int position);
    }

    public List<ShoppingCartDataBean> getData() {
        return mData;
    }

    public void setData(List<ShoppingCartDataBean> mData) {
        this.mData = mData;
    }
}
