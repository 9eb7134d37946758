/*
 * Lists the goods the user has viewed, page by page, with pull-to-refresh and load-more. initial
 * sets up the list and its listener and triggers one refresh right away, so data loads only when
 * the screen is created or when the user pulls; there is no reload on resume. A refresh sets page
 * to 1 and calls initData, whose callback ends the loading state, records the page count and hands
 * the rows to resp2LocalData to replace or extend the adapter's data.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.adapter.HistoryListAdapter;
import com.valmeren.zyqp.module.mine.bean.HistoryListBean;
import com.valmeren.zyqp.module.mine.entity.HistoryListEntity;
import com.valmeren.zyqp.module.mine.interactor.HistoryListInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    /**
     * Page to request next, shared by the listener, the response callback and resp2LocalData.
     */
    private int page = 1;
    private HistoryListAdapter historyListAdapter;
    /**
     * Page count from the latest successful response. It is 0 before any, which makes an early
     * load-more show no more.
     */
    private int totalPage;
    @BindView(R.id.xrv_history)
    XRecyclerView xrvHistoryList;

    @Override
    protected void initial(Bundle savedInstanceState) {
        historyListAdapter = new HistoryListAdapter();
        xrvHistoryList.setLayoutManager(new LinearLayoutManager(this));
        xrvHistoryList.setAdapter(historyListAdapter);
        xrvHistoryList.setLimitNumberToCallLoadMore(2);
        xrvHistoryList.getDefaultFootView().setLoadingHint("加载中...");
        xrvHistoryList.getDefaultFootView().setNoMoreHint("没有更多了...");
        xrvHistoryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                page++;
                // With 2 pages, a load-more from page 2 moves page to 3, which is past the end, so
                // no request is sent.
                if (page > totalPage) {
                    xrvHistoryList.setNoMore(true);
                } else {
                    initData();
                }
            }
        });
        // Fires onRefresh once at start-up, which loads page 1.
        xrvHistoryList.refresh();
        historyListAdapter.setOnItemClickListener(new HistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HistoryListBean.DataBean data, int position) {
                int goodsId = data.getGoodsId();
                int goods_type = data.getGoods_type();
                int h_id = data.getH_id();
                // Builds the product page query from the clicked row, such as
                // goods_id=7&goods_type=2&h_id=3.
                String urlParams = String.format("goods_id=%d&goods_type=%d&h_id=%d", goodsId, goods_type, h_id);
                // The base comes from Config_web_host_url, with HttpConst's web host as the
                // default.
                String webHostUrl = SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + "product.html" + "?" + urlParams;
                JumpUtils.toGoodsDetailWebViewActivity(HistoryActivity.this, webHostUrl);
            }
        });
    }

    private void initData() {
        new HistoryListInteractor(page, new Interactor.Callback<ApiResponseEntity<HistoryListEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<HistoryListEntity> response) {
                // Which loading indicator to stop depends on whether this was a first-page or a
                // later-page request.
                if (page > 1) {
                    xrvHistoryList.loadMoreComplete();
                } else {
                    xrvHistoryList.refreshComplete();
                }
                if (response.getResultCode() == 200) {
                    HistoryListEntity historyListEntity = response.getDatas();
                    // A success without a body leaves the list as it was.
                    if (historyListEntity == null) return;
                    totalPage = historyListEntity.getTotal();
                    List<HistoryListEntity.DataBean> historyList = historyListEntity.getList();
                    resp2LocalData(historyList);
                } else {
                    // Undoing the increment means the next load-more retries the page that failed.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(response.getResultMsg());
                }
            }
        }).execute();
    }

    /**
     * Maps each response row field by field onto the adapter's bean, and a null list becomes an
     * empty one. Results for page 1 replace the adapter's rows, while later pages are appended, so
     * rows from earlier pages stay in place.
     */
    private void resp2LocalData(List<HistoryListEntity.DataBean> historyList) {
        List<HistoryListBean.DataBean> list = new ArrayList<>();
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                HistoryListEntity.DataBean itemData = historyList.get(i);
                HistoryListBean.DataBean dataBean = new HistoryListBean.DataBean();
                dataBean.setGoodsId(itemData.getGoods_id());
                dataBean.setGoodsIconInfo(itemData.getShopping_currency());
                dataBean.setGoodsImg(itemData.getGoods_image());
                dataBean.setGoodsPrice(itemData.getGoods_price());
                dataBean.setGoodsSaleInfo(itemData.getGoods_salenum());
                dataBean.setGoodsTitle(itemData.getGoods_name());
                dataBean.setGoods_type(itemData.getGoods_type());
                dataBean.setH_id(itemData.getH_id());
                list.add(dataBean);
            }

        }
        if (page > 1) {
            historyListAdapter.addDatas(list);
        } else {
            historyListAdapter.setDatas(list);
        }
    }


    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_history;
    }


    @Override
    protected String getTitleResource() {
        return "浏览记录";
    }

    public static void toHistoryActivity(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }
}
