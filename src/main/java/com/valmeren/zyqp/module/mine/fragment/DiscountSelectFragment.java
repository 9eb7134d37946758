/*
 * Shows a list of coupons handed in at creation and lets the user toggle one selection at a time.
 * newInstance stores the list in the fragment arguments, onCreate reads it back, onCreateView
 * finds the RecyclerView, and onViewCreated attaches an adapter over that list. Clicks change
 * selection flags on the adapter's items, and getListData returns those items so a host can read
 * which coupon is chosen.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.adapter.DiscountListSelectAdapter;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class DiscountSelectFragment extends Fragment {

    private static final String EXTRA_DATA = "extra_data";
    private static final String FRAGMENT_TYPE = "fragment_type";
    private RecyclerView xrvList;
    private DiscountListSelectAdapter discountListSelectAdapter;
    /**
     * Starts empty so the adapter still has a list when the fragment is created without arguments.
     */
    private ArrayList<DiscountDataBean> listData = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Replaces the empty default with the list newInstance stored under EXTRA_DATA.
            listData = arguments.getParcelableArrayList(EXTRA_DATA);
        }
    }

    /**
     * Passing the list through arguments keeps it in the Bundle the framework restores, so
     * onCreate can read it again after the fragment is recreated.
     */
    public static DiscountSelectFragment newInstance(ArrayList<DiscountDataBean> listData) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_DATA, listData);
        DiscountSelectFragment fragment = new DiscountSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        xrvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        discountListSelectAdapter = new DiscountListSelectAdapter(getActivity(), listData);
        xrvList.setAdapter(discountListSelectAdapter);

        discountListSelectAdapter.setOnItemClickListener(new DiscountListSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DiscountDataBean discountDataBean, int position) {
                // Selection is matched by voucher id, not position. For ids 5, 7, 9 with 7
                // selected, clicking 9 leaves only 9 selected, and clicking 9 again clears all
                // three.
                int voucher_id = discountDataBean.getVoucher_id();
                List<DiscountDataBean> data = discountListSelectAdapter.getmData();
                for (int i = 0; i < data.size(); i++) {
                    DiscountDataBean discountDataBean1 = data.get(i);
                    if (voucher_id == discountDataBean1.getVoucher_id()) {
                        discountDataBean1.setSelect(!discountDataBean1.isSelect());
                    } else {
                        discountDataBean1.setSelect(false);
                    }
                }
                // Every row is redrawn because one click can change two rows, the toggled one and
                // the one that lost its selection.
                discountListSelectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipin_fragment_discount_select, null);
        xrvList = (RecyclerView) view.findViewById(R.id.xrv_list);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter only exists after onViewCreated, so this must not be called before the view is
     * created.
     */
    public List<DiscountDataBean> getListData() {
        return discountListSelectAdapter.getmData();
    }
}
