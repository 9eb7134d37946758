// Stand-in for XRecyclerView (com.jcodecraeer): the load-more footer row, a spinner and a hint
// line that shows the loading hint while a page loads, the no-more hint at the end, nothing else.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar progress;
    private final TextView text;
    private final int pad;
    private String loadingHint = "Loading...";
    private String noMoreHint = "No more";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(progress);
        addView(text);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    /** COMPLETE collapses the row to no height: both children are gone. */
    public void setState(int state) {
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        text.setVisibility(state == STATE_COMPLETE ? View.GONE : View.VISIBLE);
        text.setText(state == STATE_LOADING ? loadingHint : noMoreHint);
        int p = state == STATE_COMPLETE ? 0 : pad;
        setPadding(0, p, 0, p);
    }
}
