/*
 * Builds a native home screen with a tabbed ViewPager, a spacer sized to the status bar and the
 * same notice banner as the web-based home page. initialize sizes the spacer, starts a
 * HomeInitInteractor request, creates the pager adapter and links the tab strip to the pager. The
 * response is turned into HomeInitBean items that fill the adapter and rebuild the tabs. Banner
 * updates arrive through RefreshNotifyEvent and are gated by isForeground, which the lifecycle and
 * hidden callbacks maintain. Showing the fragment again after hiding can also pop up a dialog
 * built from stored values.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.home.adapter.HomeViewPagerAdapter;
import com.valmeren.zyqp.module.home.bean.HomeInitBean;
import com.valmeren.zyqp.module.home.entity.HomeInitEntity;
import com.valmeren.zyqp.module.home.interactor.HomeInitInteractor;
import com.valmeren.zyqp.module.mine.fragment.ActivityDialogFragment;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.ControlSlideViewPager;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.slidingtablayout.SlidingTabLayout;
import com.game2000.zyqp.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment页面
 */
public class HomeFragment2 extends BaseFragment {

    private static final String TAG = HomeFragment2.class.getName();
    @BindView(com.valmeren.zyqp.R.id.stb_home_manager)
    SlidingTabLayout stbHomeManager;
    @BindView(com.valmeren.zyqp.R.id.vp_home_manager)
    ControlSlideViewPager vpHomeManager;
    @BindView(com.valmeren.zyqp.R.id.view_statusbar)
    View viewStatusBar;
    @BindView(R.id.lpv_home_notify)
    LooperTextView ltvHomeNotify;

    /**
     * Created in initialize and filled later by setData when the home request succeeds.
     */
    private HomeViewPagerAdapter homeViewPagerAdapter;

    private boolean isForeground;

    public HomeFragment2() {

    }


    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_fragment_home2;
    }


    /**
     * Besides keeping isForeground in step, showing the fragment again runs checkDialogActivity,
     * so the dialog can reappear every time the fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isForeground = false;
            ltvHomeNotify.stop();
        } else {
            isForeground = true;
            checkDialogActivity();
        }
    }

    /**
     * Needs both stored strings to be non-empty; if either one is empty, no dialog is shown.
     * Nothing here clears the values, so the same dialog is offered again on the next show.
     */
    private void checkDialogActivity() {
        String image = (String) SPUtils.get("image", "");
        String url = (String) SPUtils.get("extra_url", "");
        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(url)) {
            ActivityDialogFragment.newInstance(image, url).show(getActivity().getSupportFragmentManager(), "activity");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onResume runs afterwards and sets this to false if the fragment is hidden.
        isForeground = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy. Between those two calls, onNotifyEvent relies on isForeground
        // to skip updates while the fragment is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its activity, so the flag comes from isHidden().
        isForeground = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        ltvHomeNotify.stop();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setData uses homeViewPagerAdapter, so the request started by initData must deliver its
     * result only after the adapter below has been assigned.
     */
    @Override
    protected void initialize(View mRootView, Bundle savedInstanceState) {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());

        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        if (layoutParams == null) {
            // The fallback size applies only when the spacer has no layout params yet, and its
            // height is replaced on the next line anyway.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // For example, a status bar 72 px tall gives a spacer 72 px tall, which keeps the tabs
        // below the status bar.
        layoutParams.height = statusBarHeight;
        viewStatusBar.setLayoutParams(layoutParams);

        initData();
        homeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager());
        vpHomeManager.setAdapter(homeViewPagerAdapter);
        vpHomeManager.setCurrentItem(0);
        stbHomeManager.setViewPager(vpHomeManager);

        initNotify();
    }

    private void initNotify() {
        ltvHomeNotify.setFlag("homeFragment");
        ltvHomeNotify.setContext(getActivity());
        // Handles taps the same way as the web-based home page: type 0 opens the item's URL, 1
        // opens share.html with goods_id and pid, and 2 opens product.html with goods_id. Types 1
        // and 2 do nothing when spec_data is null.
        ltvHomeNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
            @Override
            public void onItemClick(int position) {
                GlobalNotifyMessageBean globalNotifyMessageBean = (GlobalNotifyMessageBean) ltvHomeNotify.getData().get(position);
                int type = globalNotifyMessageBean.getBoard_type();
                if (type == 0) {
                    //公告
                    String url = globalNotifyMessageBean.getUrl();
                    JumpUtils.toCommonWebViewActivity(getContext(), url);
                } else if (type == 1) {
                    GlobalNotifyMessageBean.SpecialDataBean specialDataBean = globalNotifyMessageBean.getSpec_data();
                    if (specialDataBean != null) {
                        int goods = specialDataBean.getGoods();
                        int pid = specialDataBean.getPid();
                        String url = (String) SPUtils.get("Config_web_host_url", "https://wd.app-host.example/wd_app/");
                        String goodsStr = String.format("?goods_id=%d", goods);
                        String pidStr = String.format("&pid=%d", pid);
                        JumpUtils.toShareWebViewActivity(getContext(), url + "share.html" + goodsStr + pidStr);
                    }
                } else if (type == 2) {
                    GlobalNotifyMessageBean.SpecialDataBean specialDataBean = globalNotifyMessageBean.getSpec_data();
                    if (specialDataBean != null) {
                        int goods = specialDataBean.getGoods();
                        String url = SPUtils.get("Config_web_host_url", "https://wd.app-host.example/wd_app/")
                                + "product.html?goods_id=" + String.valueOf(goods);
                        JumpUtils.toGoodsDetailWebViewActivity(getContext(), url);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * An empty list only stops the banner. Its visibility is never changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshNotifyEvent refreshNotifyEvent) {
        if (isForeground) {
            List<GlobalNotifyMessageBean> list = IPinApp.getInstance().getNotifyMessageList();
            int visibility = ltvHomeNotify.getVisibility();
            if (list.size() == 0) {
                ltvHomeNotify.stop();
            } else {
                ltvHomeNotify.setData(list);
            }
        }
    }


    /**
     * Result code 200 hands the data to setData. Any other code shows the server's message in a
     * toast and leaves the pager as it was.
     */
    private void initData() {
        new HomeInitInteractor(new Interactor.Callback<ApiResponseEntity<HomeInitEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<HomeInitEntity> apiResponseEntity) {
                if (apiResponseEntity.getResultCode() == 200) {
                    HomeInitEntity result = apiResponseEntity.getDatas();
                    setData(result);
                } else {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    /**
     * A null result or an empty category list returns early and keeps the current pages. Otherwise
     * each category's gc_name becomes a tab title and its url becomes the page URL.
     */
    private void setData(HomeInitEntity result) {
        if (result == null) {
            return;
        }
        List<HomeInitEntity.DataBean> dataBeans = result.getList();
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }

        List<HomeInitBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            HomeInitEntity.DataBean temp = dataBeans.get(i);
            HomeInitBean.DataBean vo = new HomeInitBean.DataBean();
            vo.setTitleName(temp.getGc_name());
            vo.setUrl(temp.getUrl());
            list.add(vo);
        }
        homeViewPagerAdapter.setData(list);
        // The tab strip is refreshed after the adapter has its data, so the new titles are read
        // from it.
        stbHomeManager.notifyDataSetChanged();
        // The limit equals the page count, so every page is kept alive. For example, 4 categories
        // give a limit of 4.
        vpHomeManager.setOffscreenPageLimit(list.size());
    }

}
