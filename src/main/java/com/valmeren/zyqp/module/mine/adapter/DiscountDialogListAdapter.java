/*
 * Adapts a list of discount entities for a dialog, drawing each row as a description plus a dot
 * that is on or off according to the entity's selected flag. The row list and the binding entry
 * point come from BaseRecycleViewAdapter. This class supplies row inflation and onBindHolder,
 * which reads the item at the given position from the list handed in, and counts rows from the
 * inherited mData.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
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
import com.valmeren.zyqp.module.mine.entity.GoodsDiscountEntity;

import java.util.List;

public class DiscountDialogListAdapter extends BaseRecycleViewAdapter<GoodsDiscountEntity, DiscountDialogListAdapter.MyDisCountListViewHolder> {
    /**
     * Used to resolve the dot drawables, so it must be non-null before any row is bound.
     */
    private Context mContext;

    public DiscountDialogListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyDisCountListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_discount, parent, false);
        return new MyDisCountListViewHolder(view);
    }

    @Override
    protected void onBindHolder(MyDisCountListViewHolder holder, int position, List<GoodsDiscountEntity> list) {
        final GoodsDiscountEntity discountEntity = list.get(position);
        // Both branches set the image, so a recycled row never keeps the previous item's dot.
        if (discountEntity.isSelect()) {
            holder.ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ipin_icon_select_dot_on));
        } else {
            holder.ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ipin_icon_select_dot_off));
        }
        holder.tvDesc.setText(discountEntity.getVoucher_custom_desc());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyDisCountListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount_desc)
        TextView tvDesc;
        @BindView(R.id.iv_select_all)
        ImageView ivSelect;

        public MyDisCountListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
