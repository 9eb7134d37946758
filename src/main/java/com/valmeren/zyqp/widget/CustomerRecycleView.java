/*
 * A RecyclerView that asks a listener to load more items when scrolling stops near the end of the
 * list. On each idle state it reads the last visible adapter position from grid, staggered or
 * linear layout managers and compares it with the item count; the listener is set and read through
 * the accessor pair at the bottom.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class CustomerRecycleView extends RecyclerView {

    public CustomerRecycleView(@NonNull Context context) {
        super(context);
    }

    public CustomerRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling settles, so onLoadMore fires once per fling rather than on
        // every scroll frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItem = 0;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            //瀑布流布局
            else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // A staggered grid reports one last position per span; the largest of them marks
                // how far the user has reached.
                int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                lastVisibleItem = findMax(lastPositions);
            }
            //线性布局LinearLayoutManager
            else {
                // Any layout manager that is neither grid nor staggered is cast here to
                // LinearLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            int totalItemCount = layoutManager.getItemCount();
            // Bottom means the last visible index is within the final two items. Example: 20
            // items, 8 children on screen, last visible 18: 18 >= 18 and 20 >= 8, so it loads
            // more.
            boolean isBottom = layoutManager.getChildCount() > 0 && lastVisibleItem >= totalItemCount - 2 && totalItemCount >= layoutManager.getChildCount();
            if (isBottom && mLoadingListener != null) {
                mLoadingListener.onLoadMore();
            }
        }
    }

    /**
     * Expects at least one element, since index 0 seeds the maximum.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;

    public LoadingListener getLoadingListener() {
        return mLoadingListener;
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.mLoadingListener = loadingListener;
    }
}
