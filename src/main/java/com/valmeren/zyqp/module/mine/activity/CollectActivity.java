/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. Each time
 * the screen resumes, the list refreshes, which resets page to 1 and calls initData. Load-more
 * raises page and calls initData again until totalPage is passed. The initData callback ends the
 * loading state, stores the page count and hands the rows to resp2LocalData, which replaces or
 * extends the adapter's data depending on page.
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
import com.valmeren.zyqp.module.mine.adapter.CollectListAdapter;
import com.valmeren.zyqp.module.mine.bean.CollectListBean;
import com.valmeren.zyqp.module.mine.entity.CollectListEntity;
import com.valmeren.zyqp.module.mine.interactor.CollectListInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    /**
     * Page to request next; load-more raises it, refresh resets it to 1, and a failed later page
     * lowers it again.
     */
    private int page = 1;
    private CollectListAdapter collectListAdapter;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * any data arrives only shows the no-more footer.
     */
    private int totalPage;
    @BindView(R.id.xrv_collect)
    XRecyclerView xrvCollectList;

    @Override
    protected void initial(Bundle savedInstanceState) {
        collectListAdapter = new CollectListAdapter();
        xrvCollectList.setLayoutManager(new LinearLayoutManager(this));
        xrvCollectList.setAdapter(collectListAdapter);
        xrvCollectList.setLimitNumberToCallLoadMore(2);
        xrvCollectList.getDefaultFootView().setLoadingHint("加载中...");
        xrvCollectList.getDefaultFootView().setNoMoreHint("没有更多了...");
        xrvCollectList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                page++;
                // With totalPage 3, a load-more on page 3 makes page 4, which exceeds it, so the
                // footer shows no more and no request is sent.
                if (page > totalPage) {
                    xrvCollectList.setNoMore(true);
                } else {
                    initData();
                }
            }
        });
        collectListAdapter.setOnItemClickListener(new CollectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CollectListBean.DataBean data, int position) {
                int goodsId = data.getGoodsId();
                int goods_type = data.getGoods_type();
                int h_id = data.getH_id();
                // For goodsId 12, type 1 and h_id 5, this gives goods_id=12&goods_type=1&h_id=5.
                String urlParams = String.format("goods_id=%d&goods_type=%d&h_id=%d", goodsId, goods_type, h_id);
                // The base is the value stored under Config_web_host_url, with HttpConst's web
                // host as the default, followed by product.html and the query.
                String webHostUrl = SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + "product.html" + "?" + urlParams;
                JumpUtils.toGoodsDetailWebViewActivity(CollectActivity.this, webHostUrl);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes to the front, including the first start,
        // since initial does not start a load itself.
        xrvCollectList.refresh();
    }

    private void initData() {
        new CollectListInteractor(page, new Interactor.Callback<ApiResponseEntity<CollectListEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<CollectListEntity> response) {
                // Stops the indicator that matches the request: load-more for later pages, refresh
                // for page 1.
                if (page > 1) {
                    xrvCollectList.loadMoreComplete();
                } else {
                    xrvCollectList.refreshComplete();
                }
                if (response.getResultCode() == 200) {
                    CollectListEntity collectListEntity = response.getDatas();
                    // A success without a body ends here and leaves the rows unchanged.
                    if (collectListEntity == null) return;
                    List<CollectListEntity.DataBean> collectList = collectListEntity.getList();
                    // getTotal is treated as a page count, since onLoadMore compares page against
                    // it.
                    totalPage = collectListEntity.getTotal();
                    resp2LocalData(collectList);
                } else {
                    // Undoing the increment makes the next load-more ask for the failed page
                    // again; page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(response.getResultMsg());
                }
            }
        }).execute();
    }

    /**
     * Copies each response row into the adapter's bean type, and a null list yields an empty
     * batch. On page 1 the batch replaces every row, so an empty first page clears the list; later
     * pages are appended after what is already shown.
     */
    private void resp2LocalData(List<CollectListEntity.DataBean> collectList) {
        List<CollectListBean.DataBean> list = new ArrayList<>();
        if (collectList != null) {
            for (int i = 0; i < collectList.size(); i++) {
                CollectListEntity.DataBean itemData = collectList.get(i);
                CollectListBean.DataBean dataBean = new CollectListBean.DataBean();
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
            collectListAdapter.addDatas(list);
        } else {
            collectListAdapter.setDatas(list);
        }
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_collect;
    }


    @Override
    protected String getTitleResource() {
        return "我的收藏";
    }

    public static void toCollectActivity(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }
}
