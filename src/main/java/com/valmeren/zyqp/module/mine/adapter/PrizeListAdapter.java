/*
 * Shows prize records in a RecyclerView. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder fills the image, the name and an end-time-plus-status line. It also picks which
 * of three claim markers shows, from the record's draw, win and claim codes. Records live in
 * mData, which setDatas replaces with the caller's list and addDatas extends, each followed by a
 * full notifyDataSetChanged. A row tap passes the record and its position to the optional
 * listener.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.bean.PrizeListItemBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.PrizeListViewHolder>{

    /**
     * Starts empty, so getItemCount returns 0 before any setDatas; after setDatas it is the
     * caller's own list.
     */
    private List<PrizeListItemBean.DataBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public PrizeListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent gives the row its layout params, while attachToRoot false leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_prize,viewGroup,false);
        return new PrizeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PrizeListViewHolder viewHolder, final int position) {
        final PrizeListItemBean.DataBean dataBean = mData.get(position);

        //奖品图片
        ImageLoader.load(dataBean.getGoodsImg(),viewHolder.ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);
        //奖品名称
        viewHolder.tvGoodsName.setText(dataBean.getGoodsName());
        //时间和状态
        String time = StringUtil.formatTime("yyyy-MM-dd HH:mm",dataBean.getEnd_time()*1000L);
        // The end time above is multiplied by 1000L, so the product is a long: 2,000,000,000 gives
        // 2,000,000,000,000, past the int maximum of 2,147,483,647.
        String state_msg = dataBean.getStatus_mes();
        // Time and status share one TextView, joined by a space; a null status prints as "null"
        // through string concatenation.
        viewHolder.tvPrizeInfo.setText(time+" "+state_msg);
        //是否可以领取
        int lotteryStatus = dataBean.getLottery_status();
        int isWin = dataBean.getIs_win();
        int isReceive = dataBean.getIs_receive();
        // Only a draw status of 2 can show a marker, and every other status hides all three. Each
        // branch sets all three views because holders are recycled and would otherwise keep a
        // previous row's markers.
        if(lotteryStatus == 2){ //已开奖
            if(isWin == 0){//未中奖
                viewHolder.tvWaitReceived.setVisibility(View.INVISIBLE);
                viewHolder.ivAlreadyReceived.setVisibility(View.INVISIBLE);
                viewHolder.ivInvalid.setVisibility(View.INVISIBLE);
            }else if(isWin == 1){  //中奖
                // For a prize win, claim code 0 shows the claim button with a prize label, 1 shows
                // the already-claimed icon, and any other value shows the invalid icon.
                if(isReceive == 0){  //未领取
                    viewHolder.tvWaitReceived.setText("领奖品");
                    viewHolder.tvWaitReceived.setVisibility(View.VISIBLE);
                    viewHolder.ivAlreadyReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivInvalid.setVisibility(View.INVISIBLE);
                }else if(isReceive == 1){   //已领取
                    viewHolder.tvWaitReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivAlreadyReceived.setVisibility(View.VISIBLE);
                    viewHolder.ivInvalid.setVisibility(View.INVISIBLE);
                }else {  //过期
                    viewHolder.tvWaitReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivAlreadyReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivInvalid.setVisibility(View.VISIBLE);
                }
            }else if(isWin == 2){  //中赠品
                // Gift wins follow the same three-way split as prize wins and differ only in the
                // button label.
                if(isReceive == 0){   //未领取
                    viewHolder.tvWaitReceived.setText("领赠品");
                    viewHolder.tvWaitReceived.setVisibility(View.VISIBLE);
                    viewHolder.ivAlreadyReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivInvalid.setVisibility(View.INVISIBLE);
                }else if(isReceive == 1){  //已领取
                    viewHolder.tvWaitReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivAlreadyReceived.setVisibility(View.VISIBLE);
                    viewHolder.ivInvalid.setVisibility(View.INVISIBLE);
                }else {  //过期
                    viewHolder.tvWaitReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivAlreadyReceived.setVisibility(View.INVISIBLE);
                    viewHolder.ivInvalid.setVisibility(View.VISIBLE);
                }
            }
        }else { //未开奖
            viewHolder.tvWaitReceived.setVisibility(View.INVISIBLE);
            viewHolder.ivAlreadyReceived.setVisibility(View.INVISIBLE);
            viewHolder.ivInvalid.setVisibility(View.INVISIBLE);
        }
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is read at tap time, so one set after binding still receives taps.
               if(onItemClickListener != null){
                   // position is the index captured when this row was bound, not re-read at tap
                   // time.
                   onItemClickListener.onItemClick(dataBean,position);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears the old list unless it is the same instance as the new one, then keeps the caller's
     * list itself without copying it. Later addDatas
     * calls append into that same list, and a null list makes getItemCount throw.
     */
    public void setDatas(List<PrizeListItemBean.DataBean> datas) {
        // Clearing the old list also empties the caller's list stored by an earlier setDatas,
        // since that list was kept by reference.
        if (mData != datas) {
            mData.clear();
        }
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<PrizeListItemBean.DataBean> datas){
        // Appends into the list kept by setDatas, so its owner sees the new items. An unmodifiable
        // list there makes addAll throw, and a null argument throws NullPointerException.
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    class PrizeListViewHolder extends RecyclerView.ViewHolder{
        /**
         * This field hides ViewHolder's own itemView, so viewHolder.itemView in this adapter is
         * the ll_itemview LinearLayout that gets the click listener.
         */
        @BindView(R.id.ll_itemview)
        LinearLayout itemView;

        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;//奖品图片
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvGoodsName;  //奖品名称
        @BindView(R.id.tv_prize_info)
        TextView tvPrizeInfo;  //结束时间和状态
        @BindView(R.id.tv_wait_received)
        TextView tvWaitReceived; //待领取
        @BindView(R.id.iv_already_received) //已领取
        ImageView ivAlreadyReceived;
        @BindView(R.id.iv_invalid) //无效
        ImageView ivInvalid;
        public PrizeListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through PrizeListAdapter$PrizeListViewHolder_ViewBinding.
            // The returned Unbinder is discarded, so the fields stay bound for the holder's whole
            // life.
            ButterKnife.bind(this,itemView);
        }

    }

    public interface OnItemClickListener{
        void onItemClick(PrizeListItemBean.DataBean dataBean, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
