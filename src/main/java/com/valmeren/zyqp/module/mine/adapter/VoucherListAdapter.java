/*
 * Shows coupon and voucher records in a RecyclerView. Rows are inflated with the constructor's
 * context, and onBindViewHolder fills the store name, face value, code, icon, background, type
 * label, use condition and validity text from each record. Type 3 records get a voucher label and
 * a price, and every other type gets a coupon label and a minimum-spend line. setDatas keeps the
 * caller's list, addDatas appends to it, and a tap on a row's container goes to the optional
 * listener with the record and position.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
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
import com.valmeren.zyqp.module.mine.entity.VoucherEntity;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherListViewHolder>{

    private Context mContext;
    private int type;

    private List<VoucherEntity.DataBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public VoucherListAdapter(Context context,int couponType) {
        this.type = couponType;
        this.mContext = context;
    }

    @NonNull
    @Override
    public VoucherListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context rather than the parent's, with attachToRoot
        // false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ipin_item_voucher,viewGroup,false);
        return new VoucherListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherListViewHolder viewHolder, final int position) {
        final VoucherEntity.DataBean dataBean = mData.get(position);
        int voucherType = dataBean.getType();  // 3 是代金券
        String voucher_store_name = dataBean.getStore_name();
        viewHolder.tvShopName.setText(voucher_store_name);
        //面值
        String voucherPrice = dataBean.getVoucher_face();
        // The face value gets a 元 suffix, so "50" shows as "50元"; the code line below works the
        // same way with a "券号: " prefix.
        viewHolder.tvVoucherMoney.setText(String.format("%s元",voucherPrice));
        //编号
        viewHolder.tvVoucherNO.setText(String.format("券号: %s",dataBean.getVoucher_code()));

        String bgImg = dataBean.getGoods_image();
        //图标
        if (!TextUtils.isEmpty(bgImg)) {
            ImageLoader.load(bgImg,viewHolder.ivImg);
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous row's icon
            // when this record has none.
            viewHolder.ivImg.setImageDrawable(null);
        }
        //背景图
        if (!TextUtils.isEmpty(dataBean.getBg_img())) {
            // Unlike the icon, a null or empty bg_img leaves the container background
            // untouched.
            ImageLoader.loadBg(dataBean.getBg_img(),viewHolder.clContainer);
        }
        //是否是优惠券还是代金券
        if(voucherType == 3){  //代金券
            viewHolder.tvVoucherType.setText("代金券");
            // The voucher condition is the price with a ¥ prefix: a price of "20" shows as "¥20".
            viewHolder.tvUseCondition.setText("¥"+dataBean.getVoucher_price());
        }else {  //优惠券
            viewHolder.tvVoucherType.setText("优惠券");
            String condition = dataBean.getVoucher_limit();
            // The coupon condition wraps the limit, so a limit of "100" gives "满100元可用". A null
            // limit gives "满null元可用", since %s prints null as "null".
            String str = String.format("满%s元可用",condition);
            viewHolder.tvUseCondition.setText(str);
        }
        //使用有效性
        viewHolder.tvValidInfo.setText(dataBean.getVoucher_desc());
        // The listener sits on the container rather than the holder's root and uses the record and
        // position captured at bind time. It is checked for null only when a tap arrives.
        viewHolder.clContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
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
     * Clears the old list unless it is the same instance, then keeps the caller's list itself without copying it. Later addDatas
     * calls append into it, and a null list makes getItemCount throw.
     */
    public void setDatas(List<VoucherEntity.DataBean> datas) {
        // Clearing the old list also empties a list that an earlier caller passed in, since it was
        // stored by reference.
        if (mData != datas) {
            mData.clear();
        }
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<VoucherEntity.DataBean> datas){
        // Adds into whatever list setDatas stored, so its owner sees the additions; a null
        // argument throws NullPointerException.
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    class VoucherListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(R.id.tv_use_condition)
        TextView tvUseCondition; //使用的条件
        @BindView(R.id.tv_valid_info)
        TextView tvValidInfo;  //使用时间节点
        @BindView(R.id.iv_img)
        ImageView ivImg;  //图片
        @BindView(com.game2000.zyqp.R.id.tv_shop_name)
        TextView tvShopName;  //商家名字
        @BindView(R.id.tv_voucher_money)
        TextView tvVoucherMoney;  //可以抵的钱数
        @BindView(R.id.tv_voucher_type)//优惠券 代金券
        TextView tvVoucherType;
        @BindView(R.id.tv_voucher_no)
        TextView tvVoucherNO;  //编号

        public VoucherListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields through
            // VoucherListAdapter$VoucherListViewHolder_ViewBinding. The returned Unbinder is
            // dropped, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this,itemView);
        }

    }

    public interface OnItemClickListener{
        void onItemClick(VoucherEntity.DataBean dataBean,int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
