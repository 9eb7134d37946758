/*
 * Tells DiffUtil how two lists of TradeViewPageBean differ, so a RecyclerView can be updated item
 * by item. Rows count as the same item when their order ids are equal, and as unchanged when their
 * trade status is equal. When only the status differs, getChangePayload passes the new status as a
 * partial-update bundle. Both lists are read by position and are not modified here.
 */
package com.valmeren.zyqp.module.mine.callback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;
import com.valmeren.zyqp.util.LogUtils;

import java.util.List;

public class MineTradeDiffCallBack extends DiffUtil.Callback {

    private List<TradeViewPageBean> oldData;

    private List<TradeViewPageBean> newData;

    /**
     * Keeps the list references it is given; the size methods treat a null list as empty.
     */
    public MineTradeDiffCallBack(List<TradeViewPageBean> oldData, List<TradeViewPageBean> newData){
        this.oldData = oldData;
        this.newData = newData;

    }

    @Override
    public int getOldListSize() {
        // Because a null list reports size 0, DiffUtil never asks for positions in it, so the get
        // calls below are not reached for that list.
        return oldData != null ? oldData.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newData != null ? newData.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        LogUtils.d("MineTradeDiffCallBack","oldItemPosition "+oldItemPosition+" newItemPosition: "+newItemPosition +" areItemsTheSame: "+(oldData.get(oldItemPosition).getOrderId().equals(newData.get(newItemPosition).getOrderId())));
        return oldData.get(oldItemPosition).getOrderId().equals(newData.get(newItemPosition).getOrderId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TradeViewPageBean oldStudyLesson = oldData.get(oldItemPosition);
        TradeViewPageBean newStudyLesson = newData.get(newItemPosition);
        LogUtils.d("MineTradeDiffCallBack","oldItemPosition "+oldItemPosition+" newItemPosition: "+newItemPosition +" areContentsTheSame: "+(oldStudyLesson.getTradeStatus() == newStudyLesson.getTradeStatus()));
        return oldStudyLesson.getTradeStatus() == newStudyLesson.getTradeStatus();
    }


    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        TradeViewPageBean oldStudyLesson = oldData.get(oldItemPosition);
        TradeViewPageBean newStudyLesson = newData.get(newItemPosition);
        // Only the trade status is carried as a partial-update payload
        Bundle bundle = new Bundle();
        if (oldStudyLesson.getTradeStatus() != newStudyLesson.getTradeStatus()) {

            bundle.putInt("EDIT_SELECT", newStudyLesson.getTradeStatus());

        }
        // DiffUtil calls this only for pairs that are the same item but whose contents differ,
        // which here means the statuses differ, so the bundle is normally filled. For example,
        // status 1 changing to 3 yields EDIT_SELECT=3. A null return makes the adapter rebind the
        // whole row.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
