/*
 * Shows the home screen as a Tencent X5 web page inside a pull-to-refresh frame, with a search box
 * and a looping notice bar laid over it. interceptUrl catches links with custom schemes and opens
 * native screens for them, and a JavaScript bridge lets the page report a height that slides the
 * notice bar. Search history lives in the page's localStorage under 'histroy': HistoryRecordEvent
 * writes it, getLocalStorageData reads it into mHistoryRecord, and the search box hands that list
 * to SearchActivity. The lifecycle methods keep isForeground, which gates notice updates, and
 * refreshFlag delays a full reload until the next onResume.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.base.TecentWebViewFragment;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.event.HistoryRecordEvent;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.adapter.HomeViewPagerAdapter;
import com.valmeren.zyqp.module.mine.fragment.ActivityDialogFragment;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.module.search.activity.SearchActivity;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.StatusBarUtil2;
import com.valmeren.zyqp.web.CommonWebViewActivity2;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.TecentScrollWebView;
import com.game2000.zyqp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment4 extends TecentWebViewFragment {

    private static final String TAG = HomeFragment4.class.getName();

    @BindView(com.valmeren.zyqp.R.id.fl_container)
    LinearLayout mLlContainer;
    @BindView(com.valmeren.zyqp.R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.lpv_home_notify)
    LooperTextView ltvHomeNotify;
    @BindView(com.valmeren.zyqp.R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(com.valmeren.zyqp.R.id.osw_web)
    TecentScrollWebView mWebView;
    @BindView(R.id.pcfl_container)
    CusPtrClassicFrameLayout pcflContainer;

    private Toolbar mToolbar;

    private HomeViewPagerAdapter homeViewPagerAdapter;
    private boolean isForeground;
    /**
     * Delay in milliseconds between the pull gesture and the reload, so the refresh header stays
     * open for 1.5 s.
     */
    private static final long REFRESH_INTERVAL = 1500;

    /**
     * Set by RefreshCurrentViewEvent and cleared in onResume, which then reloads the page; several
     * events before one resume still give a single reload.
     */
    private boolean refreshFlag;

    /**
     * Base URL of the web pages, read once when the fragment is built from the saved
     * 'Config_web_host_url' value, falling back to HttpConst's host; every relative page path
     * below is appended to it.
     */
    private String webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());

    /**
     * Stays null until the first non-null localStorage read returns; each later read replaces it
     * with a new list.
     */
    private List<String> mHistoryRecord;//保存搜索记录

    /**
     * Last height the page reported through h5height; -1 means none yet, so the first report
     * always differs and starts an animation.
     */
    int scrollHeight = -1;


    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_fragment_home4;
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {

        //设置搜索框距顶部的距离为状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvSearch.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil2.getStatusBarHeight(getContext());
        mTvSearch.setLayoutParams(layoutParams);

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Passes the last history read from localStorage; it may still be null if no read
                // has returned yet, and the cast holds because getLocalStorageData only assigns
                // ArrayList instances.
                intent.putStringArrayListExtra("history_record", (ArrayList<String>) mHistoryRecord);
                startActivity(intent);
            }
        });

        //添加滚动监听
        mWebView.setOnScrollStatusListener(new TecentScrollWebView.OnScrollStatusListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Pull-to-refresh is switched off as soon as the page scrolls and back on only at
                // the top, so a downward drag inside a scrolled page scrolls it instead of
                // refreshing; checkCanDoRefresh always returns true, so this flag alone decides.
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
        //添加头部下拉刷新
        pcflContainer.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                //延迟刷新界面,设置给下拉刷新控件
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reload and refreshComplete run together after the delay, so the header
                        // closes when the reload starts, not when the page finishes loading.
                        mWebView.reload();
                        frame.refreshComplete();
                    }
                }, REFRESH_INTERVAL);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
        });


        // Exposes JSInterface to page scripts as window.Android, which is how the page reaches
        // h5height.
        mWebView.addJavascriptInterface(new JSInterface(), "Android");

        initNotify();

    }

    /**
     * 执行获取webview中localStorage数据的JS脚本
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void evaluateJavascript(final WebView webView) {
        // Base-class hook for running scripts in the page; here it only refreshes the search
        // history from localStorage.
        getLocalStorageData(webView);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void getLocalStorageData(WebView webView) {
        // The callback gets the script result JSON-encoded: a missing key gives the text null, and
        // a stored list gives a quoted string with escaped inner quotes.
        webView.evaluateJavascript("window.localStorage.getItem('histroy');", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

                //获取到json类型的返回数据为：[\"132\",\"231\"]
                //其他数据格式为null
                LogUtils.e("搜索记录为：" + value);

                if (value != null && !value.equals("null")) {

                    // Worked example: onHistoryEvent stores ["a", "b"], which arrives here quoted
                    // with escaped quotes; removing the leading quote-bracket-escaped-quote, the
                    // trailing escaped-quote-bracket-quote, and turning each escaped-quote comma
                    // space escaped-quote into a comma leaves a,b, which splits into a and b. An
                    // entry that itself contains a comma splits into several entries.
                    String tempValue = value.replace("\"[\\\"", "").replace("\\\"]\"", "").replace("\\\", \\\"", ",");
                    LogUtils.e("tempValue为：" + tempValue);
                    String[] array = tempValue.split(",").clone();
                    LogUtils.e("array为：" + Arrays.toString(array));
                    mHistoryRecord = new ArrayList<>();
                    // An empty stored list arrives as "[]" with its quotes, matches none of the
                    // replacements and is caught here, so the history is empty rather than one odd
                    // entry.
                    if (!"\"[]\"".equals(tempValue)) {
                        mHistoryRecord.addAll(Arrays.asList(array));
                    }
                    LogUtils.e("传递list为：" + mHistoryRecord.toString());
                    LogUtils.e("传递list长度为：" + mHistoryRecord.size());

                }
            }
        });
    }

    @Override
    protected boolean interceptUrl(View view, String url) {
        // Returns true when the link is handled natively so the web view does not load it; any
        // scheme not listed returns false.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        switch (scheme) {
            case "category":
                String json = url.substring("category://".length(), url.length());
                try {
                    CategoryEntity categoryEntity = new Gson().fromJson(json, new TypeToken<CategoryEntity>() {
                    }.getType());
                    JumpUtils.toCategoryDetailWebViewActivity(getContext(), categoryEntity);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                return true;
            case "cart":
                JumpUtils.toShoppingCartActivity(getActivity());
                return true;
            case "newpage":
                String url1 = url.substring("newpage://".length(), url.length());
                String newUrl1 = webHost + url1;
                CommonWebViewActivity2.toCommonWebViewActivity2(getActivity(), newUrl1);
                return true;
            case "newpagestatusbar":
                String url2 = url.substring("newpagestatusbar://".length(), url.length());
                String newUrl2 = webHost + url2;
                JumpUtils.toCommonWebViewActivity(getActivity(), newUrl2);
                return true;
            case "newpagenavigationstatusbar":
                String str = "newpagenavigationstatusbar://";
                String url3 = url.substring(str.length(), url.length());
                String newUrl3 = webHost + url3;
                JumpUtils.toCommonWebViewActivity(getActivity(), newUrl3, true, "");
                return true;
            case "newactivity":
                String url4 = url.substring("newactivity://".length(), url.length());
                String newUrl4 = webHost + url4;
                JumpUtils.toCommonWebViewActivity(getActivity(), newUrl4);
                return true;
            case "newactivity_1":
                // Unlike the other cases, the remainder is used as a full URL and is not prefixed
                // with webHost.
                String url5 = url.substring("newactivity_1://".length(), url.length());
                JumpUtils.toCommonWebViewActivity(getActivity(), url5);
                return true;
        }

        return false;
    }

    private String createSearchUrl() {
        return webHost + "newcat.html";
    }

    @Override
    protected String getLoadUrl() {
        // The start page is the bare host passed through CommonUtils.urlAddParams; onResume
        // rebuilds the same URL when a refresh is pending.
        String url = CommonUtils.urlAddParams(webHost);
        LogUtils.d("loadUrl", url);
        return url;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void hiddleErrorView() {
        // The null check skips the call when the field is null, as it is after the binding is
        // cleared.
        if (rlNetworkError != null && rlNetworkError.getVisibility() == View.VISIBLE) {
            rlNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showErrorView() {
        if (rlNetworkError != null) {
            rlNetworkError.setVisibility(View.VISIBLE);
            // The retry listener is set again on each show; it reloads the current page rather
            // than calling getLoadUrl.
            rlNetworkError.findViewById(com.valmeren.zyqp.R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
        }
    }

    @Override
    public boolean isOpenCache() {
        return true;
    }


    public static HomeFragment4 newInstance() {
        HomeFragment4 fragment = new HomeFragment4();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so events also arrive while the fragment is hidden or
        // paused; the notice handler therefore checks isForeground.
        EventBus.getDefault().register(this);
    }

    /**
     * Js交互
     */
    class JSInterface {

        /**
         * @param height 等比转换后的高度
         */
        @JavascriptInterface
        public void h5height(String height) {
            // Integer.valueOf throws NumberFormatException for non-numeric text, before any state
            // changes.
            Integer inte = Integer.valueOf(height);

            // A repeat of the same height is ignored; scrollHeight is stored only once an activity
            // exists, so a report dropped while detached takes effect when it comes again.
            if (scrollHeight == inte) {
                return;
            }
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            scrollHeight = inte;

            // View animation has to run on the UI thread, so it is posted there; the runnable
            // reads scrollHeight when it runs, which may already hold a newer value.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (scrollHeight > 0) {
                        // A positive height slides the notice bar down from 0 to height plus 120
                        // pixels over 300 ms, e.g. 200 gives 320; zero or below slides it back
                        // from its current offset to 0.
                        int tranHeight = scrollHeight + 120;
                        ObjectAnimator.ofFloat(ltvHomeNotify, "translationY", 0, tranHeight).setDuration(300).start();
                    } else {
                        float y = ltvHomeNotify.getTranslationY();
                        ObjectAnimator.ofFloat(ltvHomeNotify, "translationY", y, 0f).setDuration(300).start();
                    }
                }
            });
        }
    }

    private void initNotify() {
        ltvHomeNotify.setFlag("homeFragment");
        ltvHomeNotify.setContext(getActivity());
        ltvHomeNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
            @Override
            public void onItemClick(int position) {

                List<GlobalNotifyMessageBean> notifyMessageList = ltvHomeNotify.getData();
                // Clicks on positions past the current data are ignored, since RefreshNotifyEvent
                // can replace the data with a shorter list.
                if (position >= notifyMessageList.size()) return;
                GlobalNotifyMessageBean globalNotifyMessageBean = notifyMessageList.get(position);
                int board_type = globalNotifyMessageBean.getBoard_type();
                if (board_type == 0) {//跳转到url
                    String url = globalNotifyMessageBean.getUrl();
                    JumpUtils.toCommonWebViewActivity(getContext(), url, true, "");
                } else if (board_type == 1) {//跳转到分享界面
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = globalNotifyMessageBean.getSpec_data();
                    if (spec_data != null) {
                        int goods = spec_data.getGoods();
                        int p_id = spec_data.getPid();
                        int h_id = spec_data.getH_id();
                        // Builds the share page URL from three ids, e.g. goods 5, pid 7 and h_id 9
                        // give webHost + share.html?goods_id=5&p_id=7&h_id=9; a null spec_data
                        // opens nothing.
                        String url = webHost + "share.html" + String.format("?goods_id=%d", goods) + String.format("&p_id=%d", p_id) + String.format("&h_id=%d", h_id);
                        JumpUtils.toCommonWebViewActivity(getContext(), url, true, "");
                    }
                } else if (board_type == 2) {//跳转到商品详情界面
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = globalNotifyMessageBean.getSpec_data();
                    if (spec_data != null) {
                        int goods_id = spec_data.getGoods();
                        // Product page for the goods id, e.g. 5 gives webHost +
                        // product.html?goods_id=5; board types other than 0, 1 and 2 do nothing.
                        String url = webHost + "product.html?goods_id=" + String.valueOf(goods_id);
                        JumpUtils.toGoodsDetailWebViewActivity(getContext(), url);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        // Only marks the page for reload; the reload waits for onResume so it happens when the
        // fragment is shown.
        refreshFlag = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshNotifyEvent event) {
        //这里对于事件做处理，避免重复添加,使用是否是前台运行的布尔值
        if (isForeground) {
            List<GlobalNotifyMessageBean> notifyMessageList = IPinApp.getInstance().getNotifyMessageList();
            int visible = ltvHomeNotify.getVisibility();
            // The app-wide notice list comes from IPinApp; an empty list stops the looping text,
            // otherwise the whole list is handed to it.
            if (notifyMessageList.size() == 0) {
                ltvHomeNotify.stop();
            } else {
                ltvHomeNotify.setData(notifyMessageList);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onHistoryEvent(HistoryRecordEvent eventData) {

        if (eventData != null) {
            //把历史记录存储到WebView的localstorage中
            List<String> temp = new ArrayList<>(eventData.history);

            for (int i = 0; i < temp.size(); i++) {
                // Each entry is wrapped in double quotes so List.toString yields text like ["a",
                // "b"], the form getLocalStorageData expects to read back.
                temp.set(i, "\"" + temp.get(i) + "\"");
            }
            String param = temp.toString().replace("[\"", "[\"").replace("\"]", "\"]");
            LogUtils.e("更新的历史记录数据：" + param);
            //转义反斜杠和单引号，避免拼接进JS字符串时被截断
            String jsParam = "window.localStorage.setItem('histroy','" + param.replace("\\", "\\\\").replace("'", "\\'") + "');";

            //写入完成后重新读取localstorage的数据
            mWebView.evaluateJavascript(jsParam, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    getLocalStorageData(mWebView);
                }
            });

            // The history is also read once without waiting for the write callback, and the
            // callback reads it again, so mHistoryRecord can be set twice per event.
            getLocalStorageData(mWebView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden, e.g. while another tab shows, is not foreground, so
        // notice updates are skipped until onHiddenChanged shows it.
        isForeground = !isHidden();
        if (refreshFlag) {
            refreshFlag = false;
            // Uses up the pending refresh: reloads the start page, asks the base class to clear
            // back history through setNeedClearHistory, then calls the page's viewWillAppear.
            String url = CommonUtils.urlAddParams(webHost);
            mWebView.loadUrl(url);
            setNeedClearHistory(true);
            refreshCart();
        }

        LogUtils.d("fragment3", "onresume.........");
    }

    private void refreshCart() {
        // Calls the page's global viewWillAppear function in whatever page is loaded at that
        // moment.
        mWebView.loadUrl("javascript:viewWillAppear()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the notice loop while paused; onResume does not restart it.
        ltvHomeNotify.stop();
        isForeground = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        Log.w(TAG, "onHiddenChanged: ");
        super.onHiddenChanged(hidden);
        // Hiding stops the notice loop and blocks notice updates; showing again lets the page
        // refresh itself through viewWillAppear.
        if (hidden) {
            Log.w(TAG, "onHiddenChanged: 2");
            isForeground = false;
            ltvHomeNotify.stop();
        } else {
            Log.w(TAG, "onHiddenChanged: 1");
            isForeground = true;
            refreshCart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        LogUtils.d(TAG, "onKeyDown...");
        // Back goes one entry back in the page history when there is one and reports the key as
        // used; otherwise false leaves it to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void checkDialogActivity() {
        String image = (String) SPUtils.get("image", "");
        String extra_url = (String) SPUtils.get("extra_url", "");
        // The dialog opens only when both saved values are non-empty, and both are removed before
        // showing, so each saved pair opens it at most once.
        if (TextUtils.isEmpty(image) || TextUtils.isEmpty(extra_url)) return;
        SPUtils.remove("image");
        SPUtils.remove("extra_url");
        ActivityDialogFragment activityDialogFragment = ActivityDialogFragment.newInstance(image, extra_url);
        // getActivity must be non-null here, because the dialog is shown through the activity's
        // fragment manager.
        activityDialogFragment.show(getActivity().getSupportFragmentManager(), "activity");

    }

}
