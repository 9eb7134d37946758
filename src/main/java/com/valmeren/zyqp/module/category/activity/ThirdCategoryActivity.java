/*
 * Shows a two-column product grid under a sort bar (overall, newest, sales, price, filter) with a
 * drawer that slides in from the end edge. onCreate binds views through ButterKnife, makes the
 * status bar immersive, sets up the XRecyclerView, then calls initData to fill the adapter. Every
 * sort-bar tap goes to onClick, which highlights the tapped tab and resets the others. The price
 * tab flips between up and down arrows using the sortPrice counter, which every other tab resets
 * to 0. The filter tab also opens the drawer, and onDestroy releases the bindings made in
 * onCreate.
 */
package com.valmeren.zyqp.module.category.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.category.adapter.ThirdCategoryListAdapter;
import com.valmeren.zyqp.module.category.bean.ThirdCategoryItemBean;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.GridDividerDecoration;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no list data of its own; the items live in the adapter.
 */
public class ThirdCategoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.game2000.zyqp.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sort_common)
    TextView tvSortCommon;
    @BindView(R.id.tv_sort_sale_count)
    TextView tvSortSaleCount;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.xrv_list)
    XRecyclerView xrvList;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_sort_new)
    TextView tv_sort_new;
    private Unbinder unbinder;
    private ImmersionBar mImmersionBar;
    private ThirdCategoryListAdapter thirdCategoryListAdapter;
    /**
     * Price taps since another tab was last chosen: 0 means the price tab is inactive, odd shows
     * the up arrow and even shows the down arrow.
     */
    private int sortPrice=0;
    private int page=1;
    private int totalPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipin_activity_third_category);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout; the Unbinder is kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);
        //初始化沉浸式
        mImmersionBar= ImmersionBar.with(this);
        mImmersionBar.init();

        // Sets the toolbar as the title bar, so ImmersionBar lays it out with the status bar,
        // which the immersive mode turns see-through.
        ImmersionBar.setTitleBar(this, mToolbar);

        //初始化view
        thirdCategoryListAdapter=new ThirdCategoryListAdapter();
        // The span count of 2 here must match the span count passed to GridDividerDecoration
        // below, or the dividers will not line up with the columns.
        xrvList.setLayoutManager(new GridLayoutManager(this,2));
        xrvList.setAdapter(thirdCategoryListAdapter);

        // Load-more is triggered when the list gets within two items of its end, not only at the
        // very last item.
        xrvList.setLimitNumberToCallLoadMore(2);
        xrvList.getDefaultFootView().setLoadingHint("加载中...");
        xrvList.getDefaultFootView().setNoMoreHint("没有更多了...");

        xrvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The 8 dp gap is converted to pixels for this device and drawn in colorLine between the
        // two columns.
        xrvList.addItemDecoration(new GridDividerDecoration(UIHelper.dipToPx(this,8),
                getResources().getColor(R.color.colorLine),2));
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner at once; no data is reloaded.
                xrvList.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Runs after the adapter is attached, so the list set in initData is the one the grid
        // shows.
        initData();
    }

    /**
     * Builds ten beans with the same image, text, sales count of 100, price of 15.80 and market
     * price of 32, and hands them to the adapter in one setDatas call.
     */
    private void initData() {
        //test
        List<ThirdCategoryItemBean> list=new ArrayList<>();
        for (int i=0;i<10;i++){
            ThirdCategoryItemBean bean=new ThirdCategoryItemBean();
            bean.setGoodsImgUr("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539774318682&di=8eaabfe341db843df1b524e9285dcacb&imgtype=0&src=http%3A%2F%2Fimg3.duitang.com%2Fuploads%2Fitem%2F201506%2F21%2F20150621132712_4wKVG.jpeg");
            bean.setGoodsDesc("USB可充电电子秤体重秤精准家用健康秤");
            bean.setSaleCount(100);
            bean.setPrice(15.80f);
            bean.setMarketPrice(32f);
            list.add(bean);
        }

        thirdCategoryListAdapter.setDatas(list);
    }

    /**
     * 普通点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_sort_common, R.id.tv_sort_new,R.id.tv_sort_sale_count, R.id.tv_sort_price, R.id.tv_filter})
    public void onClick(View view) {
        // Each tab case sets the tapped tab to colorIndicator_line and the rest to
        // colorIndicatorUnSelect. The price and filter tabs also get their icons reset.
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.tv_sort_common://综合排序
                sortSelect(view.getId());
                tvSortCommon.setTextColor(getResources().getColor(R.color.colorIndicator_line));
                tvSortSaleCount.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tv_sort_new.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                // Clearing the counter means the next price tap counts from 1 again, so it shows
                // the up arrow first.
                sortPrice=0;
                tvSortPrice.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvSortPrice,R.drawable.ipin_icon_price_sort);
                tvFilter.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvFilter,R.drawable.ipin_icon_filter);
                break;
            case R.id.tv_sort_new://最新排序
                tv_sort_new.setTextColor(getResources().getColor(R.color.colorIndicator_line));
                tvSortCommon.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tvSortSaleCount.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                sortPrice=0;
                tvSortPrice.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvSortPrice,R.drawable.ipin_icon_price_sort);
                tvFilter.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvFilter,R.drawable.ipin_icon_filter);
                break;
            case R.id.tv_sort_sale_count://销量排序
                //设置状态
                tvSortSaleCount.setTextColor(getResources().getColor(R.color.colorIndicator_line));
                tvSortCommon.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tv_sort_new.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                sortPrice=0;
                tvSortPrice.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvSortPrice,R.drawable.ipin_icon_price_sort);
                tvFilter.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvFilter,R.drawable.ipin_icon_filter);
                break;
            // This is the only case that does not reset sortPrice, so repeated taps keep counting.
            case R.id.tv_sort_price:
                //设置状态，点击次数决定升序或降序图标
                tvSortPrice.setTextColor(getResources().getColor(R.color.colorIndicator_line));
                // Traced: the first tap makes it 1 (odd, up arrow), the second makes it 2 (even,
                // down arrow), and the third makes it 3 (up again).
                sortPrice++;
                if (sortPrice%2==0){
                    setDrawable(tvSortPrice,R.drawable.ipin_icon_price_sort_down);
                }else {
                    setDrawable(tvSortPrice,R.drawable.ipin_icon_price_sort_up);
                }

                tvSortCommon.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tvSortSaleCount.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tv_sort_new.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tvFilter.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvFilter,R.drawable.ipin_icon_filter);
                break;
            // Besides updating the tab states, this opens the drawer at the end.
            case R.id.tv_filter://打开右侧抽屉
                //设置状态
                tvFilter.setTextColor(getResources().getColor(R.color.colorIndicator_line));
                setDrawable(tvFilter,R.drawable.ipin_icon_filter_sel);

                tvSortCommon.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tvSortSaleCount.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                tv_sort_new.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                sortPrice=0;
                tvSortPrice.setTextColor(getResources().getColor(R.color.colorIndicatorUnSelect));
                setDrawable(tvSortPrice,R.drawable.ipin_icon_price_sort);
                openNav();

                break;
            default:
                break;
        }
    }
    private void sortSelect(int viewId){
    }
    /**
     * setCompoundDrawables uses the bounds already set on the drawable, so they are set first from
     * its minimum size; without them the icon would not appear. The icon goes in the right-hand
     * slot, 5 dp from the text.
     */
    private void setDrawable(TextView textView,int resId) {
        Drawable drawable=getResources().getDrawable(resId);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        textView.setCompoundDrawables(null,null,drawable,null);
        textView.setCompoundDrawablePadding(UIHelper.dipToPx(this,5));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding if onCreate stopped before ButterKnife.bind returned.
        if (unbinder!=null)
            unbinder.unbind();
    }

    /**
     * Opens the DrawerLayout's panel on the end edge, which is the right side in left-to-right
     * layouts.
     */
    public void openNav() {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * The counterpart to openNav; it closes the same end-edge drawer.
     */
    public void closeNav() {
        drawerLayout.closeDrawer(Gravity.END);
    }
}
