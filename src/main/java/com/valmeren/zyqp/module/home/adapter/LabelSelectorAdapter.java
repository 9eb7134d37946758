/*
 * Shows an array of text labels in a RecyclerView and marks one highlighted position with a larger
 * size and the selected colour. Every cell is given an equal share of the screen width minus
 * padding on both sides. With fewer than DEFAULT_NUM labels each position shows one label;
 * otherwise blank cells pad both ends and only the middle cells hold text and take clicks.
 * highlightItem moves the highlight by rebinding the old and new cells, and taps reach
 * OnItemClickListener with the adapter position.
 */
package com.valmeren.zyqp.module.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.util.UIHelper;
import com.dtston.beautyinstrument.util.DisplayUtils;

public class LabelSelectorAdapter extends RecyclerView.Adapter<LabelSelectorAdapter.LabelViewHolder> {

    private Context mContext;
    /**
     * -1 means no cell is highlighted, because positions start at 0.
     */
    private int mHighlightPos = -1;//高亮的position
    private int mPaddingDistance;
    private String[] mDate;
    private OnItemClickListener mOnItemClickListener;
    private Handler mHandler;
    private Runnable mLastRunnable;
    /**
     * Label count at which the adapter switches from one-label-per-cell to the padded layout with
     * blank cells.
     */
    private int DEFAULT_NUM=5;
    //主要是为了计算 每个item的宽度。
    public int mItemNum;

    public LabelSelectorAdapter(Context context, String[] strings, int itemNum) {
        mContext = context;
        mDate = strings;
        mItemNum = itemNum;
        mHandler = new Handler();
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // getItemWidth reads this padding, so it has to be set before the width line below runs.
        mPaddingDistance = DisplayUtils.INSTANCE.dip2px(15);
        //动态调整每个Item的宽度
        params.width = (int) getItemWidth();

        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder labelViewHolder, final int position) {
        // Because views are recycled, each branch below resets size, colour and click handling for
        // the cell it binds.
        if(mDate.length<DEFAULT_NUM){
            labelViewHolder.mTvLabel.setText(mDate[position]);

            //给TextView动态设置高度
            if (isSelect(position)) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(DisplayUtils.INSTANCE.dip2px(68),DisplayUtils.INSTANCE.dip2px(42));
                labelViewHolder.mTvLabel.setLayoutParams(params);
                labelViewHolder.mTvLabel.setSelected(true);
                labelViewHolder.mTvLabel.setTextColor(mContext.getResources().getColor(R.color.colorShareGoodsBg));
            } else {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(DisplayUtils.INSTANCE.dip2px(49),DisplayUtils.INSTANCE.dip2px(32));
                labelViewHolder.mTvLabel.setLayoutParams(params);
                labelViewHolder.mTvLabel.setSelected(false);
                labelViewHolder.mTvLabel.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }
            labelViewHolder.mTvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // In this mode the position equals the label's index in mDate.
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }else {
            //开头的几个和结尾的几个没有text
            int num = mItemNum / 2;
            // With mItemNum 5, num is 2, so positions 2 and 3 show mDate[0] and mDate[1], and
            // positions 0 and 1 stay empty.
            if (position >= num && position < num + mDate.length) {
                labelViewHolder.mTvLabel.setText(mDate[position - num]);
            } else {
                labelViewHolder.mTvLabel.setText("");
            }

            //给TextView动态设置高度
            if (isSelect(position)) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(UIHelper.dipToPx(mContext,62),UIHelper.dipToPx(mContext,42));
                labelViewHolder.mTvLabel.setLayoutParams(params);
                labelViewHolder.mTvLabel.setBackgroundResource(R.drawable.shape_btn_border_selected_red);
                labelViewHolder.mTvLabel.setTextColor(mContext.getResources().getColor(R.color.colorShareGoodsBg));
            } else if (position >=mItemNum/2 && position<mDate.length+ mItemNum/2 ) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(UIHelper.dipToPx(mContext,50),UIHelper.dipToPx(mContext,32));
                labelViewHolder.mTvLabel.setLayoutParams(params);
                labelViewHolder.mTvLabel.setBackgroundResource(R.drawable.shape_btn_all_unselect_grey);
                labelViewHolder.mTvLabel.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }else {
                // Blank padding cells lose their background but keep whatever layout params and
                // text colour the recycled view last had.
                labelViewHolder.mTvLabel.setBackground(null);
            }
            if (position >=mItemNum/2 && position<mDate.length+ mItemNum/2 ) {
                labelViewHolder.mTvLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The position passed here includes the leading blanks, so mDate index
                            // = position - mItemNum / 2.
                            mOnItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            } else {
                // Clearing the listener stops a recycled view that once held a label from reacting
                // to taps on a blank cell.
                labelViewHolder.mTvLabel.setOnClickListener(null);
            }
        }
    }

    /**
     * 高亮这个Item
     */
    public void highlightItem(int highlightPos) {
        // Both the old and the new position are rebound so that only the new one keeps the
        // selected style.
        int last = mHighlightPos;
        this.mHighlightPos = highlightPos;
        notifyItemChanged(last);
        notifyItemChanged(mHighlightPos);
    }

    private boolean isSelect(int position) {
        return mHighlightPos == position;
    }

    @Override
    public int getItemCount() {
        // Below 5 labels the count is the label count itself. Otherwise it is mDate.length + mItemNum - 1: 8
        // labels and mItemNum 5 give 12 cells, 2 blank, 8 labels, 2 blank.
        return mDate.length<DEFAULT_NUM?mDate.length:mDate.length + mItemNum-1;
    }

    /**
     * @return 获得 Item的宽度
     */
    public float getItemWidth() {
        // The division is done on ints before the float return, so the remainder is dropped. With
        // 1080 px screen width, 45 px padding and 5 items: (1080 - 90) / 5 = 198. mItemNum must
        // not be 0, because int division by zero throws.
        return (mContext.getResources().getDisplayMetrics().widthPixels - 2 * mPaddingDistance) / mItemNum;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    public class LabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView mTvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);
            // Filling mTvLabel here through the generated binding lets onBindViewHolder use it
            // without a findViewById call.
            ButterKnife.bind(this, itemView);
        }
    }
}
