/*
 * Shows discount vouchers in a RecyclerView, one inflated item per DiscountDataBean, and passes
 * taps on an item to an optional OnItemClickListener. onBindViewHolder fills the amount,
 * threshold, title and validity text, then styles the row by the bean's useable and select values.
 * The mData list is read by binding and getItemCount, and setDatas and addDatas change it and
 * redraw every row.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountListSelectAdapter extends RecyclerView.Adapter<DiscountListSelectAdapter.DiscountListViewHolder> {
    private Context mContext;
    /**
     * Starts as a private copy of the constructor's list, but setDatas swaps in the caller's own
     * list.
     */
    private List<DiscountDataBean> mData = new ArrayList<>();
    private int type;
    private OnItemClickListener onItemClickListener;

    public DiscountListSelectAdapter(Context context, ArrayList<DiscountDataBean> data) {
        mData.addAll(data);

        this.mContext = context;
    }

    @NonNull
    @Override
    public DiscountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ipin_item_discount_select, parent, false);

        return new DiscountListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountListViewHolder holder, int position) {
        DiscountDataBean discountDataBean = mData.get(position);
        boolean isSelected = discountDataBean.isSelect();
        int useable = discountDataBean.getUseable();

        String moneyStr = String.valueOf(discountDataBean.getVoucher_price());
        // The amount is shown after StringUtil.trimLastZero, and the threshold goes through the
        // same step before being placed into "满%s元可用".
        String remainMoney = StringUtil.trimLastZero(moneyStr);
        holder.tvDiscountMoney.setText(remainMoney);

        String condition = StringUtil.trimLastZero(String.valueOf(discountDataBean.getVoucher_limit()));
        holder.tvUseCondition.setText(String.format("满%s元可用", condition));
        holder.tvDesc.setText(discountDataBean.getVoucher_title());


        String start_date = discountDataBean.getVoucher_start_date();
        String end_date = discountDataBean.getVoucher_end_date();

        holder.tvValidTime.setText(start_date + " 至 " + end_date);

        // Only a useable value of exactly 1 takes this branch; any other value gets the fixed
        // invalid background instead.
        if (useable == 1) {
            holder.tvRmb.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvDiscountMoney.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvUseCondition.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.colorBlack));

            holder.ivStatus.setVisibility(View.INVISIBLE);

            String bgUrl = discountDataBean.getVoucher_t_customimg();
            String bckUrlSelected = discountDataBean.getVoucher_t_customimg_select();
            // The background captured when the holder was created is put back first, so a recycled
            // row that last showed an unusable voucher does not keep that drawable while the
            // remote image loads.
            holder.clContainer.setBackground(holder.defaultBg);

            // The select value only picks which of the two image URLs is loaded. The adapter never
            // changes it, so a caller must update the bean and rebind the row to show a new
            // choice.
            if (isSelected) {
                ImageLoader.loadBg(bckUrlSelected, holder.clContainer);
            } else {
                ImageLoader.loadBg(bgUrl, holder.clContainer);
            }


        } else {
            holder.ivStatus.setVisibility(View.INVISIBLE);
            holder.clContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ipin_discount_select_invalide_bg));

        }


        holder.clContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    // The listener receives the bean and the position captured when this row was
                    // bound.
                    onItemClickListener.onItemClick(discountDataBean, position);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears the old list only when data is a different list, so passing the adapter's own list
     * back does not wipe it. The adapter then keeps data by reference, not as a copy, and a list
     * obtained earlier from getmData is left empty.
     */
    public void setDatas(List<DiscountDataBean> data) {
        if (this.mData != data) {
            this.mData.clear();
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list mData currently is; after setDatas that is the caller's list, so
     * that list grows too.
     */
    public void addDatas(List<DiscountDataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<DiscountDataBean> getmData() {
        return mData;
    }

    class DiscountListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rmb_flag)
        TextView tvRmb;
        @BindView(R.id.tv_discount_money)
        TextView tvDiscountMoney;
        @BindView(R.id.tv_use_condition)
        TextView tvUseCondition;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_valid_time)
        TextView tvValidTime;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        Drawable defaultBg;

        public DiscountListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Records the layout's own background once per holder so that onBindViewHolder can
            // restore it on reuse.
            defaultBg = clContainer.getBackground();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DiscountDataBean data, int position);
    }
}
