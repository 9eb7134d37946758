/*
 * Second-level category page with a toolbar, a back button and a filter button. initialize fits
 * the toolbar below the status bar through ImmersionBar. The one ButterKnife click handler
 * switches on the view id: back goes to the host activity's back handling, and filter calls
 * openNav on the host.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.module.category.activity.ThirdCategoryActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Description : 二级分类页面
 */
public class SecondCategoryFragment extends BaseFragment {
    private Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.game2000.zyqp.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_second_category;
    }

    @Override
    protected void initialize(View v, Bundle savedInstanceState) {
        // The toolbar is looked up by hand rather than bound, and then passed to ImmersionBar so
        // that the status bar does not cover it.
        mToolbar = v.findViewById(R.id.toolbar);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);

    }

    @OnClick({R.id.iv_back, R.id.ll_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            // The cast assumes the host is ThirdCategoryActivity. With any other host, a tap on
            // filter throws ClassCastException.
            case R.id.ll_filter:
                ((ThirdCategoryActivity)getActivity()).openNav();
                break;
        }
    }
}
