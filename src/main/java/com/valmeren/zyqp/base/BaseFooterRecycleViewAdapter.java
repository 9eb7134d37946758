/*
 * Adapts a list of items for a RecyclerView and appends one extra row after them that shows a
 * loading state. Positions 0 to mData.size() - 1 are item rows built by the subclass through
 * createCustomerViewHolder and bindItem, and position mData.size() is always the footer, so an
 * empty list still shows one footer row. updateLoadStatus stores the state and rebinds only that
 * last row, and the click listener is looked up at click time, not bind time.
 */
package com.valmeren.zyqp.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeren.zyqp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with one footer row after the items that tells the load-more state (updateLoadStatus).
 * Subclasses create and bind the item rows; the footer spans a whole grid row.
 */
public abstract class BaseFooterRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Footer states: pull up to load more, loading, loading done. */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int LOADING_END = 2;

    /**
     * These are the only two view types getItemViewType returns, so subclasses always receive
     * TYPE_ITEM (0) in createCustomerViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Never null. getDatas returns this same list, so changes made through it must be notified by
     * the caller.
     */
    protected List<T> mData = new ArrayList<>();
    /**
     * Starts at PULLUP_LOAD_MORE and is read only when the footer row is bound.
     */
    private int loadStatus = PULLUP_LOAD_MORE;
    private OnItemClickListener<T> onItemClickListener;

    protected abstract RecyclerView.ViewHolder createCustomerViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * Gets the adapter position and the whole list rather than one item; the position is always
     * below datas.size(), because the footer never reaches this call.
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position, List<T> datas);

    @Override
    public int getItemCount() {
        // One slot more than the items: 3 items give a count of 4, with the footer at position 3.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ipin_item_load_more, viewGroup, false));
        }
        return createCustomerViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The footer holder is recognised by its class and shows the current loadStatus; it gets
        // no click handler.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadStatus);
            return;
        }
        // The listener is read when a row is bound, so rows bound before setOnItemClickListener
        // get no handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, since items
                    // may have moved since then; NO_POSITION means the row is being removed, so
                    // the click is dropped.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClickListener.onItemClick(currentPosition, mData.get(currentPosition));
                }
            });
        }
        bindItem(holder, position, mData);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // For a grid with 2 spans, each item takes 1 span and the footer takes 2, so the footer
        // sits alone on the last row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Shows PULLUP_LOAD_MORE, LOADING_MORE or LOADING_END in the footer.
     */
    public void updateLoadStatus(int status) {
        loadStatus = status;
        // The footer's position equals the item count, so only that row is rebound.
        notifyItemChanged(mData.size());
    }

    /**
     * Replaces all items; a null list throws.
     */
    public void setDatas(List<T> datas) {
        // Clearing and refilling keeps the same list object, so a list obtained earlier from
        // getDatas sees the new items.
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLoadStatus;

        FooterViewHolder(View itemView) {
            super(itemView);
            tvLoadStatus = itemView.findViewById(R.id.tv_load_status);
        }

        void bind(int status) {
            switch (status) {
                case LOADING_MORE:
                    tvLoadStatus.setText(R.string.load_more_loading);
                    break;
                case LOADING_END:
                    tvLoadStatus.setText(R.string.load_more_end);
                    break;
                default:
                    tvLoadStatus.setText(R.string.load_more_pull_up);
                    break;
            }
        }
    }
}
