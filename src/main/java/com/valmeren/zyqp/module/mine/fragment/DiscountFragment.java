/*
 * Shows one type of discount in a list that supports pull-to-refresh and paging, with loading done
 * through DiscountPresenter, which reports back through showData. The type comes from the
 * arguments. page and totalPage drive paging: a refresh resets page to 1, and a load-more
 * increments it and stops once it passes totalPage. showData ends whichever loading indicator is
 * running, then replaces or appends list items, or on failure steps page back and shows the server
 * message. Item taps are routed by voucher type to different detail screens.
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
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.mine.adapter.DiscountListAdapter;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.mine.presenter.DiscountPresenter;
import com.valmeren.zyqp.module.mine.view.IDiscountView;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠列表Fragment
 */
public class DiscountFragment extends Fragment implements IDiscountView {

    private static final String FRAGMENT_TYPE = "fragment_type";
    private XRecyclerView xrvList;

    private DiscountListAdapter discountListAdapter;

    /**
     * page counts from 1. totalPage is taken from the total of the latest successful response and
     * is used as the page limit.
     */
    private int page;
    private DiscountPresenter discountPresenter;
    private int totalPage;
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
        }

    }


    public static DiscountFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        DiscountFragment fragment = new DiscountFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before refresh below, because refreshing calls
        // loadData right away. It is detached in onDestroy.
        discountPresenter = new DiscountPresenter();
        discountPresenter.attachView(this);

        xrvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        discountListAdapter = new DiscountListAdapter(getActivity(), type);
        xrvList.setAdapter(discountListAdapter);

        // Empty hints hide the footer text while loading and at the end of the list.
        xrvList.getDefaultFootView().setLoadingHint("");
        xrvList.getDefaultFootView().setNoMoreHint("");

        xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                discountPresenter.loadData(page, type);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 3, page becomes 4, which is more than 3, so
                // the list is marked as having no more items and no request is made.
                page++;
                if (page > totalPage) {
                    xrvList.setNoMore(true);
                } else {
                    discountPresenter.loadData(page, type);
                }
            }
        });

        // The first load starts through onRefresh, so it always fetches page 1.
        xrvList.refresh();

        discountListAdapter.setOnItemClickListener(new DiscountListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DiscountEntity.DataBean bean, int position) {
                int voucher_type = bean.getVoucher_type();
                String target_url = bean.getTarget_url();
                // Type 1, and type 2 with class_level 1, open the URL in a web view titled
                // "优惠券详情". Other type 2 items open a category page built from the parent category
                // name and the URL, with decoding turned off. Every other type opens a goods
                // detail page.
                if (voucher_type == 1) {
                    JumpUtils.toCommonWebViewActivity(getContext(), target_url, true, "优惠券详情");

                } else if (voucher_type == 2) {
                    if (bean.getClass_level() == 1) {
                        JumpUtils.toCommonWebViewActivity(getContext(), target_url, true, "优惠券详情");
                    } else {
                        CategoryEntity categoryEntity = new CategoryEntity();
                        categoryEntity.setGc_name(bean.getGc_parent_name());
                        categoryEntity.setUrl(target_url);
                        categoryEntity.setNeedDecode(false);
                        JumpUtils.toCategoryDetailWebViewActivity(getContext(), categoryEntity);
                    }
                } else {
                    JumpUtils.toGoodsDetailWebViewActivity(getContext(), target_url);
                }
            }
        });

        // start is called only after the list, its listeners and the first refresh are set up.
        discountPresenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ipin_fragment_discount, null);
        xrvList = root.findViewById(R.id.xrv_list);
        return root;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        discountPresenter.detachView();
    }

    @Override
    public void showData(ApiResponseEntity<DiscountEntity> responseEntity) {
        // page above 1 means this response answers a load-more; otherwise it answers a refresh.
        if (page > 1) {
            xrvList.loadMoreComplete();
        } else {
            xrvList.refreshComplete();
        }

        if (responseEntity.getResultCode() == 200) {
            setData(responseEntity.getResultData());
        } else {
            // Stepping back lets the next load-more ask for the same page again. For example, if
            // page 3 fails, page becomes 2 and the next scroll asks for 3 again. A failed refresh
            // leaves page at 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.show(responseEntity.getResultMsg());
        }
    }

    private void setData(DiscountEntity discountEntity) {
        // A null body changes neither the list nor totalPage.
        if (discountEntity == null) {
            return;
        }

        // totalPage is updated before the list is checked, so an empty page still updates the
        // limit.
        totalPage = discountEntity.getTotal();
        List<DiscountEntity.DataBean> list = discountEntity.getList();
        // A missing or empty list adds nothing. A page-1 refresh with no items clears the items
        // already shown.
        if (list == null || list.size() == 0) {
            if (page <= 1) discountListAdapter.setDatas(new ArrayList<DiscountEntity.DataBean>());
            return;
        }

        // Pages after the first are appended; page 1 replaces everything shown.
        if (page > 1) {
            discountListAdapter.addDatas(list);
        } else {
            discountListAdapter.setDatas(list);
        }
    }

}
