/*
 * Builds a two-pane category browser: top-level categories in a list on the left and second-level
 * categories in a three-column grid on the right. initialize starts the first-level request and
 * then creates the adapters, and the response fills both panes through setData. Tapping a menu row
 * marks it selected and fetches that category's second-level items by its gc_id, replacing what
 * the grid shows. A static helper reads an asset file into a single string.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.adapter.CategoryRightAdapter;
import com.valmeren.zyqp.module.category.adapter.MenuAdapter;
import com.valmeren.zyqp.module.category.entity.CategoryEntity1;
import com.valmeren.zyqp.module.category.entity.CategoryMenuDataBean;
import com.valmeren.zyqp.module.category.entity.SecondCategoryDataBean;
import com.valmeren.zyqp.module.category.entity.SecondCategoryEntity;
import com.valmeren.zyqp.module.category.interactor.CategoryInteractor;
import com.valmeren.zyqp.module.category.interactor.SecondCategoryInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment2 extends BaseFragment {
    private int currentItem;
    private MenuAdapter menuAdapter;
    private CategoryRightAdapter categoryRightAdapter;
    @BindView(R.id.lv_left)
    ListView lv_menu;
    @BindView(R.id.xrv_right)
    XRecyclerView xrvRight;

    /**
     * Backing list handed to MenuAdapter. It is refilled in place before the adapter is notified,
     * and row clicks index into it by position.
     */
    private List<CategoryMenuDataBean> menuList = new ArrayList<>();
    private Toolbar mToolbar;
    private TextView tvToolbarTitle;

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_category2;
    }


    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        // initData only starts the request. setData relies on the adapters that initView creates,
        // so the response must be handled after initView has run.
        initData();
        initView(view);
    }

    private void initData() {
        new CategoryInteractor(new Interactor.Callback<ApiResponseEntity<CategoryEntity1>>() {
            @Override
            public void onComplete(ApiResponseEntity<CategoryEntity1> apiResponseEntity) {
                // Only result code 200 is applied; any other code is dropped without a message.
                if (apiResponseEntity.getResultCode() == 200) {
                    CategoryEntity1 categoryEntity = apiResponseEntity.getDatas();
                    setData(categoryEntity);
                }
            }
        }).execute();
    }


    private void setData(CategoryEntity1 categoryEntity) {
        if (categoryEntity == null) {
            return;
        }
        List<CategoryMenuDataBean> categoryMenuDataBeanList = categoryEntity.getClass_list();
        // A null or empty menu leaves both panes as they were.
        if (categoryMenuDataBeanList == null || categoryMenuDataBeanList.size() == 0) {
            return;
        }
        menuList.clear();
        menuList.addAll(categoryMenuDataBeanList);
        menuAdapter.notifyDataSetChanged();

        // The first response may also carry second-level items; if it has none, the grid keeps
        // whatever it showed before.
        List<SecondCategoryDataBean> secondCategoryDataBeans = categoryEntity.getSecond_class();
        if (secondCategoryDataBeans == null || secondCategoryDataBeans.size() == 0) {
            return;
        }
        categoryRightAdapter.setDatas(secondCategoryDataBeans);
    }

    private void initView(View view) {
        mToolbar = view.findViewById(R.id.toolbar_activity);
        tvToolbarTitle = mToolbar.findViewById(com.game2000.zyqp.R.id.tv_title);
        tvToolbarTitle.setText("分类");


        menuAdapter = new MenuAdapter(getContext(), menuList);
        lv_menu.setAdapter(menuAdapter);

        categoryRightAdapter = new CategoryRightAdapter();
        // The grid has three columns and no paging, because each menu tap replaces its whole
        // contents.
        xrvRight.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        xrvRight.setAdapter(categoryRightAdapter);
        xrvRight.setLoadingMoreEnabled(false);
        xrvRight.setPullRefreshEnabled(false);


        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stores the selected index and is invalidated so the highlight
                // redraws, then the second-level request for that row starts.
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                CategoryMenuDataBean categoryMenuDataBean = menuList.get(position);
                refreshRight(categoryMenuDataBean);
            }
        });
    }

    private void refreshRight(CategoryMenuDataBean dataBean) {
        int gcId = dataBean.getGc_id();
        showLoading();
        new SecondCategoryInteractor(gcId, new Interactor.Callback<ApiResponseEntity<SecondCategoryEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<SecondCategoryEntity> secondCategoryEntityApiResponseEntity) {
                // The loading indicator is hidden on every completion, whether it succeeded or
                // not; a non-200 result shows the server's message as a toast.
                hiddenLoading();
                if (secondCategoryEntityApiResponseEntity.getResultCode() == 200) {

                    SecondCategoryEntity secondCategoryEntity = secondCategoryEntityApiResponseEntity.getResultData();
                    setSecondCategoryData(secondCategoryEntity);
                } else {
                    ToastUtils.show(secondCategoryEntityApiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    private void setSecondCategoryData(SecondCategoryEntity bean) {
        // Unlike setData, this passes a null or empty class list straight to the adapter.
        if (bean == null) {
            return;
        }
        List<SecondCategoryDataBean> list = bean.getClass_list();
        categoryRightAdapter.setDatas(list);
    }

    private void loadData() {
    }

    /**
     * Reads an asset as UTF-8 line by line and joins the lines with no separator, so newlines are
     * lost. On IOException the stack trace is printed and whatever was read so far is returned,
     * possibly an empty string.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }


}
