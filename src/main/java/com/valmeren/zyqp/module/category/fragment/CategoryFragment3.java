/*
 * Shows first-level categories in a list beside a vertical pager with one page per category, and
 * keeps the two in step. initialize places the toolbar, builds the adapters and listeners, and
 * then requests the data. On success that data fills the menu and goes, whole, to the pager
 * adapter. A list tap moves the pager, a page change moves the list highlight, and the public
 * previous and next methods step both by one within bounds.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.adapter.CategoryViewPagerAdapter;
import com.valmeren.zyqp.module.category.adapter.MenuAdapter;
import com.valmeren.zyqp.module.category.entity.CategoryEntity3;
import com.valmeren.zyqp.module.category.entity.CategoryMenuDataBean;
import com.valmeren.zyqp.module.category.interactor.CategorySubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.VerticalViewPager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment3 extends BaseFragment {
    @BindView(R.id.lv_left)
    ListView lv_menu;
    private MenuAdapter menuAdapter;
    private List<CategoryMenuDataBean> menuList = new ArrayList<>();
    private CategoryViewPagerAdapter categoryViewPagerAdapter;
    private Toolbar mToolbar;

    @BindView(R.id.vvp)
    VerticalViewPager vvpager;
    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_category3;
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        mToolbar = view.findViewById(R.id.toolbar_activity);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        // initView runs before initData, so both adapters exist by the time setData handles the
        // response.
        initView();
        initData();
    }

    private void initData() {
        CategorySubscribe.getCategoryList(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<CategoryEntity3>>() {
            @Override
            public void onSuccess(ApiResponseEntity<CategoryEntity3> apiResponseEntity) {
                // onSuccess applies the data without checking a result code; a failure only shows
                // the error message as a toast.
                CategoryEntity3 categoryEntity = apiResponseEntity.getDatas();
                setData(categoryEntity);


            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void setData(CategoryEntity3 categoryEntity) {
        if (categoryEntity == null) {
            return;
        }
        List<CategoryMenuDataBean> categoryMenuDataBeanList = categoryEntity.getFirst_class();
        // A missing or empty first-level list leaves both the menu and the pager as they were.
        if (categoryMenuDataBeanList == null || categoryMenuDataBeanList.size() == 0) {
            return;
        }
        menuList.clear();
        menuList.addAll(categoryMenuDataBeanList);
        menuAdapter.notifyDataSetChanged();

        // The pager adapter receives the entire entity, not just the menu entries.
        categoryViewPagerAdapter.setData(categoryEntity);


    }

    private void initView() {
        menuAdapter = new MenuAdapter(getContext(), menuList);
        lv_menu.setAdapter(menuAdapter);

        // List position and page index are the same number, so tapping row 2 shows page 2.
        lv_menu.setOnItemClickListener((parent, itemView, position, id) -> {
                    menuAdapter.setSelectItem(position);
                    menuAdapter.notifyDataSetInvalidated();
                    vvpager.setCurrentItem(position);
                }
        );


        categoryViewPagerAdapter = new CategoryViewPagerAdapter(getChildFragmentManager());
        vvpager.setAdapter(categoryViewPagerAdapter);
        vvpager.setCurrentItem(0);
        vvpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the list highlight in step when the page changes, for example by swiping.
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick({R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                String url = createDetailUrl();
                JumpUtils.toCommonWebViewActivity(getActivity(), url);
                break;
        }
    }

    private String createDetailUrl() {
        // Uses the same stored host key as elsewhere, with a fixed default host, and appends
        // newcat.html.
        String host = (String) SPUtils.get("Config_web_host_url", "https://wd.app-host.example/wd_app/");
        String url = host;
        url = url + "newcat.html";
        return url;
    }

    public void onPreviousPager() {
        int item = menuAdapter.getSelectItem();
        // Stops at the first page: with the selection at 0, nothing happens.
        if (item > 0) {
            menuAdapter.setSelectItem(item - 1);
            vvpager.setCurrentItem(item - 1);
        }
    }

    public void onNextPager() {
        int item = menuAdapter.getSelectItem();
        // Stops at the last entry: with 5 menu items, index 4 is the limit. The adapter selection
        // is set directly, with no notify call.
        if (item < menuList.size() - 1) {
            menuAdapter.setSelectItem(item + 1);
            vvpager.setCurrentItem(item + 1);
        }
    }
}
