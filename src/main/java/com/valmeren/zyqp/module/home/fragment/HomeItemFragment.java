/*
 * Shows one home-page tab as a web page inside a pull-to-refresh container, built from a
 * Parcelable data bean and a tab position passed in the fragment arguments. onCreate reads the
 * page URL, which getLoadUrl then hands to the Home2WebViewFragment base; initialize, interceptUrl
 * and the error-view methods override that base's hooks. initialize ties scrolling to the refresh
 * layout so a pull only refreshes at the page top. On the first tab it also keeps touches in the
 * top band of the page from the parent. interceptUrl turns several custom URL schemes into screen
 * jumps.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valmeren.zyqp.base.Home2WebViewFragment;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.bean.HomeInitBean;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.game2000.zyqp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class HomeItemFragment extends Home2WebViewFragment {
    private static final String FRAGMENT_BEAN = "fragment_bean";
    private static final String FRAGMENT_INT = "fragment_int";
    private static final String TAG = HomeItemFragment.class.getName();

    /**
     * Puts the bean and the position into the arguments Bundle so they are kept when the fragment
     * is recreated; onCreate reads them back.
     */
    public static Fragment newInstance(HomeInitBean.DataBean dataBean, int position) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(FRAGMENT_BEAN, dataBean);
        bundle.putInt(FRAGMENT_INT, position);
        final HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @BindView(com.valmeren.zyqp.R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(com.valmeren.zyqp.R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.lpv_home_notify)
    LooperTextView ltvHomeNotify;
    @BindView(R.id.pcfl_container)
    CusPtrClassicFrameLayout pcflContainer;
    /**
     * Delay in milliseconds between starting a pull refresh and reloading the page.
     */
    private static final long REFRESH_INTERVAL = 2000;

    private String url;

    /**
     * 当前页位置
     */
    private int currentPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, url stays null and currentPosition stays 0.
        if (bundle != null) {
            final HomeInitBean.DataBean dataBean = bundle.getParcelable(FRAGMENT_BEAN);
            currentPosition = bundle.getInt(FRAGMENT_INT);
            url = dataBean.getUrl();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initialize(View view, Bundle savedInstanceState) {
        // 监听webview上下滑动状态
        mWebView.setOnScrollStatusListener(new OnScrollWebView.OnScrollStatusListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                pcflContainer.setEnabled(false);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                pcflContainer.setEnabled(true);
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }
        });
        int status_bar_height = ImmersionBar.getStatusBarHeight(getActivity());
        int tavBarHeight = UIHelper.dipToPx(getActivity(), 40);
        // Height of the top band in pixels: 180dp plus the status bar plus a 40dp bar. For
        // example, at density 3 with a 72px status bar this is 540 + 72 + 120 = 732px.
        final int viewHeight = UIHelper.dipToPx(getActivity(), 180) + status_bar_height + tavBarHeight;
        if (currentPosition == 0) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float scrollY = mWebView.getScrollY();
                    float y = event.getY();
                    // Adding scrollY turns the touch y from view coordinates into page
                    // coordinates, so the band moves with the content. With scrollY 500, a touch
                    // at y 300 is at page position 800, which is below a 732px band, so the parent
                    // may intercept.
                    float v1 = scrollY + y;
                    LogUtils.d("TEST", "y: " + y);
                    LogUtils.d("TEST", "scrollY: " + scrollY);
                    LogUtils.d("TEST", "totalY: " + v1);

                    // 触摸点位于页面顶部区域时，阻止父布局拦截触摸事件
                    if (v1 < viewHeight) {
                        mWebView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        mWebView.requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false lets the web view still handle the touch itself.
                    return false;
                }
            });
        } else {
            // Other tabs leave interception to the parent layout.
            mWebView.requestDisallowInterceptTouchEvent(false);
        }

        pcflContainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always allowing a refresh works because the scroll listener disables the layout
                // whenever the page is away from its top.
                return true;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload and refreshComplete run together after REFRESH_INTERVAL, so the
                // header closes when the reload starts rather than when the page finishes loading.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.reload();
                        frame.refreshComplete();
                    }
                }, REFRESH_INTERVAL);
            }
        });
    }


    @Override
    protected boolean interceptUrl(View view, String urlString) {
        LogUtils.d(TAG, "url: " + urlString);
        Uri data = Uri.parse(urlString);
        final String scheme = data.getScheme();
        String host = data.getAuthority();
        String path = data.getPath();
        LogUtils.d(TAG, "scheme: " + scheme);
        LogUtils.d(TAG, "authority: " + host);
        LogUtils.d(TAG, "path: " + path);
        if ("action".equals(scheme)) {
            if ("usercenter".equals(host)) {
                JumpUtils.toMineActivity(getContext());
                return true;
            }
        } else if ("newactivity".equals(scheme)) {
            final String newUrl = urlString.substring(14, urlString.length());
            String host_url = (String) SPUtils.get("Config_web_host_url", "https://host.example/app/");
            host_url = host_url + newUrl;
            JumpUtils.toCommonWebViewActivity(getActivity(), host_url);
            return true;
        } else if ("newactivity_1".equals(scheme)) {
            // Here the remainder is used as a complete URL, with no host prefix added.
            final String newUrl = urlString.substring("newactivity_1://".length(), urlString.length());
            JumpUtils.toCommonWebViewActivity(getActivity(), newUrl);
            return true;

        } else if ("category".equals(scheme)) {
            final String goodsinfo = urlString.substring(11, urlString.length());
            try {
                CategoryEntity categoryEntity = new Gson().fromJson(goodsinfo, new TypeToken<CategoryEntity>() {
                }.getType());
                JumpUtils.toCategoryDetailWebViewActivity(getContext(), categoryEntity);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            return true;
        }
        return false;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean isOpenCache() {
        return true;
    }

    @Override
    protected String getLoadUrl() {
        return url;
    }

    private void toCreateTrade(GoodsBuyEntity goodsBuyEntity) {

    }

    @Override
    public boolean onKeyDown(int keyCode) {
        LogUtils.d(TAG, "onKeyDown...");
        // Back first steps through the web view's history. Returning false when there is no
        // history leaves the back key to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }
        return false;
    }


    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_home_fragment_item;
    }


    @Override
    protected void hiddleErrorView() {
        // The null check covers calls made before the views are bound or after they are cleared.
        if (rlNetworkError != null) {
            if (rlNetworkError.getVisibility() == View.VISIBLE) {
                rlNetworkError.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void showErrorView() {
        if (rlNetworkError != null) {
            rlNetworkError.setVisibility(View.VISIBLE);
            // The retry button reloads the page. The listener is set again on each show, replacing
            // the previous one.
            rlNetworkError.findViewById(com.valmeren.zyqp.R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
        }
    }

}
