/*
 * Shows a user's discount vouchers in a RecyclerView, formatting amount, minimum spend, title and
 * valid period, and styling each row by voucher state. State 1 gets white text and an image or
 * default background, state 2 a used mark, and every other value an expired mark over a grey
 * background. Data enters through setDatas, which copies, or addDatas, which appends; both refresh
 * every row. Taps on a row's container go to an optional listener with the item and its bound
 * position.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountListAdapter extends RecyclerView.Adapter<DiscountListAdapter.DiscountListViewHolder> {
    /**
     * Always an ArrayList owned by the adapter, since setDatas copies its argument.
     */
    private List<DiscountEntity.DataBean> mData = new ArrayList<>();
    private Context mContext;
    private int type;
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(DiscountEntity.DataBean cart, int position);
    }

    public DiscountListAdapter(Context context,int type) {
        this.type=type;
        this.mContext = context;
    }
    @NonNull
    @Override
    public DiscountListAdapter.DiscountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context passed to the constructor rather than the parent's, and
        // attaches nothing to parent so RecyclerView can add the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ipin_item_discount, parent, false);
        return new DiscountListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountListAdapter.DiscountListViewHolder holder, final int position) {
        final DiscountEntity.DataBean dataBean = mData.get(position);
        int state = dataBean.getVoucher_state();
        String discountMoneyString = String.valueOf(dataBean.getVoucher_price());
        // Amounts are turned to text with String.valueOf and then passed through
        // StringUtil.trimLastZero before display.
        String s = StringUtil.trimLastZero(discountMoneyString);
        holder.tvDiscountMoney.setText(s);
        String useCondition = String.valueOf(dataBean.getVoucher_limit());
        String s1 = StringUtil.trimLastZero(useCondition);
        // For a minimum-spend text s1 the row reads 满s1元可用, for example 满100元可用 when s1 is 100.
        holder.tvUseCondition.setText(String.format("满%s元可用",s1));
        holder.tvDesc.setText(dataBean.getVoucher_title());
        String startDate = dataBean.getVoucher_start_date();
        String endDate = dataBean.getVoucher_end_date();
        // Dates are shown as given, joined by 至; a null date prints as the word null.
        holder.tvValidTime.setText(startDate + " 至 " + endDate);
        // Every branch sets all text colors, the status icon's visibility and the background.
        // Holders are recycled, so any attribute left unset would keep the look of the row bound
        // there before.
        if(state==1){//可用
            holder.tvRmb.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvDiscountMoney.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvUseCondition.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.ivStatus.setVisibility(View.INVISIBLE);
            // In this branch the background comes from bg_img. With an empty url, clContainer
            // gets back the background it was inflated with.
            String url = dataBean.getBg_img();
            if(!TextUtils.isEmpty(url)){
                ImageLoader.loadBg(url,holder.clContainer);
            }else{
                holder.clContainer.setBackground(holder.defaultBg);
            }
        }else if(state==2){//已使用
            holder.tvRmb.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.tvDiscountMoney.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.tvUseCondition.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ipin_discount_used));
            holder.clContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ipin_discount_bg_invalid));
        }else{//已失效
            holder.tvRmb.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.tvDiscountMoney.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.tvUseCondition.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ipin_discount_invalid));
            holder.clContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ipin_discount_bg_invalid));
        }
        holder.clContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, in which case a tap does nothing; position is the
                // value captured when this row was bound.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(dataBean,position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return mData.size();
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
        /**
         * The container's background as inflated, kept so a state-1 row without a bg_img can
         * restore it after a state-2 or expired bind replaced it.
         */
        Drawable defaultBg;
        public DiscountListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Read right after the views are bound and before any onBindViewHolder call changes
            // the background, so it is the layout's own drawable.
            defaultBg = clContainer.getBackground();
        }
    }

    /**
     * Replaces the rows with a copy of the caller's list, so later addDatas calls append to the
     * adapter's own list.
     */
    public void setDatas(List<DiscountEntity.DataBean> mData) {
        // A null argument makes the ArrayList copy constructor throw NullPointerException.
        this.mData = new ArrayList<>(mData);
        notifyDataSetChanged();
    }


    public void addDatas(List<DiscountEntity.DataBean> dataBeans) {
        // Appends after the existing rows; a null list throws from addAll, and an empty one only
        // triggers a refresh.
        this.mData.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
