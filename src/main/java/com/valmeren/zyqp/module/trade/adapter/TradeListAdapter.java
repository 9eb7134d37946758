/*
 * Shows a list of orders in a RecyclerView, one row per TradeListItemBean. onBindViewHolder copies
 * the bean's texts into the row, picks which action buttons show from the bean's own trade status,
 * and sends taps to an optional OnItemClickListener along with the bean and its position. setDatas
 * swaps in a new list and addDatas appends to the current one, and both then redraw every row. The
 * status constants are also used by the pager adapters as page types.
 */
package com.valmeren.zyqp.module.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.trade.bean.TradeListItemBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PAGE_CANCEL and PAGE_All_TRADE are both 0, so neither has its own case in the status switch, and
 * an item with status 0 gets the default branch.
 */
public class TradeListAdapter extends RecyclerView.Adapter<TradeListAdapter.TradeListViewHolder> {

    /**
     * 待分享
     */
    private static final int PAGE_SHARE = -100;

    /**
     * 已取消
     */
    private static final int PAGE_CANCEL = 0;

    /**
     * 待付款
     */
    public static final int PAGE_WAIT_PAY = 50;

    /**
     * 待发货
     */
    public static final int PAGE_WAIT_DELIVERY = 20;

    /**
     * 待收货
     */
    public static final int PAGE_WAIT_RECEIPT_GOODS = 30;

    /**
     * 已完成
     */
    public static final int PAGE_COMPLETE = 40;

    /**
     * 全部
     */
    public static final int PAGE_All_TRADE = 0;

    /**
     * Stored by the constructor; the buttons each row shows come from the item's own status, not
     * from this value.
     */
    private int tradeType;

    public TradeListAdapter(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Starts empty, so getItemCount is 0 before any data is set; after setDatas it is the caller's
     * own list object, not a copy.
     */
    private List<TradeListItemBean> mData = new ArrayList<>();

    /**
     * Each callback receives the bean and the position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        /***
         * item的点击事件
         * @param bean
         * @param position
         */
        void onItemClick(TradeListItemBean bean, int position);

        /***
         * 去分享
         */
        void onWaitShareClick(TradeListItemBean bean, int position);

        /***
         * 取消订单
         */
        void onTradeCancelClick(TradeListItemBean bean, int position);

        /***
         * 立即付款
         */
        void onPayClick(TradeListItemBean bean, int position);

        /***
         * 去评价
         */
        void onCommentClick(TradeListItemBean bean, int position);

        /***
         * 查看物流
         */
        void onExpressDetailClick(TradeListItemBean bean, int position);

        /***
         * 确认收货
         */
        void onConfirmReceiveClick(TradeListItemBean bean, int position);
    }

    /**
     * May stay null; every click handler checks it first, so taps do nothing until a listener is
     * set.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public TradeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the adding of the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipin_item_trade_list, parent, false);
        return new TradeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TradeListViewHolder holder, int position) {
        final TradeListItemBean tradeListItemBean = mData.get(position);
        holder.tvShopName.setText(tradeListItemBean.getShopName());
        holder.tvTradeStatus.setText(tradeListItemBean.getTradeStatusDesc());
        ImageLoader.load(tradeListItemBean.getGoodsImgUrl(), holder.ivGoodsImg);
        holder.tvGoodsTitle.setText(tradeListItemBean.getGoodsDesc());
        holder.tvGoodsPrice.setText("¥ " + tradeListItemBean.getGoodsPrice());
        holder.tvGoodsOldPrice.setText("¥ " + tradeListItemBean.getGoodsMarketPrice());
        StringUtil.setMiddleHorizontalLine(holder.tvGoodsOldPrice);
        holder.tvSpec.setText(tradeListItemBean.getGoodsSpec());
        int goodsCount = tradeListItemBean.getGoodsCount();
        // A count of 3 is shown as "x3".
        holder.tvCount.setText("x" + goodsCount);
        holder.tvPayMoney.setText("¥ " + tradeListItemBean.getOrderAmount());

        // A fee of 8.0 is shown as " (快递费: ¥8.0)", because float concatenation keeps the decimal;
        // a fee of zero or less shows the free shipping text instead.
        float expressMoney = tradeListItemBean.getExpressMoney();
        if (expressMoney > 0) {
            holder.tvExpressMoney.setText(" (快递费: ¥" + expressMoney + ")");
        } else {
            holder.tvExpressMoney.setText(" (免运费)");
        }

        // Recycled holders may carry a hidden option bar from a previous item
        holder.rlTradeOptionContainer.setVisibility(View.VISIBLE);

        // Every branch sets all six buttons, so a recycled holder never keeps the buttons of the
        // item it showed before; status 30, for example, shows only view express and confirm
        // receive.
        switch (tradeListItemBean.getTradeStatus()) {
            case PAGE_WAIT_PAY: {
                holder.tvWaitShare.setVisibility(View.GONE);
                holder.tvCancelTrade.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvWaitComment.setVisibility(View.GONE);
                holder.tvViewExpress.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                break;
            }
            // This is the only branch that hides the whole option bar, which is why the bar is
            // made visible again before the switch.
            case PAGE_WAIT_DELIVERY: {
                holder.tvWaitShare.setVisibility(View.GONE);
                holder.tvCancelTrade.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvWaitComment.setVisibility(View.GONE);
                holder.tvViewExpress.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                holder.rlTradeOptionContainer.setVisibility(View.GONE);
                break;
            }
            case PAGE_WAIT_RECEIPT_GOODS: {
                holder.tvWaitShare.setVisibility(View.GONE);
                holder.tvCancelTrade.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvWaitComment.setVisibility(View.GONE);
                holder.tvViewExpress.setVisibility(View.VISIBLE);
                holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                break;
            }
            case PAGE_COMPLETE: {
                holder.tvWaitShare.setVisibility(View.GONE);
                holder.tvCancelTrade.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvWaitComment.setVisibility(View.VISIBLE);
                holder.tvViewExpress.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                break;
            }
            // Status -100 shows only the share button; the first pager adapter uses the same value
            // for its share tab.
            case PAGE_SHARE: {
                holder.tvWaitShare.setVisibility(View.VISIBLE);
                holder.tvCancelTrade.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvWaitComment.setVisibility(View.GONE);
                holder.tvViewExpress.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                break;
            }
            // Covers status 0 and any unknown code: all six buttons are hidden while the option
            // bar itself stays visible.
            default: {
                holder.tvWaitShare.setVisibility(View.GONE);
                holder.tvCancelTrade.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvWaitComment.setVisibility(View.GONE);
                holder.tvViewExpress.setVisibility(View.GONE);
                holder.tvConfirmReceive.setVisibility(View.GONE);
                break;
            }

        }

        // Listeners are attached again on every bind, replacing those of the previous item, and
        // are set even on hidden buttons, which receive no taps while gone.
        holder.tvWaitShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onWaitShareClick(tradeListItemBean, position);
            }
        });
        holder.tvCancelTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onTradeCancelClick(tradeListItemBean, position);
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onPayClick(tradeListItemBean, position);
            }
        });
        holder.tvWaitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onCommentClick(tradeListItemBean, position);
            }
        });
        holder.tvViewExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onExpressDetailClick(tradeListItemBean, position);
            }
        });
        holder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onConfirmReceiveClick(tradeListItemBean, position);
            }
        });
        // A tap on the content area, not on the whole row, reports onItemClick.
        holder.llContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(tradeListItemBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Empties the old list before switching, which also empties the list an earlier caller passed
     * in; the check skips that when the same list is passed again, since clearing it would wipe
     * the new data. datas must not be null, or getItemCount throws.
     */
    public void setDatas(List<TradeListItemBean> datas) {
        if (this.mData != datas) this.mData.clear();
        this.mData = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which after setDatas is the caller's list, so that list
     * must be modifiable and grows as well.
     */
    public void addDatas(List<TradeListItemBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public List<TradeListItemBean> getmData() {
        return mData;
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller must request a refresh for
     * the rows to change.
     */
    public void setmData(List<TradeListItemBean> mData) {
        this.mData = mData;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class TradeListViewHolder extends RecyclerView.ViewHolder{
        @BindView(com.game2000.zyqp.R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_trade_status)
        TextView tvTradeStatus;
        @BindView(R.id.ll_trade_item_container)
        RelativeLayout llTradeItemContainer;
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(com.game2000.zyqp.R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_old_price)
        TextView tvGoodsOldPrice;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.ll_content_container)
        LinearLayout llContentContainer;
        @BindView(R.id.tv_view_express)
        TextView tvViewExpress;
        @BindView(R.id.tv_confirm_receive)
        TextView tvConfirmReceive;
        @BindView(R.id.rl_trade_option_container)
        LinearLayout rlTradeOptionContainer;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.tv_wait_share)
        TextView tvWaitShare;
        @BindView(R.id.tv_cancel_trade)
        TextView tvCancelTrade;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_wait_comment)
        TextView tvWaitComment;
        @BindView(R.id.tv_express_money)
        TextView tvExpressMoney;

        public TradeListViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to views inside this row; the fields are null until this
            // call returns.
            ButterKnife.bind(this, itemView);
        }
    }

}
