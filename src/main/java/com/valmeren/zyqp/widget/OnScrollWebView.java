package com.valmeren.zyqp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its listener, on every scroll, whether the page is at its top, at its end,
 * or in between (the pull-to-refresh around it is enabled only at the top).
 */
public class OnScrollWebView extends WebView {

    private OnScrollStatusListener mOnScrollStatusListener;

    public OnScrollWebView(Context context) {
        super(context);
    }

    public OnScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        mOnScrollStatusListener = onScrollStatusListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollStatusListener == null) {
            return;
        }
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        if (t == 0) {
            mOnScrollStatusListener.onPageTop(l, t, oldl, oldt);
        } else if (contentHeight - (getHeight() + t) <= 1) {
            mOnScrollStatusListener.onPageEnd(l, t, oldl, oldt);
        } else {
            mOnScrollStatusListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollStatusListener {
        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
