/*
 * Generic RecyclerView adapter that keeps its items in its own list and leaves view binding to
 * subclasses. Setters and add methods change that list and call notifyDataSetChanged.
 * onBindViewHolder attaches an item click listener when one is set, then delegates to
 * onBindHolder.
 */
package com.valmeren.zyqp.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	protected List<T> mData = new ArrayList<>();
	private OnItemClickListener onItemClickListener;

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		// The click listener is attached only while a listener is set. It reports the position
		// captured at bind time and reads the item from mData when clicked. For example, a row
		// bound at position 2 reports 2 and mData.get(2).
		if (onItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onItemClick(position, mData.get(position));
				}
			});
		}
		onBindHolder(holder, position, mData);
	}

	protected abstract void onBindHolder(VH holder, int position, List<T> datas);

	public void setDatas(List<T> datas){
		// Copies the elements into the internal list, so later changes to the caller's list do not
		// affect the adapter.
		mData.clear();
		mData.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(T datas){
		if (datas == null){
			return;
		}
		mData.add(datas);
		notifyDataSetChanged();
	}

	public void addDatas(int index, List<T> datas){
		if (datas == null){
			return;
		}
		// index must lie between 0 and the current size inclusive; other values make List.addAll
		// throw IndexOutOfBoundsException.
		mData.addAll(index, datas);
		notifyDataSetChanged();
	}

	public void addDatas(List<T> datas){
		if (datas == null){
			return;
		}
		mData.addAll(datas);
		notifyDataSetChanged();
	}

	public List<T> getDatas() {
		// Returns the live internal list. Changes made through it appear on screen only after a
		// notify call.
		return mData;
	}

	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		this.onItemClickListener = listener;
	}

	public interface OnItemClickListener<T> {
		void onItemClick(int position, T data);
	}
}
