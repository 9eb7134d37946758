/*
 * Shows the screen after a withdrawal: a status message and two vertical lists of goods, each
 * under a header row that can be tapped. onCreateView binds the views and sets the home button and
 * header clicks. onViewCreated sets up both lists and the scroll listener, then requests the
 * banner message and the recommend groups. From the recommend response, group 0 fills rvList and
 * listViewTitle1, and group 1 fills rvList1 and listViewTitle2. Both groups are kept in fields for
 * the header clicks. Reaching the bottom of the outer scroll view requests the groups again. Item
 * taps in either list open a goods detail page built from the stored web host.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.StoreGoodsInfoBean;
import com.valmeren.zyqp.event.FinishActivityEnent;
import com.valmeren.zyqp.event.ToStoreIndexEvent;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawSuccessBannerEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.module.store.store.StoreAdapter;
import com.valmeren.zyqp.module.store.store.netsubscribe.StoreSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.RecycleViewDivider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawResultFragment2 extends Fragment{

    private Button btnToHome;
    private TextView tvStatusInfo;
    /**
     * rvList shows group 0 of the recommend response and rvList1 shows group 1.
     */
    private RecyclerView rvList, rvList1;
    private ImageView ivActivity;
    private NestedScrollView nsv;
    private ProgressBar pbLoading;
    /**
     * 推荐列表数据
     */
    private StoreAdapter recommendListAdapter, interestingListAdapter;
    private boolean isLoadMore;
    private int totalPage;
    private int page = 1;
    private int size = 10;
    /**
     * Header rows above the two lists; tapping one opens its group's jump_url under the stored web
     * host.
     */
    private LinearLayout listViewLayout1, listViewLayout2;
    private TextView listViewTitle1, listViewTitle2;
    /**
     * Groups 0 and 1 of the recommend response. They stay null until that response arrives, and
     * the header click handlers read them, doing nothing before then.
     */
    private StoreGoodsInfoBean storeGoodsInfoBean1, storeGoodsInfoBean2;

    public void isShowLoading(boolean show){
        pbLoading.setVisibility(show? View.VISIBLE: View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not resolved
        // against a container here.
        View view = inflater.inflate(R.layout.ipin_fragment_withdraw_result2, null);
        nsv = view.findViewById(R.id.nsv);
        tvStatusInfo = view.findViewById(R.id.tv_status_info);
        rvList = view.findViewById(R.id.rv_list);
        rvList1 = view.findViewById(R.id.rv_list1);
        btnToHome = view.findViewById(R.id.btn_to_home);
        pbLoading = view.findViewById(R.id.pb_loading);
        listViewLayout1 = view.findViewById(R.id.list_view_layout1);
        listViewLayout2 = view.findViewById(R.id.list_view_layout2);
        listViewTitle1 = view.findViewById(R.id.list_view_title1);
        listViewTitle2 = view.findViewById(R.id.list_view_title2);

        btnToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity, then posts ToStoreIndexEvent and FinishActivityEnent for
                // any registered EventBus subscribers. The posts still go out because finish()
                // does not stop this handler.
                getActivity().finish();
                EventBus.getDefault().post(new ToStoreIndexEvent());
                EventBus.getDefault().post(new FinishActivityEnent());
            }
        });

        // Read once when the view is built and captured by both header handlers, so a later change
        // to the stored host is not seen until the view is recreated.
        String baseUrl = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());


        listViewLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeGoodsInfoBean1 == null) {
                    return;
                }
                String goodUrl = storeGoodsInfoBean1.getJump_url();
                String url = baseUrl + goodUrl.substring(goodUrl.indexOf("://")).substring(3);
                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, storeGoodsInfoBean1.getTitle());
            }
        });
        listViewLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeGoodsInfoBean2 == null) {
                    return;
                }
                String goodUrl = storeGoodsInfoBean2.getJump_url();
                String url = baseUrl + goodUrl.substring(goodUrl.indexOf("://")).substring(3);
                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, storeGoodsInfoBean2.getTitle());
            }
        });

        return view;
    }

    /**
     * 准备邀请好友
     */
    private void toInvite(){
        // Fetches invite data and passes it to readyInvite; when none comes back, the bar is
        // hidden here instead.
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
        recommendListAdapter = new StoreAdapter();
        interestingListAdapter = new StoreAdapter();
        // Vertical scrolling is off in both managers so the outer NestedScrollView carries the
        // lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorPropertyBgGray)));
        rvList.setAdapter(recommendListAdapter);
        // Only rvList has nested scrolling turned off; rvList1 keeps the default.
        rvList.setNestedScrollingEnabled(false);

        rvList1.setLayoutManager(layoutManager1);
        rvList1.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorPropertyBgGray)));
        rvList1.setAdapter(interestingListAdapter);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //对nestedScrollView控件进行监听
                int height = v.getHeight();
                // Full height of the scroll view's only child; the content can scroll by its
                // excess over the visible height.
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int mScrollY = v.getScrollY();//滑动的距离

                // A 2400 px child in a 1600 px view gives 800, so scrollY 800 counts as the
                // bottom. A shorter child clamps to 0, so being at the top counts as the bottom.
                int dis = scrollViewMeasuredHeight - height;
                if (dis < 0) {
                    dis = 0;
                }

                //滑动距离等于容器高度 时，表示已经到底部
                if (mScrollY == dis) {
                    //加载下页数据
                    isLoadMore = true;

                    initRecommendData();
                }
            }
        });

        recommendListAdapter.setOnItemClickListener(new StoreAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(int position, StoreGoodsInfoBean.GoodInfo data) {
                int goodsId = data.getGoods_id();
                // The host is read from storage on every tap here, unlike the header handlers.
                // Goods id 42 gives base + "product.html?goods_id=42".
                String baseUrl = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
                String url = baseUrl + "product.html?goods_id=" + goodsId;
                JumpUtils.toGoodsDetailWebViewActivity(getActivity(), url);

            }
        });

        interestingListAdapter.setOnItemClickListener(new StoreAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(int position, StoreGoodsInfoBean.GoodInfo data) {
                int goodsId = data.getGoods_id();
                String baseUrl = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
                String url = baseUrl + "product.html?goods_id=" + goodsId;
                JumpUtils.toGoodsDetailWebViewActivity(getActivity(), url);

            }
        });

        // Only initBanner shows and hides the progress bar; the recommend request runs without it.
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
                // A null body leaves the status text as laid out; only the message is shown.
                if (data != null) {
                    String bannerImg = data.getBanner_img();
                    String msg = data.getMsg();
                    tvStatusInfo.setText(msg);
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
        // Requested with 0 as its first argument on every call, so each response replaces both
        // lists rather than adding to them.
        StoreSubscribe.getRecommendGoods(0, new OnSuccessAndFaultSub<ApiResponseEntity<ArrayList<StoreGoodsInfoBean>>>(new OnSuccessAndFaultListener<ApiResponseEntity<ArrayList<StoreGoodsInfoBean>>>() {
            @Override
            public void onSuccess(ApiResponseEntity<ArrayList<StoreGoodsInfoBean>> listApiResponseEntity) {

                // Logs the whole response as JSON at warning level under the "StoreFragment: "
                // tag.
                Log.w("StoreFragment: ", new Gson().toJson(listApiResponseEntity));
                // Both groups are read, so an answer with fewer than two leaves the lists as they
                // are.
                if(listApiResponseEntity.getDatas() != null && listApiResponseEntity.getDatas().size() > 1){
                    // Group 0 feeds rvList and header 1; group 1 feeds rvList1 and header 2. Any
                    // further groups are ignored.
                    storeGoodsInfoBean1 = listApiResponseEntity.getDatas().get(0);
                    storeGoodsInfoBean2 = listApiResponseEntity.getDatas().get(1);
                    listViewTitle1.setText(storeGoodsInfoBean1.getTitle());
                    listViewTitle2.setText(storeGoodsInfoBean2.getTitle());
                    recommendListAdapter.setDatas(storeGoodsInfoBean1.getList());
                    interestingListAdapter.setDatas(storeGoodsInfoBean2.getList());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure is only logged. The lists keep what they showed and no toast appears.
                Log.w("StoreFragment: ", errorMsg);

            }
        }));
    }

    /**
     * Null or empty input changes nothing. Above page 1 the items are appended to
     * recommendListAdapter's own list and only the new range is notified; otherwise the list is
     * replaced.
     */
    private void setData(List<StoreGoodsInfoBean.GoodInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        if (page > 1) {
            List<StoreGoodsInfoBean.GoodInfo> datas = recommendListAdapter.getDatas();
            int preSize = datas.size();
            datas.addAll(list);
            recommendListAdapter.notifyItemRangeInserted(preSize, list.size());
        } else {
            recommendListAdapter.setDatas(list);
        }
    }

}
