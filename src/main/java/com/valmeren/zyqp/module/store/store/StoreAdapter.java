/*
 * RecyclerView adapter that shows store goods: each row loads the goods image, marks sold-out
 * items and forwards buy taps. onCreateViewHolder inflates a row and its ViewHolder looks up the
 * child views once. onBindHolder then fills those views from the GoodInfo at the bound position.
 * Buy taps reach the OnItemClickListener, which is read at tap time, so it may be set after
 * binding.
 */
package com.valmeren.zyqp.module.store.store;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.entity.StoreGoodsInfoBean;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

public class StoreAdapter extends BaseRecycleViewAdapter<StoreGoodsInfoBean.GoodInfo, StoreAdapter.ViewHolder> {

    @Override
    protected void onBindHolder(ViewHolder viewHolder, int position, List<StoreGoodsInfoBean.GoodInfo> goodInfos) {
        StoreGoodsInfoBean.GoodInfo info = goodInfos.get(position);
        ImageLoader.load(info.getGoods_image(), viewHolder.imageGoods);
        // A has_stock of 0 shows the sold-out overlay and the disabled button shape; any other
        // value hides the overlay and uses the enabled shape. Both branches set both views, so a
        // recycled row never keeps the previous item's state.
        if(info.getHas_stock()==0){
            viewHolder.imageViewSellOut.setVisibility(View.VISIBLE);
            viewHolder.buyNow.setBackground(viewHolder.buyNow.getContext().getResources().getDrawable(R.drawable.shape_btn_nextstep_disable));
        }else {
            // INVISIBLE keeps the overlay's space in the layout, so rows stay the same size either
            // way.
            viewHolder.imageViewSellOut.setVisibility(View.INVISIBLE);
            viewHolder.buyNow.setBackground(viewHolder.buyNow.getContext().getResources().getDrawable(R.drawable.shape_btn_nextstep_enable));
        }

        viewHolder.title.setText(info.getGoods_name());
        // The description is parsed as HTML, so markup in info is rendered, not shown as text.
        viewHolder.desc.setText(Html.fromHtml(info.getInfo()));
        viewHolder.price.setText(info.getGoods_price());
        viewHolder.title.setText(info.getGoods_name());
        // The lambda captures this bind's position and info; the listener is still attached when
        // the item is out of stock.
        viewHolder.buyNow.setOnClickListener(view -> {
            // No listener set means taps are ignored.
            if(onItemClickListener!=null){
                onItemClickListener.onBuyClick(position,info);
            }
        });
    }

    @NonNull
    @Override
    public StoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_withdraw_prize_recommend, viewGroup, false);
        return new ViewHolder(view);
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for a tap on a row's buy button, given the row position and its goods info.
     */
    public interface OnItemClickListener{
        void onBuyClick(int position, StoreGoodsInfoBean.GoodInfo info);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageGoods;
        private ImageView imageViewSellOut;
        private TextView title;
        private TextView desc;
        private TextView price;
        private TextView buyNow;

        /**
         * Some ids come from com.game2000.zyqp.R and others from this package's R class.
         */
        public ViewHolder(@NonNull View root) {
            super(root);
            imageGoods = (ImageView) root.findViewById(com.game2000.zyqp.R.id.iv_goods);
            imageViewSellOut = (ImageView) root.findViewById(R.id.iv_sell_out);
            title = (TextView) root.findViewById(com.game2000.zyqp.R.id.tv_title);
            desc = (TextView) root.findViewById(R.id.tv_desc1);
            price = (TextView) root.findViewById(com.game2000.zyqp.R.id.tv_price);
            buyNow = (TextView) root.findViewById(R.id.tv_buy_now);
        }
    }
}
