/*
 * A RecyclerView subclass that only forwards its three constructors, so it inflates and behaves
 * exactly like a plain RecyclerView.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecycleview extends RecyclerView {


    public CustomRecycleview(@NonNull Context context) {
        super(context);
    }

    public CustomRecycleview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
