/*
 * Builds a filter panel whose sections come from a server request, lets the user pick a price
 * range, a sort option and brand ids, and hands those choices to the host activity. onViewCreated
 * sizes the status-bar spacer, starts the request through initData and wires the complete button.
 * When the request succeeds, initView adds one section per returned entry according to its type.
 * The price strings, sort and gc_idList are shared state: the item click listeners and text
 * watchers write them, and the complete button and the getters read them.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.shop.activity.HotShareMoreActivity;
import com.valmeren.zyqp.module.shop.adapter.FilterAdapter;
import com.valmeren.zyqp.module.shop.entity.FilterEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment {
    private ProgressBar pbLoading;
    private LinearLayout llFilterContainer;
    private List<FilterEntity> datas;
    /**
     * Price section views are set by initPriceView, so they stay null until the request succeeds,
     * and a second type 1 entry would replace them.
     */
    private RecyclerView rvPrice;
    private EditText et1;
    private EditText et2;
    /**
     * minPrice and maxPrice stay null until the user types or picks a price item, and they hold
     * trimmed text rather than parsed numbers.
     */
    private String minPrice;
    private String maxPrice;
    /**
     * Id of the chosen sort item, which stays 0 until a sort item is tapped.
     */
    private int sort;
    /**
     * Ids of checked brand items as strings, kept in the order they were checked.
     */
    private List<String> gc_idList = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llFilterContainer = view.findViewById(R.id.ll_filter_container);
        View viewStatusBar = view.findViewById(R.id.view);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);

        //初始化状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // Falls back to new params when the spacer has none, so setting the height below never
        // dereferences null.
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = statusBarHeight;
        viewStatusBar.setLayoutParams(layoutParams);

        // Runs after pbLoading is looked up, because isShowLoading dereferences it straight away.
        initData();
        view.findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            // Sends the stored fields rather than calling getMinPrice or getMaxPrice, and casts
            // getActivity() to HotShareMoreActivity, so any other host throws ClassCastException
            // on tap.
            @Override
            public void onClick(View view) {
                // Stays null when no brand is checked; for the ids "3" and "7" the loop gives
                // "3,7".
                String gc_ids = null;
                if (gc_idList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < gc_idList.size(); i++) {
                        if (i != 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(gc_idList.get(i));
                    }
                    gc_ids = stringBuilder.toString();
                }
                //点击完成，通知HotShareMoreActivity刷新商品列表
                ((HotShareMoreActivity) getActivity()).onFilterComplete(minPrice, maxPrice, sort, gc_ids);
            }
        });
    }

    private void initData() {
        // The spinner is shown before the request and both callbacks hide it again; a failure only
        // shows the message as a toast and leaves the container empty.
        isShowLoading(true);
        ShopSubscribe.getFilterContent(new OnSuccessAndFaultSub<ApiResponseEntity<List<FilterEntity>>>(new OnSuccessAndFaultListener<ApiResponseEntity<List<FilterEntity>>>() {
            @Override
            public void onSuccess(ApiResponseEntity<List<FilterEntity>> result) {
                isShowLoading(false);
                // The sections are then built in the order the server returned the entries.
                datas = result.getDatas();
                //初始化指定模块
                initView(llFilterContainer, datas);
            }

            @Override
            public void onFault(String msg) {
                isShowLoading(false);
                ToastUtils.show(msg);
            }
        }));
    }

    /**
     * 根据type动态的加载筛选内容
     */
    private void initView(ViewGroup layoutContainer, List<FilterEntity> datas) {
        // Type 1 becomes the price section and every other type goes to initSortAndBrandView,
        // which draws only type 2, so other types add nothing.
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            FilterEntity filterEntity = datas.get(i);
            int type = filterEntity.getType();
            if (type == 1) {
                //价格筛选
                initPriceView(layoutContainer, filterEntity);
            } else {
                //"排序"和"品牌"的筛选
                initSortAndBrandView(layoutContainer, filterEntity, type);
            }
        }
    }

    /**
     * On any typed change, unchecks every price item laid out in rvPrice, so a typed value and a
     * preset range are never both shown as chosen, then stores the trimmed text as minPrice.
     */
    TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            for (int i = 0; i < rvPrice.getChildCount(); i++) {
                View item = rvPrice.getChildAt(i);
                ((CheckBox) item).setChecked(false);
            }
            minPrice = s.toString().trim();
        }
    };

    /**
     * Works like textWatcher1 but for the maximum field and maxPrice.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            for (int i = 0; i < rvPrice.getChildCount(); i++) {
                View item = rvPrice.getChildAt(i);
                ((CheckBox) item).setChecked(false);
            }
            maxPrice = s.toString().trim();
        }
    };

    /**
     * 加载价格筛选
     */
    private void initPriceView(ViewGroup layoutContainer, FilterEntity filterEntity) {
        FilterAdapter filterAdapter = new FilterAdapter();
        String title = filterEntity.getTitle();
        // Inflated with no parent and then added, so the container supplies default layout params.
        View viewFilterPrice = LayoutInflater.from(getActivity()).inflate(R.layout.ipin_layout_filter_item_price, null);
        layoutContainer.addView(viewFilterPrice);
        TextView tvTitle = viewFilterPrice.findViewById(com.game2000.zyqp.R.id.tv_title);
        rvPrice = viewFilterPrice.findViewById(R.id.rv);
        et1 = viewFilterPrice.findViewById(R.id.et1);
        et2 = viewFilterPrice.findViewById(R.id.et2);
        et1.addTextChangedListener(textWatcher1);
        et2.addTextChangedListener(textWatcher2);

        tvTitle.setText(title);
        // Two columns of preset price ranges, with nested scrolling off so the grid moves with the
        // panel instead of scrolling on its own.
        rvPrice.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvPrice.setAdapter(filterAdapter);
        rvPrice.setNestedScrollingEnabled(false);

        filterAdapter.setDatas(filterEntity.getDetail());
        filterAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<FilterEntity.DetailEntity>() {
            @Override
            public void onItemClick(int position, FilterEntity.DetailEntity detailEntity) {
                //排他性
                for (int i = 0; i < rvPrice.getChildCount(); i++) {
                    // Treats the adapter position as the child index, which holds while the items
                    // are laid out from position 0; the tapped item's own check state is left to
                    // its CheckBox.
                    if (i != position) {
                        View item = rvPrice.getChildAt(i);
                        ((CheckBox) item).setChecked(false);
                    }
                }
                String min_price = detailEntity.getMin_price();
                String max_price = detailEntity.getMax_price();
                // The watchers are detached first because setText would otherwise fire them,
                // unchecking the item just tapped and storing the same values again.
                et1.removeTextChangedListener(textWatcher1);
                et2.removeTextChangedListener(textWatcher2);
                et1.setText(min_price);
                et2.setText(max_price);
                // The fields are set here because the detached watchers do not see these updates.
                minPrice = min_price;
                maxPrice = max_price;
                // Moving the cursor to the end lets further typing append to the filled value.
                CommonUtils.setCursorToEditTextEnd(et1);
                CommonUtils.setCursorToEditTextEnd(et2);
                // The watchers are attached again once the fields are filled.
                et1.addTextChangedListener(textWatcher1);
                et2.addTextChangedListener(textWatcher2);
            }
        });
    }

    /**
     * 加载"排序"和"品牌"的筛选，只处理type为2的项
     */
    private void initSortAndBrandView(ViewGroup layoutContainer, FilterEntity filterEntity, int type) {
        // Returns early for any type other than 2, so only that section is drawn here.
        if (type != 2) {
            return;
        }
        FilterAdapter filterAdapter = new FilterAdapter();
        //type为2时2列，其余3列
        int spanCount = 3;
        // Past the guard, type is 2, so spanCount ends at 2 and the 50dp right margin below is
        // applied.
        if (type == 2) {
            spanCount = 2;
        }
        String title = filterEntity.getTitle();

        // A 0.5dp divider with 20dp above and below separates this section from the one before it.
        View viewLine = new View(getActivity());
        viewLine.setBackgroundColor(getResources().getColor(R.color.colorLine));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dipToPx(getActivity(), 0.5f));
        lineParams.topMargin = lineParams.bottomMargin = UIHelper.dipToPx(getActivity(), 20);
        layoutContainer.addView(viewLine, lineParams);

        View viewFilterItem = LayoutInflater.from(getActivity()).inflate(R.layout.ipin_layout_filter_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UIHelper.dipToPx(getActivity(), 1);
        if (spanCount == 2) {
            layoutParams.rightMargin = UIHelper.dipToPx(getActivity(), 50);
        }
        layoutContainer.addView(viewFilterItem, layoutParams);

        TextView tvTitle = viewFilterItem.findViewById(com.game2000.zyqp.R.id.tv_title);
        RecyclerView rv = viewFilterItem.findViewById(R.id.rv);

        tvTitle.setText(title);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        rv.setAdapter(filterAdapter);
        rv.setNestedScrollingEnabled(false);

        filterAdapter.setDatas(filterEntity.getDetail());
        filterAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<FilterEntity.DetailEntity>() {
            @Override
            public void onItemClick(int position, FilterEntity.DetailEntity detailEntity) {
                //单选(排序)
                if (type == 2) {
                    // Single choice: the tapped item's id becomes sort and every other laid-out
                    // child is unchecked, using the same position-to-child-index rule as the price
                    // grid. For example, tapping position 1 whose id is 5 sets sort to 5 and
                    // unchecks children 0 and 2.
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        if (i == position) {
                            int id = detailEntity.getId();
                            sort = id;
                        } else {
                            View item = rv.getChildAt(i);
                            ((CheckBox) item).setChecked(false);
                        }
                    }
                } else {
                    //多选(品牌)
                    int id = detailEntity.getId();
                    // Multi choice reads the tapped CheckBox's new state: checked adds the id as a
                    // string, unchecked removes its first match, and an id not in the list is
                    // ignored.
                    if (((CheckBox) rv.getChildAt(position)).isChecked()) {
                        gc_idList.add(String.valueOf(id));
                    } else {
                        int index = gc_idList.indexOf(String.valueOf(id));
                        if (index != -1) {
                            gc_idList.remove(index);
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the returned root is not yet attached to any container.
        return inflater.inflate(R.layout.ipin_fragment_filter, null);
    }

    /**
     * Needs onViewCreated to have run, because pbLoading is assigned there.
     */
    private void isShowLoading(boolean isShow) {
        pbLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Prefers et1's live text once the price section exists; before that it returns the stored
     * value, which may be null.
     */
    public String getMinPrice() {
        if (et1 != null) {
            minPrice = et1.getText().toString().trim();
        }
        return minPrice;
    }

    /**
     * Same as getMinPrice, but it reads et2 and updates maxPrice.
     */
    public String getMaxPrice() {
        if (et2 != null) {
            maxPrice = et2.getText().toString().trim();
        }
        return maxPrice;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Returns the list itself, so callers see later changes, and any change they make alters the
     * ids the complete button sends.
     */
    public List<String> getGc_idList() {
        return gc_idList;
    }
}
