/*
 * Supplies a ViewPager with one page per TradeViewPageBean: a trade item with a rounded image,
 * status text and time, and a click that goes to the optional OnItemClickListener. Views removed
 * by destroyItem are kept in mViewCache and reused by instantiateItem, and each view carries its
 * ViewHolder as its tag. Because getItemPosition returns POSITION_NONE, the pager rebuilds every
 * page after setData.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.UIHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MineTradeAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private LinkedList<View> mViewCache;
    private List<TradeViewPageBean> data;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MineTradeAdapter(Context context) {
        this.mContext = context;
        data = new ArrayList<>();
        mViewCache = new LinkedList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.d("position: " + position);
        View contentView;
        ViewHolder viewHolder;
        // When no spare view is cached, a new one is inflated without a parent, because the
        // container adds it below. Its child views are looked up once and stored in the tag.
        if (mViewCache.size() == 0) {
            contentView = mLayoutInflater.inflate(R.layout.ipin_item_mine_trade, null, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGoodsImg = (ImageView) contentView.findViewById(R.id.iv_goods_img);
            viewHolder.tvTradeStatus = (TextView) contentView.findViewById(R.id.tv_trade_status);
            viewHolder.tvTime = (TextView) contentView.findViewById(R.id.tv_time);
            viewHolder.llContainer = (LinearLayout) contentView.findViewById(R.id.fl_container);
            contentView.setTag(viewHolder);
        } else {
            // A reused view still carries the ViewHolder tag it was given when it was inflated.
            contentView = mViewCache.removeFirst();
            viewHolder = (ViewHolder) contentView.getTag();
        }
        final TradeViewPageBean dataBean = data.get(position);


        ImageLoader.loadRoundCorner(dataBean.getImgUrl(), viewHolder.ivGoodsImg);
        viewHolder.tvTradeStatus.setText(dataBean.getTradeStatusMessage());
        viewHolder.tvTime.setText(dataBean.getTimeFormat());

        viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean, position);
                }

            }
        });


        // The view must be added here and then returned, because isViewFromObject matches page and
        // view by identity.
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View item = (View) object;
        container.removeView(item);
        // The removed view goes into the cache instead of being dropped, so the next
        // instantiateItem takes it back.
        mViewCache.add(item);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        int realWidth = CommonUtils.getScreenWidth(mContext) - UIHelper.dipToPx(mContext, 32.0F);//减去padding
        // Example: if dipToPx gives 64 px for 32 dp and 192 px for 96 dp on a 720 px wide screen,
        // realWidth is 656 and each page is 192 / 656 ≈ 0.29 of the pager's width, so about three
        // pages show at once.
        return (float) UIHelper.dipToPx(mContext, 96.0F) / realWidth;
    }

    @Override
    public int getCount() {
        LogUtils.d("count: " + data.size());
        return data.size();
    }

    public List<TradeViewPageBean> getData() {
        return data;
    }

    public void setData(List<TradeViewPageBean> data) {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not seen here.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public final class ViewHolder {
        public ImageView ivGoodsImg;
        public TextView tvTradeStatus;
        public TextView tvTime;
        public LinearLayout llContainer;
    }

    public interface OnItemClickListener {
        void onItemClick(TradeViewPageBean data, int position);
    }
}
