package com.valmeren.zyqp.module.home.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.base.BaseWebViewFragment;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.game2000.zyqp.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 首页
 */
public class HomeFragment extends BaseWebViewFragment {

    private static final String TAG = HomeFragment.class.getName();

    /**
     * These view fields are assigned by ButterKnife from the layout returned by getLayoutResID,
     * not by this class, so code that reads them must run after binding.
     */
    @BindView(com.valmeren.zyqp.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.valmeren.zyqp.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(com.valmeren.zyqp.R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(com.valmeren.zyqp.R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    /**
     * This id is taken from the imported com.game2000.zyqp.R, while the ids above use the fully
     * qualified com.valmeren.zyqp.R.
     */
    @BindView(R.id.lpv_home_notify)
    LooperTextView ltvHomeNotify;

    /**
     * The toolbar and title are looked up by hand in initialize instead of being bound.
     */
    private Toolbar mToolbar;
    private TextView tvTitle;


    private static final String mHomeURL = "http://devw.app-host.example/devw/index.html?headimgurl=https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1529929627090&di=c13f405440dab607fd53d0ea960788c8&imgtype=0&src=http%3A%2F%2Fimg.tukexw.com%2Fimg%2Fc735040e314839ab.jpg";

    public static final int MESSAGE_GET_BANDER = 101;

    /**
     * Gates onNotifyEvent. onStart sets it to true, onResume recomputes it from isHidden(), and
     * onPause or hiding clears it.
     */
    private boolean isForeground;

    public HomeFragment() {
        super();
    }

    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_fragment_home;
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_GET_BANDER:

                    break;
            }
            return false;
        }
    });


    /**
     * Hiding or showing the fragment with a fragment transaction does not pause or resume it, so
     * this mirrors onPause and onResume. Showing only sets the flag; the banner gets new data at
     * the next RefreshNotifyEvent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isForeground = false;
            ltvHomeNotify.stop();
        } else {
            isForeground = true;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initialize(View mRootView, Bundle savedInstanceState) {
        // Sets the title, lets ImmersionBar pad the toolbar for the status bar, sets up
        // pull-to-refresh, and then prepares the banner.
        mToolbar = (Toolbar) mRootView.findViewById(com.valmeren.zyqp.R.id.toolbar_activity);
        tvTitle = (TextView) mToolbar.findViewById(R.id.tv_title);
        tvTitle.setText("首页");
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        swipeRefreshLayout.setColorSchemeResources(com.valmeren.zyqp.R.color.colorTextOrange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
                // The spinner is cleared as soon as the reload is requested, not when the page
                // finishes loading.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        initNotify();
    }

    /**
     * Only configures the banner and its click handling. The items come later from onNotifyEvent
     * through setData.
     */
    private void initNotify() {
        ltvHomeNotify.setFlag("homeFragment");
        ltvHomeNotify.setContext(getActivity());
        ltvHomeNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the list that onNotifyEvent passed to setData, so the cast
                // holds for items supplied that way.
                GlobalNotifyMessageBean globalNotifyMessageBean = (GlobalNotifyMessageBean) ltvHomeNotify.getData().get(position);
                int type = globalNotifyMessageBean.getBoard_type();
                // Board type 0 opens the item's own URL, 1 opens a share page, and 2 opens a
                // product page. Any other type does nothing, and types 1 and 2 also do nothing
                // when spec_data is null.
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
                        // SPUtils.get returns an Object that is joined as text. With goods 7 and
                        // the default host, the result is ".../wd_app/product.html?goods_id=7".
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
     * Returns true when the link has been handled here and false to leave it to the caller. An
     * "action" link whose authority is not "usercenter" falls through to false.
     */
    @Override
    protected boolean interceptUrl(View view, String url) {
        LogUtils.d(TAG, "url: " + url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        LogUtils.d(TAG, "scheme: " + scheme);
        LogUtils.d(TAG, "authority: " + authority);
        LogUtils.d(TAG, "path: " + path);

        if ("action".equals(scheme)) {
            if ("usercenter".equals(authority)) {
                //个人中心
                JumpUtils.toMineActivity(getContext());
                return true;
            }
        } else if ("newactivity".equals(scheme)) {
            // strip the leading "newactivity://"
            url = url.substring(14, url.length());
            String webUrl = (String) SPUtils.get("Config_web_host_url", "https://wd.app-host.example/wd_app/") + url;
            JumpUtils.toCommonWebViewActivity(getActivity(), webUrl);
            return true;
        }
        return false;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected RelativeLayout getErrorView() {
        return rlNetworkError;
    }

    @Override
    protected String getLoadUrl() {
        // If no avatar URL is stored, the page is loaded as "<host>?headimgurl=" with an empty
        // value.
        String url = (String) SPUtils.get("Config_web_host_url", "https://wd.app-host.example/wd_app/");
        url += "?headimgurl=" + (String) SPUtils.get("User_headImgUrl", "");
        LogUtils.d(TAG, "url: " + url);
        return url;
    }

    @Override
    public boolean isOpenCache() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        LogUtils.d(TAG, "onKeyDown...");
        // Back is consumed only while the WebView has history, and then it steps back one entry.
        // Returning false lets the caller handle back, for example when the first page is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {  //表示按返回键
            mWebView.goBackOrForward(-1);
            return true;
        }
        return false;
    }

    /**
     * EventBus delivers this on the main thread. When the fragment is paused, hidden or not yet
     * started, the event is dropped and not replayed later. An empty list stops the banner and
     * hides it. A non-empty list is loaded and the banner is made visible again; a banner that is
     * INVISIBLE is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshNotifyEvent refreshNotifyEvent) {
        if (isForeground) {
            List<GlobalNotifyMessageBean> list = IPinApp.getInstance().getNotifyMessageList();
            int visibility = ltvHomeNotify.getVisibility();
            if (list.size() == 0) {
                ltvHomeNotify.stop();
                if (visibility == View.VISIBLE) {
                    ltvHomeNotify.setVisibility(View.GONE);
                }
            } else {
                ltvHomeNotify.setData(list);
                if (visibility == View.GONE) {
                    ltvHomeNotify.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // onResume, which runs next, corrects this to false if the fragment is hidden.
        isForeground = true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, which is longer than the view is
        // shown, so events can arrive while the banner is off screen. The isForeground check in
        // onNotifyEvent is what keeps them from reaching it then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes along with its activity, so the flag follows isHidden()
        // instead of simply becoming true.
        isForeground = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause stops the banner and clears isForeground. onResume sets the flag again unless
        // the fragment is hidden.
        ltvHomeNotify.stop();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ivScanCodeHomeScanFragmentEntryPoint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivScanCodeHomeScanFragmentEntryPoint:
                break;
        }
    }

    private void toCreateTrade(GoodsBuyEntity bean) {
    }

}
