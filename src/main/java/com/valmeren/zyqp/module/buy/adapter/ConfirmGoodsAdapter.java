/*
 * Subclasses the shared base adapter without type arguments, so the items handed to onBindHolder
 * arrive as a raw List and any element needs a cast before use.
 */
package com.valmeren.zyqp.module.buy.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valmeren.zyqp.base.BaseRecycleViewAdapter;

import java.util.List;

public class ConfirmGoodsAdapter  extends BaseRecycleViewAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int postion, List datas) {

    }
}
