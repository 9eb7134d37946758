/*
 * Shows a paged list of shared items, filtered through a drawer, and lets the user open a goods
 * page or share an item or an activity. onCreate binds views, adds the FilterFragment into the
 * R.id.fragment container, sets up the list and listeners, and loads page one. initData requests
 * the page held in the field page with the current sort, category and price filters; its callbacks
 * hand items to setData, which replaces the list for page one and appends otherwise. Closing the
 * drawer copies the filter values into the fields, resets page to 1 and reloads. A single progress
 * bar is shown while any request or share is being built.
 */
package com.valmeren.zyqp.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.module.shop.adapter.MoreShareListAdapter;
import com.valmeren.zyqp.module.shop.entity.MoreShareEntity;
import com.valmeren.zyqp.module.shop.entity.ShareActivityDetailEntity;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.module.shop.fragment.FilterFragment;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门分享更多页面
 */

public class HotShareMoreActivity extends AppCompatActivity {

    //侧滑筛选栏,进度条,列表
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * One bar serves all requests and share builds; whichever finishes calls isShowLoading(false)
     * and hides it.
     */
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Pull-to-refresh is turned off below, so the list reloads only through load-more, filter
     * changes and the first load.
     */
    @BindView(R.id.xrv_list)
    XRecyclerView xrvList;

    //分页信息
    private int page = 1, size = 10, totalPage, sort = 0;
    private MoreShareListAdapter moreShareListAdapter;
    /**
     * Used for activity shares; goods shares build their own helper in readyShare.
     */
    private ShareHelper shareHelper;
    /**
     * Filter values sent with every page request; they are null until the drawer is first closed,
     * and gc_id stays null when no category is picked.
     */
    private String min_price, max_price, gc_id;
    private Unbinder unbinder;
    private ImmersionBar mImmersionBar;

    //初始化以及从网络获取数据
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ipin_activity_hot_share_more);
        // Binding must follow setContentView, since ButterKnife finds the views in the layout just
        // set.
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        // The title is shown in the toolbar's own title TextView instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ipin_icon_back_normal);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvTitle = toolbar.findViewById(com.game2000.zyqp.R.id.tv_title);
        TextView tvFilter = toolbar.findViewById(R.id.tv_filter);
        tvTitle.setText("趣拼分享");

        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons and the white navigation bar are applied only on devices that
        // support dark status-bar fonts; others keep the default bars.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true)
                    .navigationBarColor(R.color.colorWhite)
                    .init();
        }

        final FilterFragment filterFragment = new FilterFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Tagged with its class name so onDrawerClosed can find it again through
        // findFragmentByTag.
        fragmentTransaction.add(R.id.fragment, filterFragment,FilterFragment.class.getName());
        fragmentTransaction.commit();

        moreShareListAdapter = new MoreShareListAdapter();
        xrvList.setLayoutManager(new LinearLayoutManager(this));
        xrvList.setAdapter(moreShareListAdapter);
        // Load-more fires when the list is within two items of its end.
        xrvList.setLimitNumberToCallLoadMore(2);
        xrvList.setPullRefreshEnabled(false);
        xrvList.getDefaultFootView().setLoadingHint("加载中...");
        xrvList.getDefaultFootView().setNoMoreHint("没有更多了...");
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the check; e.g. with totalPage 3, the scroll that sets
                // page to 4 only marks the footer as having no more and sends no request.
                page++;
                if (page > totalPage) {
                    xrvList.setNoMore(true);
                } else {
                    initData();
                }
            }
        });

        // Built once and reused for every activity share; its listener hides the progress bar when
        // the share is built or fails.
        shareHelper = new ShareHelper(this, 3);
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                isShowLoading(false);
            }

            @Override
            public void onShareCreateSuccess() {
                isShowLoading(false);
            }
        });

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter drawer sits on the end edge; onBackPressed closes it from the same
                // edge.
                drawer.openDrawer(Gravity.END);
            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // Filters are read only when the drawer closes, so each close reloads the list
                // once, even if nothing in the filter changed.
                Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
                if (filterFragment != null && fragmentByTag instanceof FilterFragment) {
                    FilterFragment filter = (FilterFragment)fragmentByTag;
                    List<String> scope = filterFragment.getGc_idList();
                    min_price = filter.getMinPrice();
                    max_price = filter.getMaxPrice();
                    sort = filter.getSort();
                    String gc_id = null;
                    // Joins the chosen category ids with commas; e.g. ["12", "7"] gives "12,7". An
                    // empty list leaves gc_id null, which clears any earlier category filter.
                    if (scope.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < scope.size(); i++) {
                            if (i != 0) {
                                builder.append(",");
                            }
                            builder.append(scope.get(i));
                        }
                        gc_id = builder.toString();
                    }
                    // The outer field is named explicitly because the local gc_id shadows it.
                    HotShareMoreActivity.this.gc_id = gc_id;
                    // Resetting page before initData makes setData replace the list instead of
                    // appending to it.
                    page = 1;
                    initData();
                    LogUtils.d("FilterContent", "gc_id: " + HotShareMoreActivity.this.gc_id +
                            " sort: " + sort + " minPrice: " + min_price + " maxPrice: " + max_price);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        moreShareListAdapter.setOnComponentClickListener(new MoreShareListAdapter.OnComponentClickListener() {
            @Override
            public void onActivityShareClick(int position, MoreShareEntity.DataBean bean) {
                int id = bean.getShare_activity_id();
                isShowLoading(true);
                ShopSubscribe.hotShareActivityDetail(id, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShareActivityDetailEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<ShareActivityDetailEntity> shareActivityDetailEntityApiResponseEntity) {
                        // The reply can arrive after the activity is gone; returning early keeps
                        // the callback away from its views.
                        if (isDestroyed()) {
                            return;
                        }
                        isShowLoading(false);
                        ShareActivityDetailEntity detailEntity = shareActivityDetailEntityApiResponseEntity.getDatas();
                        if (detailEntity != null) {
                            // The bar is shown again while shareHelper builds the share, and its
                            // listener hides it when done; with no detail data it stays hidden.
                            isShowLoading(true);
                            shareHelper.setShareActivityData(detailEntity);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        if (isDestroyed()) {
                            return;
                        }
                        isShowLoading(false);
                        ToastUtils.show(errorMsg);
                    }
                }));
            }

            @Override
            public void onGoodsImgClick(int position, MoreShareEntity.DataBean bean) {
                int goodsId = bean.getGoods_id();
                int goodsType = bean.getGoods_type(), h_id = bean.getH_id();
                // Builds the query string from the three ids; e.g. ids 5, 1 and 9 give
                // goods_id=5&goods_type=1&h_id=9.
                String url = String.format("goods_id=%d&goods_type=%d&h_id=%d", goodsId, goodsType, h_id);
                // The web host comes from the stored Config_web_host_url setting, with a built-in
                // default when none is saved.
                String path = SPUtils.get("Config_web_host_url", "https://mall.example/app/") + "product.html?" + url;
                JumpUtils.toGoodsDetailWebViewActivity(HotShareMoreActivity.this, path);
            }

            @Override
            public void onGoodsShareClick(int position, MoreShareEntity.DataBean bean2) {
                isShowLoading(true);
                // Kept final so the success callback can stamp this id on the returned entity
                // before passing it to readyShare.
                final int goodsId = bean2.getGoods_id();
                OnSuccessAndFaultSub<ApiResponseEntity<ShareGoodsEntity>> subscriber = new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShareGoodsEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<ShareGoodsEntity> apiResponseEntity) {
                        if (isDestroyed()) {
                            return;
                        }
                        ShareGoodsEntity bean = apiResponseEntity.getDatas();
                        if (bean != null) {
                            bean.setGoods_id(goodsId);
                            readyShare(bean);
                        } else {
                            // No data means nothing to share, so only the bar is hidden.
                            isShowLoading(false);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        if (isDestroyed()) {
                            return;
                        }
                        isShowLoading(false);
                        ToastUtils.show(errorMsg);
                    }
                });
                ShopSubscribe.getGoodsShareInfo(goodsId, subscriber);
            }
        });

        initData();

    }

    /**
     * 把商品分享信息转换为分享数据并分享到应用
     */
    private void readyShare(ShareGoodsEntity bean1) {
        // Copies the fields the share helper needs; qrPath takes the entity's path value.
        GoodsShareBean bean = new GoodsShareBean();
        bean.setGoods_name(bean1.getGoods_name());
        bean.setGoods_image_url(bean1.getGoods_image());
        bean.setGoods_price(bean1.getGoods_price());
        bean.setGoods_marketprice(bean1.getGoods_marketprice());
        bean.setQrPath(bean1.getPath());
        bean.setGoods_id(bean1.getGoods_id());
        bean.setH_id(bean1.getH_id());
        bean.setGoods_type(bean1.getGoods_type());

        isShowLoading(true);
        // A new helper is made for each goods share, unlike the single helper used for activity
        // shares; its listener also shows a failure toast.
        ShareHelper helper = new ShareHelper(this, 2);
        helper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                ToastUtils.show("分享失败");
                isShowLoading(false);
            }

            @Override
            public void onShareCreateSuccess() {
                isShowLoading(false);
            }
        });

        // The share starts only after the listener is set, so any result finds it in place.
        helper.setGoodsShareToApp(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding nulls the bound view fields once the activity is gone, so the request
            // callbacks that come after it return at once.
            unbinder.unbind();
        }
    }

    private void initData() {
        // Shown for every page request; both callbacks hide it again unless the activity is gone.
        isShowLoading(true);
        OnSuccessAndFaultSub<ApiResponseEntity<MoreShareEntity>> subscribe
                = new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<MoreShareEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<MoreShareEntity> moreShareEntityApiResponseEntity) {
                if (isDestroyed()) {
                    return;
                }
                isShowLoading(false);
                // page tells which footer state to end: load-more for later pages, refresh for the
                // first.
                if (page > 1) {
                    xrvList.loadMoreComplete();
                } else {
                    xrvList.refreshComplete();
                }
                MoreShareEntity bean = moreShareEntityApiResponseEntity.getDatas();
                if (bean != null) {
                    // totalPage is refreshed from each reply so onLoadMore knows when to stop.
                    totalPage = bean.getPages();
                    List<MoreShareEntity.DataBean> list = bean.getList();
                    setData(list);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (isDestroyed()) {
                    return;
                }
                if (page > 1) {
                    xrvList.loadMoreComplete();
                    // Stepping page back lets the next scroll request the same page again; e.g. a
                    // failed page 3 leaves page at 2.
                    page--;
                } else {
                    xrvList.refreshComplete();
                }
                isShowLoading(false);
                ToastUtils.show(errorMsg);
            }
        });
        // All current filter fields go with the request, including any that are still null.
        ShopSubscribe.moreShare(page, size, sort, gc_id, min_price, max_price, subscribe);
    }

    private void setData(List<MoreShareEntity.DataBean> list) {
        // A null or empty page adds nothing. A page-1 load with no items, such as a filter that
        // matches nothing, clears the items already shown.
        if (list == null || list.size() == 0) {
            if (page <= 1) moreShareListAdapter.setDatas(new ArrayList<MoreShareEntity.DataBean>());
            return;
        } else {
            // Later pages append so the list grows as the user scrolls; page one replaces whatever
            // was shown.
            if (page > 1) {
                moreShareListAdapter.addDatas(list);
            } else {
                moreShareListAdapter.setDatas(list);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer, which also triggers its reload; only a second
        // back leaves the page.
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the page with no extras; all filters begin unset.
     */
    public static void toHotShareMoreActivity(Context context) {
        context.startActivity(new Intent(context, HotShareMoreActivity.class));
    }

    private void isShowLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden bar takes no room in the layout.
        pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void onFilterComplete(String minPrice, String maxPrice, int sort, String gc_id) {
        // Closing the drawer runs onDrawerClosed, which reads the filter values from the fragment
        // and reloads the list.
        drawer.closeDrawer(Gravity.END);
    }
}
