/*
 * Shows a shopping cart's invalid goods in a RecyclerView using three row layouts, chosen by each
 * data bean's type: 0 is a title row with a clear control, 1 is a middle item row, and any other
 * value is a last item row. getItemViewType reads the type from mData. onCreateViewHolder inflates
 * the matching layout, and onBindHolder casts the holder to the same class and fills it from the
 * bean at that position. A click on the clear control is passed to the listener set through
 * setiOnClickListener.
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
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.shoppingcart.databean.ShoppingCartDataBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

/**
 * 失效商品
 */
public class ShoppingCartInvalidAdapter extends BaseRecycleViewAdapter<ShoppingCartDataBean, RecyclerView.ViewHolder> {
    /**
     * May be null. The click lambda reads this field when the click happens, not at bind time, so
     * a listener set after binding still receives onClear.
     */
    private IOnClickListener iOnClickListener;

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position, List<ShoppingCartDataBean> data) {
        ShoppingCartDataBean bean = data.get(position);
        // This must equal the type onCreateViewHolder received for this holder, or the casts below
        // throw ClassCastException; both go through getItemViewType.
        int type = getItemViewType(position);
        if (type == 0) {
            ((ViewHolderTitle) holder).tvClearInvalid.setOnClickListener(view -> {
                if (iOnClickListener != null) iOnClickListener.onClear();
            });
        } else if (type == 1) {
            ViewHolderMiddle holder1 = (ViewHolderMiddle) holder;
            ImageLoader.load(bean.getGoodsImgUrl(), holder1.ivGoodsImg);
            holder1.tvGoodsTitle.setText(bean.getGoodsDesc());
            // The price gets a leading yuan sign, so "12.5" shows as "¥12.5". A count of 3 shows
            // as "X 3", with an upper-case X, unlike the "x 3" used in TradeGoodsListAdapter.
            holder1.tvPrice.setText("¥" + bean.getGoodsPrice());
            holder1.tvCount.setText("X " + bean.getCount());
            holder1.tvSpec.setText(bean.getSelectSpec());
        } else {
            ViewHolderLast holder2 = (ViewHolderLast) holder;
            ImageLoader.load(bean.getGoodsImgUrl(), holder2.ivGoodsImg);
            holder2.tvGoodsTitle.setText(bean.getGoodsDesc());
            holder2.tvPrice.setText("¥" + bean.getGoodsPrice());
            holder2.tvCount.setText("X " + bean.getCount());
            holder2.tvSpec.setText(bean.getSelectSpec());
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 pick the title and middle layouts; every other value, negatives included,
        // falls through to the last layout.
        if (viewType == 0) {
            return new ViewHolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_shopping_cart_invalid_title, parent, false));
        } else if (viewType == 1) {
            return new ViewHolderMiddle(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_shopping_cart_invalid_middle, parent, false));
        } else {
            return new ViewHolderLast(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_shopping_cart_invalid_last, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's getType value therefore decides directly which holder class is created and
        // which cast onBindHolder makes.
        return mData.get(position).getType();
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_clear_invalid)
        TextView tvClearInvalid;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderMiddle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(com.game2000.zyqp.R.id.tv_goods_title)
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
        @BindView(com.game2000.zyqp.R.id.tv_goods_title)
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

    public IOnClickListener getiOnClickListener() {
        return iOnClickListener;
    }

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }

    public interface IOnClickListener {
        void onItemClick(int position);

        void onClear();
    }
}
