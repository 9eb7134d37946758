/*
 * Lists the user's lottery entries of one type in a paged, pull-to-refresh XRecyclerView and opens
 * a detail screen for a tapped entry. The list's refresh and load-more callbacks set the shared
 * page counter and call initData, which requests that page for the type from the arguments. The
 * response's total sets totalPage. resp2LocalData maps each server item to a display bean,
 * replacing the adapter's items on page 1 and appending them on later pages. onCreateView must run
 * first so xrvList exists when onViewCreated wires it up, and a RESULT_OK return from the detail
 * screen reloads from page 1.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.activity.PrizeDetailActivity;
import com.valmeren.zyqp.module.mine.adapter.PrizeListAdapter;
import com.valmeren.zyqp.module.mine.bean.PrizeListItemBean;
import com.valmeren.zyqp.module.mine.entity.PrizeListItemEntity;
import com.valmeren.zyqp.module.mine.interactor.PrizeListInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrizeFragment extends Fragment {

    /**
     * Argument key for the list type. With no arguments the type stays 1; with arguments that lack
     * the key, getInt gives 0.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";

    private static final String EXTRA_CONTENT = "content";

    private XRecyclerView xrvList;
    private PrizeListAdapter prizeListAdapter;
    /**
     * One-based page counter shared by the loading listener and initData's callback; the failure
     * path steps it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it is 0 until then, so a load-more before any
     * data arrives shows no more.
     */
    private int totalPage;
    private int type = 1;

    /**
     * Matched in onActivityResult to reload the list after the detail screen returns.
     */
    public static final int REQUEST_CODE_DETAIL = 101;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
        }
    }

    public static PrizeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        PrizeFragment fragment = new PrizeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        xrvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        prizeListAdapter = new PrizeListAdapter();

        xrvList.setAdapter(prizeListAdapter);

        // Empty hints keep the footer from showing loading or no-more text.
        xrvList.getDefaultFootView().setLoadingHint("");
        xrvList.getDefaultFootView().setNoMoreHint("");
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the check and is not rolled back when no page is left. With totalPage 3, a
                // fourth scroll leaves page at 4 and shows no more, and the next refresh resets it
                // to 1.
                page++;
                if (page > totalPage) {
                    xrvList.setNoMore(true);
                } else {
                    initData();
                }
            }
        });

        // Called after setLoadingListener, so the onRefresh it fires reaches the listener and
        // makes the first page-1 request.
        xrvList.refresh();

        // Passes the entry's id, win flag and status to the detail screen; its result comes back
        // to onActivityResult.
        prizeListAdapter.setOnItemClickListener(new PrizeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PrizeListItemBean.DataBean item, int position) {
                int id = item.getLottery_id();
                int is_win = item.getIs_win();
                int lottery_status = item.getLottery_status();
                Intent intent = new Intent(getActivity(), PrizeDetailActivity.class);
                intent.putExtra("extra_lottery_id", id);
                intent.putExtra("extra_is_win", is_win);
                intent.putExtra("extra_lottery_status", lottery_status);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
    }

    /**
     * The callback reads page when it completes, not when the request starts, to decide which
     * indicator to stop and whether to replace or append.
     */
    private void initData() {
        new PrizeListInteractor(page, type, new Interactor.Callback<ApiResponseEntity<PrizeListItemEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<PrizeListItemEntity> result) {
                // The indicator is stopped before the result code is checked, so it ends on
                // failure as well as on success.
                if (page > 1) {
                    xrvList.loadMoreComplete();
                } else {
                    xrvList.refreshComplete();
                }
                // 200 is the success code. Any other code shows the server message, steps a load-more
                // page back so it is asked for again, and leaves the list as it is.
                if (result.getResultCode() == 200) {
                    PrizeListItemEntity data = result.getDatas();
                    resp2LocalData(data);
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(result.getResultMsg());
                }
            }
        }).execute();
    }

    /**
     * 接口数据转为界面数据
     */
    private void resp2LocalData(PrizeListItemEntity resp) {
        // A null payload leaves totalPage and the shown items unchanged.
        if (resp == null) return;
        // The total is used as the number of pages and compared with page in onLoadMore.
        totalPage = resp.getTotal();
        List<PrizeListItemEntity.DataBean> dataList = resp.getList();
        List<PrizeListItemBean.DataBean> localDataList = new ArrayList<>();
        // A null list yields an empty local list. On page 1 that clears the adapter; on later
        // pages it appends nothing.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                PrizeListItemEntity.DataBean prizeDataBean = dataList.get(i);
                PrizeListItemBean.DataBean localBean = new PrizeListItemBean.DataBean();
                localBean.setGoodsImg(prizeDataBean.getCover_image());
                localBean.setGoodsName(prizeDataBean.getTitle());
                localBean.setEnd_time(prizeDataBean.getEnd_time());
                localBean.setIs_win(prizeDataBean.getIs_win()); //1:中奖
                localBean.setStatus_mes(prizeDataBean.getStatus_mes());
                localBean.setLottery_id(prizeDataBean.getLottery_id());
                localBean.setIs_receive(prizeDataBean.getIs_receive());

                // Kept on the display bean so the item click handler can pass it to the detail
                // screen.
                localBean.setLottery_status(prizeDataBean.getLottery_status());

                localDataList.add(localBean);
            }
        }

        if (page > 1) {
            prizeListAdapter.addDatas(localDataList);
        } else {
            prizeListAdapter.setDatas(localDataList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; xrvList is kept for onViewCreated and the callbacks.
        View view = inflater.inflate(R.layout.ipin_fragment_prize, null);
        xrvList = view.findViewById(R.id.xrv_list);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_DETAIL with RESULT_OK reloads; a cancelled detail screen keeps the
        // current list, and other codes go to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    xrvList.refresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
