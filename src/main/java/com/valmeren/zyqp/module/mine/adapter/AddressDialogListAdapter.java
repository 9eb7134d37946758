/*
 * Feeds a RecyclerView with the user's addresses followed by one extra footer row. The position
 * equal to the data size is the footer, so the item count is size plus one and the view type is
 * split into row or footer by that test alone. Rows show the name, phone and address and mark the
 * default one. Tapping a row or the footer calls the registered AddressListListener, if there is
 * one, with the chosen address or an add-address request.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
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
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;

import java.util.List;

public class AddressDialogListAdapter extends BaseRecycleViewAdapter<AddressListItemBean, RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Optional callback; every click handler checks it for null, so with none set taps do nothing.
     */
    private AddressListListener addressListListener;

    @Override
    public int getItemViewType(int position) {
        // With three addresses, positions 0 to 2 are rows and position 3 is the footer; with an
        // empty list the footer alone sits at 0.
        if (isFooterViewPos(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    private boolean isFooterViewPos(int position) {
        return position == mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEM gets the footer layout, so the footer is the only non-row
        // holder built.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_my_address, parent, false);
            return new MyAddressListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_my_address_footer, parent, false);
            return new MyAddressListFooterViewHolder(view);
        }
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, List<AddressListItemBean> datas) {
        // The same test as getItemViewType decides the cast, so the footer position receives the
        // footer holder.
        if (isFooterViewPos(position)) {
            MyAddressListFooterViewHolder footerViewHolder = (MyAddressListFooterViewHolder) holder;
            footerViewHolder.llAddressFooterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addressListListener != null) {
                        addressListListener.onAddAddressClick();
                    }
                }
            });
        }else {
            MyAddressListViewHolder myViewHolder = (MyAddressListViewHolder) holder;
            Context context = myViewHolder.itemView.getContext();
            // The footer position is handled above, so this index is for an address row.
            final AddressListItemBean myAddressItemBean = datas.get(position);
            String contactName = myAddressItemBean.getContactName();
            String contactPhone = myAddressItemBean.getContactPhone();
            String areaInfo = myAddressItemBean.getAreaInfo();
            String detailAddress = myAddressItemBean.getDetailAddress();
            int isDefault = myAddressItemBean.getIsDefault();

            // Only an isDefault of 1 counts as default; any other value leaves the mark hidden.
            boolean isDefaultFlag = isDefault == 1;

            // Name and phone are joined with a full-width comma, and area and detail with a space.
            myViewHolder.tvNamePhone.setText(contactName+"，"+contactPhone);
            myViewHolder.tvAddress.setText(areaInfo+" "+detailAddress);
            myViewHolder.llAddressContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addressListListener != null) {
                        addressListListener.onContainerClick(myAddressItemBean);
                    }
                }
            });
            // Both branches set visibility because holders are recycled and may still show a
            // previous row's mark; INVISIBLE keeps the mark's space in the layout.
            if (isDefaultFlag) {
                myViewHolder.ivSelect.setVisibility(View.VISIBLE);
            }else {
                myViewHolder.ivSelect.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size()+1;
    }

    public AddressListListener getAddressListListener() {
        return addressListListener;
    }

    public void setAddressListListener(AddressListListener addressListListener) {
        this.addressListListener = addressListListener;
    }

    public interface AddressListListener {
        void onContainerClick(AddressListItemBean addressItem);

        void onAddAddressClick();
    }

    class MyAddressListFooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_address_footer_container)
        LinearLayout llAddressFooterContainer;

        public MyAddressListFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyAddressListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_phone)
        TextView tvNamePhone;
        @BindView(com.game2000.zyqp.R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_select_all)
        ImageView ivSelect;
        @BindView(R.id.ll_address_container)
        LinearLayout llAddressContainer;

        public MyAddressListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
