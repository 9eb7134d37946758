/*
 * Shows each saved address as a management row with the name, phone and address, a set-default
 * button, edit and delete actions, and a tappable container. Each bind reads one
 * AddressListItemBean, fills the texts, styles the default button from isDefault, and wires the
 * four clickable views to the registered AddressListListener. Each view passes either the whole
 * item or its address id. There is no footer here, so the item count equals the data size.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;

import java.util.List;

public class AddressManagerListAdapter extends BaseRecycleViewAdapter<AddressListItemBean, AddressManagerListAdapter.MyAddressListViewHolder> {
    /**
     * May be null; each click handler checks it, so with none set taps are ignored.
     */
    private AddressListListener addressListListener;

    @Override
    public MyAddressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_address, parent, false);
        return new MyAddressListViewHolder(view);
    }

    @Override
    protected void onBindHolder(MyAddressListViewHolder holder, int position, List<AddressListItemBean> datas) {
        Context context = holder.itemView.getContext();
        final AddressListItemBean myAddressItemBean = datas.get(position);
        holder.tvName.setText(myAddressItemBean.getContactName());
        holder.tvPhone.setText(myAddressItemBean.getContactPhone());
        String areaInfo = myAddressItemBean.getAreaInfo();
        String detailAddress = myAddressItemBean.getDetailAddress();
        // Area and detail are joined with no separator.
        holder.tvAddress.setText(areaInfo+detailAddress);

        int isDefault = myAddressItemBean.getIsDefault();
        // Only the value 1 marks the default address.
        boolean isDefaultFlag = isDefault == 1;
        // The selected state is set on every bind so a recycled holder never keeps the previous
        // row's state.
        holder.btnAsDefault.setSelected(isDefaultFlag);
        holder.btnAsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the row that is already the default does nothing. Otherwise the
                // listener gets the bound position and the address id; for example, tapping the
                // third row with address id 57 calls onSetDefaultAddress(2, 57).
                if (!isDefaultFlag) {
                    if (addressListListener != null) {
                        addressListListener.onSetDefaultAddress(position,myAddressItemBean.getAddressId());
                    }
                }
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressListListener != null) {
                    addressListListener.onEditAddress(myAddressItemBean);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressListListener != null) {
                    // Delete passes only the id; this adapter does not remove the item from its
                    // list itself.
                    addressListListener.onDeleteAddress(myAddressItemBean.getAddressId());
                }
            }
        });
        // The left icon is chosen on every bind, on for the default row and off for the rest, so
        // recycled holders show the right one.
        if (isDefaultFlag) {
            holder.btnAsDefault.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.ipin_icon_address_on),
                    null,
                    null,
                    null);
        }else {
            holder.btnAsDefault.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.ipin_icon_address_off),
                    null,
                    null,
                    null);
        }

        holder.llAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressListListener != null) {
                    // A row tap hands over the whole item, as edit does.
                    addressListListener.onContainerClick(myAddressItemBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public AddressListListener getAddressListListener() {
        return addressListListener;
    }

    public void setAddressListListener(AddressListListener addressListListener) {
        this.addressListListener = addressListListener;
    }

    public interface AddressListListener {
        void onSetDefaultAddress(int position,int addressID);
        void onEditAddress(AddressListItemBean addressItem);
        void onDeleteAddress(int addressID);
        void onContainerClick(AddressListItemBean addressItem);
    }

    class MyAddressListViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.game2000.zyqp.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(com.game2000.zyqp.R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.btn_as_default)
        Button btnAsDefault;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_address_container)
        LinearLayout llAddressContainer;

        public MyAddressListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
