/*
 * Sorts each vertical scroll position into top, end or middle, using the content height and the
 * view height, and forwards the raw scroll values to the matching listener method. Without a
 * listener, a scroll does only the base class's work.
 */
package com.valmeren.zyqp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * OnScrollWebView on the X5 WebView (com.tencent.smtt.sdk.WebView): on every scroll it tells its
 * listener whether the page is at its top, at its end, or in between.
 */
public class TecentScrollWebView extends WebView {

    private OnScrollStatusListener mOnScrollStatusListener;

    public TecentScrollWebView(Context context) {
        super(context);
    }

    public TecentScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TecentScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // getContentHeight is in CSS pixels, so it is scaled by density to compare with view
        // pixels. For example, 1000 at density 3 is 3000 px; with an 1800 px view at t 1200, 0 px
        // remain, which counts as the end.
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        // Top is tested first, so a page that fits entirely on screen reports top, not end.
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
