/*
 * Shows vouchers of one type in a paged, pull-to-refresh XRecyclerView, loading each page through
 * a VoucherPresenter that has this fragment attached as its view. Refresh and load-more set the
 * page counter and ask the presenter for that page and type. Results return through showData,
 * which stops the matching indicator and, on code 200, passes the payload to setData to replace or
 * append items. The presenter is attached in onViewCreated before the first refresh so results
 * have a view to reach, and it is detached in onDestroy.
 */
package com.valmeren.zyqp.module.mine.fragment;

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
import com.valmeren.zyqp.module.mine.adapter.VoucherListAdapter;
import com.valmeren.zyqp.module.mine.entity.VoucherEntity;
import com.valmeren.zyqp.module.mine.presenter.VoucherPresenter;
import com.valmeren.zyqp.module.mine.view.IVoucherView;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VoucherFragment extends Fragment implements IVoucherView {

    private static final String FRAGMENT_TYPE = "fragment_type";

    private XRecyclerView      xrvList;
    private VoucherListAdapter voucherListAdapter;

    /**
     * Starts at 0, and the first refresh sets it to 1; showData and setData read it to choose
     * between refresh and load-more handling.
     */
    private int page;
    private int totalPage;
    /**
     * 0 when the fragment has no arguments; it is passed to both the adapter and every load
     * request.
     */
    private int type;

    private VoucherPresenter voucherPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
        }
    }

    public static VoucherFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        VoucherFragment fragment = new VoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Attached before the list's first refresh so the presenter has a view when it delivers
        // that result.
        voucherPresenter = new VoucherPresenter();
        voucherPresenter.attachView(this);

        xrvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter gets the same type as the requests, so it can lay out items for that voucher
        // type.
        voucherListAdapter = new VoucherListAdapter(getActivity(), type);

        xrvList.setAdapter(voucherListAdapter);

        xrvList.getDefaultFootView().setLoadingHint("");
        xrvList.getDefaultFootView().setNoMoreHint("");
        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                voucherPresenter.loadData(page, type);
            }

            @Override
            public void onLoadMore() {
                page++;
                if (page > totalPage) {
                    xrvList.setNoMore(true);
                } else {
                    voucherPresenter.loadData(page, type);
                }
            }
        });

        // Fires onRefresh, which sets page to 1 and makes the first request.
        xrvList.refresh();

        // The listener has an empty body, so tapping a voucher does nothing here.
        voucherListAdapter.setOnItemClickListener(new VoucherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VoucherEntity.DataBean item, int position) {
            }
        });

        voucherPresenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipin_fragment_voucher, null);
        xrvList = view.findViewById(R.id.xrv_list);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        voucherPresenter.detachView();
    }

    @Override
    public void showData(ApiResponseEntity<VoucherEntity> result) {
        // The page at result time picks the indicator to stop. On failure a load-more page is
        // stepped back so the next scroll asks for it again, while a failed refresh keeps the
        // items already shown.
        if (page > 1) {
            xrvList.loadMoreComplete();
        } else {
            xrvList.refreshComplete();
        }
        if (result.getResultCode() == 200) {
            VoucherEntity data = result.getResultData();
            setData(data);
        } else {
            if (page > 1) {
                page--;
            }
            ToastUtils.show(result.getResultMsg());
        }
    }

    /**
     * Has no body, so loading is shown only by the list's own header and footer.
     */
    @Override
    public void showLoading() {

    }

    private void setData(VoucherEntity data) {
        if (data == null) return;
        // The total is read as a page count; for example, a total of 2 lets one load-more request
        // page 2, and the next one sets no more.
        totalPage = data.getTotal();
        List<VoucherEntity.DataBean> dataList = data.getList();
        // An empty or missing list adds nothing. A page-1 refresh with no items clears the items
        // already shown.
        if (dataList == null || dataList.size() == 0) {
            if (page <= 1) voucherListAdapter.setDatas(new ArrayList<VoucherEntity.DataBean>());
            return;
        }
        // Example: with page 2 and 10 items, they are appended after page 1's items; on page 1
        // they replace the list.
        if (page > 1) {
            voucherListAdapter.addDatas(dataList);
        } else {
            voucherListAdapter.setDatas(dataList);
        }
    }
}
