/*
 * Shows the screen after a withdrawal: a status message and banner image fetched from the shop
 * service, plus a two-column grid of recommended goods that pages in more items whenever the outer
 * scroll view reaches its bottom. onCreateView binds the views and two click handlers.
 * onViewCreated then wires the grid, the scroll listener and item taps, and fires the banner
 * request and the first recommend request, which both drive the single progress bar. page,
 * totalPage and isLoadMore are shared state: the scroll listener raises the flag,
 * initRecommendData turns it into a page step, and setData appends or replaces depending on page.
 * Tapping the banner image fetches invite data and hands it to a share helper.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.shop.adapter.WithdrawRecommendListAdapter;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawResultGoodsEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawSuccessBannerEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.GridDividerDecoration1;

import java.util.List;

public class WithdrawResultFragment extends Fragment{

    private Button btnToHome;
    private TextView tvStatusInfo;
    private RecyclerView rvList;
    private ImageView ivActivity;
    private NestedScrollView nsv;
    private ProgressBar pbLoading;
    /**
     * 推荐列表数据
     */
    private WithdrawRecommendListAdapter recommendListAdapter;
    /**
     * Set by the scroll listener just before it calls initRecommendData, and cleared there, so it
     * marks that one call as a next-page load rather than a reload of page 1.
     */
    private boolean isLoadMore;
    /**
     * Page count from the last recommend response. It stays 0 until a response arrives, so a
     * load-more before then makes page 2 exceed it and sends no request.
     */
    private int totalPage;
    /**
     * 1-based page of the recommend list last stepped to; setData appends only when it is above 1.
     */
    private int page = 1;
    private int size = 10;

    public void isShowLoading(boolean show){
        // GONE takes the bar out of layout, whereas hiddenLoading uses INVISIBLE and keeps its
        // space.
        pbLoading.setVisibility(show? View.VISIBLE: View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not resolved
        // against a container here.
        View view = inflater.inflate(R.layout.ipin_fragment_withdraw_result, null);
        nsv = view.findViewById(R.id.nsv);
        ivActivity = view.findViewById(R.id.iv_activity);
        tvStatusInfo = view.findViewById(R.id.tv_status_info);
        rvList = view.findViewById(R.id.rv_list);
        btnToHome = view.findViewById(R.id.btn_to_home);
        pbLoading = view.findViewById(R.id.pb_loading);

        btnToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the host activity; no result is passed back.
                getActivity().finish();
            }
        });

        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInvite();
            }
        });

        return view;
    }

    /**
     * 准备邀请好友
     */
    private void toInvite(){
        // The spinner is hidden here on fault or when no invite data arrives. Otherwise readyInvite
        // shows it again, and only the share listener hides it.
        showLoading();
        ShopSubscribe.getInviteShopInfo(new OnSuccessAndFaultSub<ApiResponseEntity<InviteShopEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<InviteShopEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<InviteShopEntity> apiResponseEntity) {
                InviteShopEntity inviteShopEntity = apiResponseEntity.getDatas();
                if (inviteShopEntity != null) {
                    readyInvite(inviteShopEntity);
                } else {
                    hiddenLoading();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                hiddenLoading();
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void hiddenLoading() {
        pbLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * 准备邀请成功进入邀请页面
     */
    private void readyInvite(InviteShopEntity inviteShopBean){
        // Shows the bar again after toInvite's request; the listener below hides it once the share
        // is created or fails.
        showLoading();
        ShareHelper helper = new ShareHelper(getActivity(), 1);
        helper.setInviteShopBean(inviteShopBean);
        helper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                hiddenLoading();
                ToastUtils.show("分享失败");
            }

            @Override
            public void onShareCreateSuccess() {
                hiddenLoading();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recommendListAdapter = new WithdrawRecommendListAdapter();
        // Two columns, with vertical scrolling switched off so the outer NestedScrollView scrolls
        // the grid together with the rest of the page.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new GridDividerDecoration1(2));
        rvList.setAdapter(recommendListAdapter);
        // Keeps the grid out of nested scrolling, leaving all scrolling to nsv, whose listener
        // below drives paging.
        rvList.setNestedScrollingEnabled(false);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //对nestedScrollView控件进行监听
                int height = v.getHeight();
                // Full height of the scroll view's only child; the content can scroll by its
                // excess over the visible height.
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int mScrollY = v.getScrollY();//滑动的距离

                // Maximum scroll offset: a child of 2400 px in a 1600 px view gives 800, and
                // scrollY 800 counts as the bottom. A 1200 px child gives -400, clamped to 0, so
                // any scroll event at the top then counts.
                int dis = scrollViewMeasuredHeight - height;
                if (dis < 0) {
                    dis = 0;
                }

                //滑动距离等于容器高度 时，表示已经到底部
                if (mScrollY == dis) {
                    //加载下页数据
                    recommendListAdapter.updateLoadStatus(1);
                    // Must be set before the call, because initRecommendData reads it to step to
                    // the next page.
                    isLoadMore = true;

                    recommendListAdapter.updateLoadStatus(0);
                    initRecommendData();
                }
            }
        });

        recommendListAdapter.setOnItemClickListener(new WithdrawRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(int position, ShareGoodsEntity data) {
                int goodsId = data.getGoods_id();
                // Base URL comes from the stored web host setting, with a fixed fallback passed to
                // SPUtils. Goods id 42 gives base + "product.html?goods_id=42".
                String baseUrl = (String) SPUtils.get("Config_web_host_url", "https://mall.example/app/");
                String url = baseUrl + "product.html?goods_id=" + String.valueOf(goodsId);
                JumpUtils.toGoodsDetailWebViewActivity(getActivity(), url);

            }
        });

        // Both requests show the same progress bar, and each hides it in its own callback.
        initBanner();
        initRecommendData();
    }

    private void initBanner() {
        isShowLoading(true);
        ShopSubscribe.withDrawSuccessBanner(new OnSuccessAndFaultSub<ApiResponseEntity<WithdrawSuccessBannerEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<WithdrawSuccessBannerEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<WithdrawSuccessBannerEntity> apiResponseEntity) {
                isShowLoading(false);
                WithdrawSuccessBannerEntity data = apiResponseEntity.getDatas();
                // A null body leaves the status text and image as laid out.
                if (data != null) {
                    String bannerImg = data.getBanner_img();
                    String msg = data.getMsg();
                    tvStatusInfo.setText(msg);
                    ImageLoader.loadWithCache(bannerImg, ivActivity);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                isShowLoading(false);
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void initRecommendData() {
        // With totalPage 3, successive load-mores request pages 2 and 3. The next one steps page
        // to 4, which exceeds 3, so it returns after setting status 2 without a request. Page
        // keeps climbing on later bottom hits.
        if (isLoadMore) {
            page++;
            isLoadMore = false;
            recommendListAdapter.updateLoadStatus(2);
            if (page > totalPage) {
                return;
            }
        } else {
            // Any call without the flag restarts at page 1, as on first display.
            page = 1;
        }

        isShowLoading(true);
        ShopSubscribe.withDrawSuccessGoods(page, size, new OnSuccessAndFaultSub<ApiResponseEntity<WithdrawResultGoodsEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<WithdrawResultGoodsEntity>>() {
            @Override
            public void onSuccess(ApiResponseEntity<WithdrawResultGoodsEntity> apiResponseEntity) {
                isShowLoading(false);
                WithdrawResultGoodsEntity data = apiResponseEntity.getDatas();
                if (data == null) {
                    return;
                }
                // Refreshed on every successful response, so the paging limit follows the server's
                // latest count.
                totalPage = data.getPages();
                List<ShareGoodsEntity> list = data.getList();
                setData(list);
            }

            @Override
            public void onFault(String errorMsg) {
                isShowLoading(false);
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void setData(List<ShareGoodsEntity> list) {
        // An empty or missing page changes nothing, so the current list stays on screen.
        if (list == null || list.size() == 0) {
            return;
        }

        // Appends in place to the adapter's own list and notifies only the new range. For example,
        // 10 shown plus 10 received inserts positions 10 to 19.
        if (page > 1) {
            List<ShareGoodsEntity> datas = recommendListAdapter.getDatas();
            int preSize = datas.size();
            datas.addAll(list);
            recommendListAdapter.notifyItemRangeInserted(preSize, list.size());
        } else {
            // Page 1 replaces the whole list.
            recommendListAdapter.setDatas(list);
        }
    }

}
