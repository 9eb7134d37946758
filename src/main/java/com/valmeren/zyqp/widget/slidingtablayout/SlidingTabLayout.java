/*
 * Builds one TextView per pager page inside a horizontal strip. One page change listener keeps the
 * selected tab and a sliding underline in step with the pager. The listener stores the page
 * position and the scroll fraction, which onDraw uses to place the underline between two tabs.
 * onPageSelected and notifyDataSetChanged mark the selected tab and scroll it to the middle.
 * onMeasure decides before each layout whether the tabs share the width or keep their own widths.
 * setViewPager must be called before notifyDataSetChanged, getCurrentTab or setCurrentTab.
 */
package com.valmeren.zyqp.widget.slidingtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;

/**
 * A row of tabs for a ViewPager, one per page, titled by the adapter's getPageTitle. Tapping a
 * tab shows its page; paging moves the underline and the selected tab, scrolling it into view.
 * Tabs share the width when they fit and scroll when they do not. notifyDataSetChanged rebuilds
 * them after the adapter's pages change.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child. The tabs are its children in page order, so a child index
     * equals its page index.
     */
    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mViewPager;
    private int mCurrentPosition;
    /**
     * How far the scroll has moved from page mCurrentPosition toward the next one; 0 when settled.
     */
    private float mPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the strip grow to the viewport width, which the weighted tabs need in order to
        // share the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this, the scroll view would skip onDraw and the underline would not appear.
        setWillNotDraw(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mIndicatorPaint.setColor(getResources().getColor(R.color.colorWidgetAccent));
    }

    /**
     * Truncates to int: for example, 2 dp is 3 px at density 1.5 and 1 px at density 0.75.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at or to the left of the scroll, and positionOffset is how far
            // toward the next page. Only the underline is redrawn while dragging; the selected tab
            // changes in onPageSelected.
            mCurrentPosition = position;
            mPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            mPositionOffset = 0;
            updateSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so that it no longer moves these tabs.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        notifyDataSetChanged();
    }

    public int getCurrentTab() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Shows page tab (the pager tells its listeners as for a tap).
     */
    public void setCurrentTab(int tab) {
        mViewPager.setCurrentItem(tab);
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, discarding the old ones, then restores the selection
        // from the pager's current page.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(getResources().getColorStateList(R.color.selector_widget_text));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Tabs start with equal weight; onMeasure switches them to their natural widths when
            // they do not fit.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentPosition = mViewPager.getCurrentItem();
        mPositionOffset = 0;
        updateSelection(mCurrentPosition);
    }

    private void updateSelection(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        // An out-of-range position, such as when there are no pages, gives null and skips the
        // scroll.
        final View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so that the scroll runs after the pending layout, when the tab's left edge
            // and width are known. This matters right after a rebuild.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab. With a 360 px view and a 100 px tab at left 400, the target
                    // is 400 - 130 = 270. The scroll view clamps targets that fall outside its
                    // range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shared width when all tabs fit at their natural width, natural width (scrolling) when not.
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int natural = 0;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            // Each tab is measured unconstrained to get its own width, padding included.
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            natural += tab.getMeasuredWidth();
        }
        // For example, 360 px available and tabs of 100, 90 and 80 px fit (270 px total), so each
        // tab takes 120 px. Five tabs totalling 450 px keep their widths, and the strip scrolls.
        // An unspecified width has no limit, so the tabs count as fitting.
        boolean fits = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || natural <= available;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = fits ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = fits ? 1 : 0;
        }
        // The layout params are changed before the parent measures, so this same pass uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first rebuild or when there are no pages.
        View tab = mTabStrip.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabStrip.getChildAt(mCurrentPosition + 1);
        // Both edges move toward the next tab's edges. With tab 0 at 0–120, tab 1 at 120–240 and
        // an offset of 0.25, the underline spans 30–150.
        if (next != null && mPositionOffset > 0) {
            left += (next.getLeft() - left) * mPositionOffset;
            right += (next.getRight() - right) * mPositionOffset;
        }
        // The underline fills the bottom mIndicatorHeight pixels of the view.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
