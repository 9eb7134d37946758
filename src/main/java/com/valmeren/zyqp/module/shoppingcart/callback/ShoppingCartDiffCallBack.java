/*
 * Compares two snapshots of cart rows for DiffUtil. Rows are matched by cart id, and two matched
 * rows count as unchanged when both their edit-selection and buy-selection flags agree. For a
 * changed row, a Bundle payload carries only the flags that differ, so the adapter can update that
 * part of the row instead of rebinding all of it. The size methods treat a null list as empty.
 */
package com.valmeren.zyqp.module.shoppingcart.callback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.valmeren.zyqp.module.shoppingcart.databean.ShoppingCartDataBean;

import java.util.List;

public class ShoppingCartDiffCallBack extends DiffUtil.Callback {
    private List<ShoppingCartDataBean> oldData;
    private List<ShoppingCartDataBean> newData;

    public ShoppingCartDiffCallBack(List<ShoppingCartDataBean> oldData, List<ShoppingCartDataBean> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never asks the position-based methods about it.
        return oldData != null ? oldData.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newData != null ? newData.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on the cart id alone, so a row whose other fields change is reported as
        // changed, not as removed and re-inserted.
        return oldData.get(oldItemPosition).getCartId() == newData.get(newItemPosition).getCartId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ShoppingCartDataBean oldItem = oldData.get(oldItemPosition);
        ShoppingCartDataBean newItem = newData.get(newItemPosition);
        // Only the two selection flags are compared, so changes to any other field of the bean are
        // not seen as a content change.
        if (oldItem.isEditSelect() != newItem.isEditSelect()) {
            return false;
        }
        if (oldItem.isBuySelect() != newItem.isBuySelect()) {
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ShoppingCartDataBean oldItem = oldData.get(oldItemPosition);
        ShoppingCartDataBean newItem = newData.get(newItemPosition);
        Bundle bundle = new Bundle();
        if (oldItem.isEditSelect() != newItem.isEditSelect()) {
            // The new value is stored, not the old one, so the adapter can apply it directly. For
            // example, buy flag false to true with the edit flag unchanged gives a bundle holding
            // only BUY_SELECT=true.
            bundle.putBoolean("EDIT_SELECT", newItem.isEditSelect());
        }
        if (oldItem.isBuySelect() != newItem.isBuySelect()) {
            bundle.putBoolean("BUY_SELECT", newItem.isBuySelect());
        }
        // This method checks the same two flags as areContentsTheSame, so when DiffUtil calls it
        // at least one key is present. Null is returned only when neither flag differs.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }

}
