/*
 * Shows a paged list of notifications and opens a screen chosen by each tapped item's message
 * type. `initial` wires the XRecyclerView and starts a refresh. Refresh sets page to 1 and calls
 * `initData`; load-more raises page and fetches only while page stays within totalPage. Each
 * NotifyListInteractor response goes through `resp2LocalData` into adapter beans, which replace
 * the list on page 1 and are appended on later pages. The shared page and totalPage fields decide
 * which page is requested, which loading footer is closed, and whether data replaces or appends.
 */
package com.valmeren.zyqp.module.notify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity;
import com.valmeren.zyqp.module.buy.activity.HomeLeaguePaySuccessActivity;
import com.valmeren.zyqp.module.notify.adapter.NotifyListAdapter;
import com.valmeren.zyqp.module.notify.bean.NotifyListBean;
import com.valmeren.zyqp.module.notify.entity.NotifyListEntity;
import com.valmeren.zyqp.module.notify.interactor.NotifyListInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NotifyManagerActivity extends BaseActivity {
    /**
     * 1-based page sent with each request; read again in the callback and in resp2LocalData, so it
     * must not change while a request is in flight.
     */
    private int page = 1;
    /**
     * Page count from the latest successful response that carried data; 0 until the first one
     * arrives.
     */
    private int totalPage;
    private NotifyListAdapter notifyListAdapter;
    /**
     * Prefix for the order detail web pages built in the click handler.
     */
    private String webHost;

    @BindView(R.id.crv_notify_list)
    XRecyclerView xrvNotifyList;

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Read once per initialisation, so items tapped later use this cached host; when nothing
        // is stored under "Config_web_host_url" the HttpConst web host is used.
        webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());

        // The stored "notify_count" entry is removed every time this screen is initialised, before
        // any data is loaded.
        SPUtils.remove("notify_count");

        notifyListAdapter = new NotifyListAdapter();

        xrvNotifyList.setLayoutManager(new LinearLayoutManager(this));
        xrvNotifyList.setAdapter(notifyListAdapter);
        xrvNotifyList.setLimitNumberToCallLoadMore(2);
        xrvNotifyList.getDefaultFootView().setLoadingHint("加载中...");
        xrvNotifyList.getDefaultFootView().setNoMoreHint("没有更多了...");
        xrvNotifyList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the adapter data and close the
                // refresh header instead of the load-more footer.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // page is increased before the check and is not rolled back when it passes
                // totalPage; a failed load rolls it back in initData. For example, with
                // totalPage 3, a load-more at page 3 moves page to 4 and only shows the no-more
                // footer. Until the first response arrives, totalPage is 0, so any load-more ends
                // here.
                page++;
                if (page > totalPage) {
                    xrvNotifyList.setNoMore(true);
                } else {
                    initData();
                }
            }
        });
        // This refresh runs onRefresh, which loads page 1; there is no separate first load.
        xrvNotifyList.refresh();

        notifyListAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<NotifyListBean.DataBean>() {
            @Override
            public void onItemClick(int position, NotifyListBean.DataBean item) {
                String message_oid = item.getMessage_oid();
                // Types 0 and 1 open the notification detail, 9 and 11 open order web pages with
                // message_oid as group_id, 8 opens the discount screen, 12 passes message_oid as
                // extra_order_id, and 13 depends on message_p_state; any other type does nothing
                // on tap.
                switch (item.getMessage_type()) {
                    case 0:
                    case 1:
                        int message_id = item.getMessage_id();
                        String message_title = item.getMessage_title();
                        // A null title is replaced by an empty string before it is passed to the
                        // detail screen.
                        if (message_title == null) {
                            message_title = "";
                        }
                        JumpUtils.toNotifyDetailActivity(NotifyManagerActivity.this, message_id, message_title);
                        break;
                    case 9:
                        // For example, message_oid "57" gives webHost +
                        // "orderShopDetail.html?group_id=57"; type 11 builds the same shape on
                        // orderDetail.html.
                        String url = webHost + "orderShopDetail.html?group_id=" + message_oid;
                        JumpUtils.toCommonWebViewActivity(NotifyManagerActivity.this, url, true, getString(R.string.order_detail));
                        break;
                    case 11:
                        url = webHost + "orderDetail.html?group_id=" + message_oid;
                        JumpUtils.toCommonWebViewActivity(NotifyManagerActivity.this, url, true, getString(R.string.order_detail));
                        break;
                    case 8:
                        //打折网
                        JumpUtils.toDiscountActivity(NotifyManagerActivity.this);
                        break;
                    case 12:
                        Intent intent = new Intent(NotifyManagerActivity.this, HomeLeaguePaySuccessActivity.class);
                        intent.putExtra("extra_order_id", message_oid);
                        startActivity(intent);
                        break;
                    case 13:
                        // State 2 opens the shop order page keyed by order_id; any other state
                        // parses message_oid with Integer.valueOf and passes it as "order_id" to
                        // HalfPaySuccessActivity.
                        if (item.getMessage_p_state() == 2) {
                            url = webHost + "orderShopDetail.html?order_id=" + message_oid;
                            JumpUtils.toCommonWebViewActivity(NotifyManagerActivity.this, url, true, getString(R.string.order_detail));
                        } else {
                            intent = new Intent(NotifyManagerActivity.this, HalfPaySuccessActivity.class);
                            intent.putExtra("order_id", Integer.valueOf(message_oid));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected String getTitleResource() {
        return "通知";
    }

    @Override
    protected int getResourceID() {
        return R.layout.activity_notify_manager;
    }


    /**
     * 获取通知列表数据
     */
    private void initData() {
        // Requests the current page. A null payload or a non-200 code moves page back by one on
        // load-more, so the next load-more asks for the same page again; page 1 is never moved
        // back.
        new NotifyListInteractor(page, new Interactor.Callback<ApiResponseEntity<NotifyListEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<NotifyListEntity> entity) {

                // The indicator to close is chosen from page at completion time: page 1 closes the
                // refresh header, and later pages close the load-more footer.
                if (page > 1) {
                    xrvNotifyList.loadMoreComplete();
                } else {
                    xrvNotifyList.refreshComplete();
                }

                if (entity.getResultCode() == 200) {
                    NotifyListEntity datas = entity.getDatas();
                    if (datas == null) {
                        if (page > 1) page--;
                        return;
                    }

                    List<NotifyListEntity.DataBean> list = datas.getList();
                    // totalPage is refreshed on every successful response, so the load-more limit
                    // follows the server's latest count.
                    totalPage = datas.getPages();

                    resp2LocalData(list);

                } else {
                    if (page > 1) page--;
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        }).execute();
    }


    /**
     * 响应转化为本地数据源
     *
     * @param list 通知列表
     */
    private void resp2LocalData(List<NotifyListEntity.DataBean> list) {
        // Copies each server entry field by field into a NotifyListBean.DataBean. A null list
        // gives an empty result, which on page 1 empties the adapter.
        List<NotifyListBean.DataBean> result = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                NotifyListEntity.DataBean serverNotify = list.get(i);
                NotifyListBean.DataBean localNotify = new NotifyListBean.DataBean();
                localNotify.setMessage_id(serverNotify.getMessage_id());
                localNotify.setMessage_title(serverNotify.getMessage_title());
                localNotify.setMessage_content(serverNotify.getMessage_content());
                localNotify.setMessage_type(serverNotify.getMessage_type());
                localNotify.setMessage_oid(serverNotify.getMessage_oid());
                localNotify.setMessage_create_time(serverNotify.getMessage_create_time());
                localNotify.setMessage_p_state(serverNotify.getMessage_p_state());
                if (i == list.size() - 1) {
                    int message_id = serverNotify.getMessage_id();
                }
                result.add(localNotify);
            }
        }

        // Pages after the first are appended; page 1 replaces whatever the adapter held.
        if (page > 1) {
            notifyListAdapter.addDatas(result);
        } else {
            notifyListAdapter.setDatas(result);
        }
    }

    /**
     * Starts this screen without extras.
     */
    public static void toNotifyManagerActivity(Context context) {
        Intent intent = new Intent(context, NotifyManagerActivity.class);
        context.startActivity(intent);
    }
}
