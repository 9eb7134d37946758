// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): one banner page; its views are
// looked up in initView when it is made, and updateUI shows one item on it.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
