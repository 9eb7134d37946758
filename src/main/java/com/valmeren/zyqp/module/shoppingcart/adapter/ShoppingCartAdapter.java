/*
 * Shows a shopping cart as one flat list in which each bean's type picks its row: 0 is a shop
 * title row, 1 a middle goods row, and any other value a last goods row. onCreateViewHolder
 * inflates a layout for that type, the full bind sets text, images and click listeners, and a bind
 * with a payload refreshes only the check mark, quantity and minus button. The check mark reflects
 * a bean's edit selection in edit mode and its buy selection otherwise. Clicks are passed to the
 * listener with the row's layout position; the adapter never changes beans itself, so callers
 * update the data and then call notifyAllPartRefresh or setEditMode to redraw.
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

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Picks which flag of each bean drives the check mark, and while true, clicks on a goods row
     * are ignored.
     */
    private boolean editMode; //是否是编辑模式
    /**
     * Rows in display order; getData returns this same list, so changes made through it appear
     * after a notify call.
     */
    private List<ShoppingCartDataBean> mData = new ArrayList<>();
    /**
     * Every click path checks this for null, so clicks are dropped while no listener is set.
     */
    private IOnFunctionClickListener iOnFunctionClickListener;


    /**
     * Any non-empty payload means a light refresh that leaves images, titles, prices and listeners
     * as set by the last full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list, as on a first bind, falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ShoppingCartDataBean dataBean = mData.get(position);
            int type = getItemViewType(position);
            boolean select = false;
            if (editMode) {
                select = dataBean.isEditSelect();
            } else {
                select = dataBean.isBuySelect();
            }

            // Title rows have no quantity, so only their check mark is updated.
            if (type == 0) {
                ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
                viewHolderTitle.ivSelect.setSelected(select);

            } else if (type == 1) {
                ViewHolderMiddle viewHolderMiddle = (ViewHolderMiddle) holder;
                int count = dataBean.getCount();
                viewHolderMiddle.ivSelect.setSelected(select);
                viewHolderMiddle.tvCount.setText(String.valueOf(count));
                // Minus is enabled only above one: a count of 1 gives false and 2 gives true, and
                // a disabled view does not fire its click listener.
                viewHolderMiddle.ivMinus.setEnabled(count > 1);
            } else {
                ViewHolderLast viewHolderLast = (ViewHolderLast) holder;
                int count = dataBean.getCount();
                viewHolderLast.ivSelect.setSelected(select);
                viewHolderLast.tvCount.setText(String.valueOf(count));
                viewHolderLast.ivMinus.setEnabled(count > 1);

            }

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position is assumed valid for mData; RecyclerView only binds positions below
        // getItemCount.
        ShoppingCartDataBean dataBean = mData.get(position);
        boolean buySelect = false;
        if (editMode) {
            buySelect = dataBean.isEditSelect();
        } else {
            buySelect = dataBean.isBuySelect();
        }

        // Read once and reused by the lambdas below, so each click reports the type this row had
        // when bound.
        int type = getItemViewType(position);

        //非头部条目添加点击事件，编辑模式下不响应
        if (type != 0) {
            // A new listener replaces the old one on every bind; it reads the position at click
            // time, so a row that moved since binding reports its current index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Clicks are ignored in edit mode and while the holder has no layout position,
                    // such as during a removal animation.
                    if (!editMode && iOnFunctionClickListener != null && pos != RecyclerView.NO_POSITION) {
                        iOnFunctionClickListener.onItemClick(pos, mData.get(pos));
                    }
                }
            });
        }

        if (type == 0) {
            ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
            viewHolderTitle.tvShopName.setText(dataBean.getShopName());
            // The shop icon is loaded from the bean's store label.
            ImageLoader.loadWithCacheCenterInside(dataBean.getStore_label(),viewHolderTitle.ivShopIcon);

            // Title rows report type 0, letting the listener tell a shop selection from a goods
            // selection.
            viewHolderTitle.ivSelect.setOnClickListener(view -> {
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onSelectClick(viewHolderTitle.getLayoutPosition(), type);
                }
            });

            viewHolderTitle.ivSelect.setSelected(buySelect);

        } else if (type == 1) {

            ViewHolderMiddle viewHolderMiddle = (ViewHolderMiddle) holder;

            ImageLoader.load(dataBean.getGoodsImgUrl(), viewHolderMiddle.ivGoodsImg);
            viewHolderMiddle.tvGoodsTitle.setText(dataBean.getGoodsDesc());
            // The price is shown with a yen sign placed directly before whatever text the bean
            // returns.
            viewHolderMiddle.tvPrice.setText("¥" + dataBean.getGoodsPrice());
            viewHolderMiddle.tvCount.setText(String.valueOf(dataBean.getCount()));
            viewHolderMiddle.ivMinus.setEnabled(dataBean.getCount() > 1);
            viewHolderMiddle.tvSpec.setText(dataBean.getSelectSpec());
            // Same flag choice as buySelect above, chosen again from isEditMode.
            boolean selectState = isEditMode() ? dataBean.isEditSelect() : dataBean.isBuySelect();
            viewHolderMiddle.ivSelect.setSelected(selectState);

            //点击事件回调
            viewHolderMiddle.ivSelect.setOnClickListener(view -> {
                // The position is read when clicked, not when bound, so it stays correct after
                // rows shift.
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onSelectClick(viewHolderMiddle.getLayoutPosition(), type);
                }
            });

            // Minus and plus only report the position; the listener must change the count and then
            // refresh, because the adapter never edits the bean.
            viewHolderMiddle.ivMinus.setOnClickListener(view -> {
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onMinusClick(viewHolderMiddle.getLayoutPosition());
                }
            });

            viewHolderMiddle.ivPlus.setOnClickListener(view -> {
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onPlusClick(viewHolderMiddle.getLayoutPosition());
                }
            });
        } else {

            // Any type other than 0 or 1 is bound here; the steps match the middle row, only the
            // holder class and layout differ.
            ViewHolderLast viewHolderLast = (ViewHolderLast) holder;

            ImageLoader.load(dataBean.getGoodsImgUrl(), viewHolderLast.ivGoodsImg);
            viewHolderLast.tvGoodsTitle.setText(dataBean.getGoodsDesc());
            viewHolderLast.tvPrice.setText("¥" + dataBean.getGoodsPrice());
            viewHolderLast.tvCount.setText(String.valueOf(dataBean.getCount()));
            viewHolderLast.ivMinus.setEnabled(dataBean.getCount() > 1);
            viewHolderLast.tvSpec.setText(dataBean.getSelectSpec());
            boolean selectState = isEditMode() ? dataBean.isEditSelect() : dataBean.isBuySelect();
            viewHolderLast.ivSelect.setSelected(selectState);

            //点击事件回调
            viewHolderLast.ivSelect.setOnClickListener(view -> {
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onSelectClick(viewHolderLast.getLayoutPosition(), type);
                }
            });

            viewHolderLast.ivMinus.setOnClickListener(view -> {
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onMinusClick(viewHolderLast.getLayoutPosition());
                }
            });

            viewHolderLast.ivPlus.setOnClickListener(view -> {
                if (this.iOnFunctionClickListener != null) {
                    this.iOnFunctionClickListener.onPlusClick(viewHolderLast.getLayoutPosition());
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The type comes from getItemViewType, so the casts in both bind methods match the holder
        // created here; attachToRoot is false because RecyclerView attaches the row itself.
        if (viewType == 0) {
            return new ViewHolderTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_shopping_cart_title, parent, false));
        } else if (viewType == 1) {
            return new ViewHolderMiddle(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_shopping_cart_middle, parent, false));
        } else {
            return new ViewHolderLast(LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_shopping_cart_last, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's type alone decides its row kind and layout.
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 刷新所有条目
     */
    public void notifyAllPartRefresh() {
        // The non-null payload sends every row through the partial bind, so marks and counts
        // update without reloading images; on an empty list the range has zero items.
        notifyItemRangeChanged(0, getItemCount(), new Object());
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * ShoppingCartAdapter$ViewHolderTitle_ViewBinding.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_all)
        ImageView ivSelect;
        @BindView(R.id.iv_shop_icon)
        ImageView ivShopIcon;
        @BindView(com.game2000.zyqp.R.id.tv_shop_name)
        TextView tvShopName;

        public ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Field ids match ViewHolderLast, so both goods layouts must define all eight.
     */
    class ViewHolderMiddle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_all)
        ImageView ivSelect;//选择
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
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

    /**
     * Bound exactly like ViewHolderMiddle, but created from the last-row layout.
     */
    class ViewHolderLast extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_all)
        ImageView ivSelect;//选择
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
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

    /**
     * Every position passed here is a layout position in the whole flat list, title rows included.
     */
    public interface IOnFunctionClickListener {


        /**
         * @param position        整个列表的Position
         * @param ibShopingCartBean 条目的数据
         */
        void onItemClick(int position, ShoppingCartDataBean ibShopingCartBean);

        /**
         * 选择框
         * viewType 用来判断是商家还是商品类型
         *
         * @param position
         * @param viewType
         */
        void onSelectClick(int position, int viewType);

        /**
         * 加号
         *
         * @param position
         */
        void onPlusClick(int position);

        /**
         * @param position  全部列表的Position
         */
        void onMinusClick(int position);


    }


    public IOnFunctionClickListener getiOnFunctionClickListener() {
        return iOnFunctionClickListener;
    }

    /**
     * Can be set at any time; the click lambdas read the field when clicked, so rows bound earlier
     * use the new listener.
     */
    public void setiOnFunctionClickListener(IOnFunctionClickListener iOnFunctionClickListener) {
        this.iOnFunctionClickListener = iOnFunctionClickListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Redraws every row through the partial bind so each check mark switches flag; row clicks
     * start or stop being ignored at once, since they read editMode when clicked.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyItemRangeChanged(0, getItemCount(), new Object());
    }

    public List<ShoppingCartDataBean> getData() {
        return mData;
    }

    /**
     * Replaces the list reference without any notify call, so the caller must refresh; a null list
     * would fail in getItemCount.
     */
    public void setData(List<ShoppingCartDataBean> mData) {
        this.mData = mData;
    }

}
