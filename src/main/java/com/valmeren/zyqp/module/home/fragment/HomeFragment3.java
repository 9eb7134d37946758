/*
 * Hosts the home page in a WebView inside a pull-to-refresh container, with a looping notice bar
 * above it. interceptUrl catches links with custom schemes and opens them in separate screens,
 * mostly building the address from the stored host URL. The page's JavaScript reports a height
 * through the "Android" interface, and that height slides the notice bar. EventBus events,
 * registered from onCreate to onDestroy, either mark the page for a reload on the next onResume or
 * refill the notice bar, the latter only while isForeground is true, which the lifecycle callbacks
 * and onHiddenChanged keep current.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.base.Home2WebViewFragment;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.adapter.HomeViewPagerAdapter;
import com.valmeren.zyqp.module.mine.fragment.ActivityDialogFragment;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity2;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.game2000.zyqp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment3 extends Home2WebViewFragment {

    private static final String TAG = HomeFragment3.class.getName();
    /**
     * True while the fragment is started, resumed and not hidden; it gates notice updates in the
     * RefreshNotifyEvent handler.
     */
    private boolean isForeground;

    @BindView(com.valmeren.zyqp.R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(com.valmeren.zyqp.R.id.rl_network_error)
    RelativeLayout rlNetworkError;

    @BindView(R.id.lpv_home_notify)
    LooperTextView ltvHomeNotify;


    @BindView(R.id.pcfl_container)
    CusPtrClassicFrameLayout pcflContainer;

    private Toolbar mToolbar;
    /**
     * Set by RefreshCurrentViewEvent and cleared in onResume, so several events before one resume
     * still cause a single reload.
     */
    private boolean refreshFlag;

    /**
     * Delay in milliseconds, as postDelayed expects, before a pull-to-refresh reloads the page.
     */
    private static final long REFRESH_INTERVAL = 2000;
    private HomeViewPagerAdapter homeViewPagerAdapter;


    /**
     * Last height reported by the page; it starts at -1 so the first report, even 0, differs and
     * triggers an animation.
     */
    int scrollHeight=-1;

    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_fragment_home3;
    }


    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        mToolbar = view.findViewById(com.valmeren.zyqp.R.id.toolbar_activity);
        ImmersionBar.setTitleBar(getActivity(),mToolbar);
        View tvSearch = mToolbar.findViewById(com.valmeren.zyqp.R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchUrl = createSearchUrl();
                JumpUtils.toCommonWebViewActivity(HomeFragment3.this.getActivity(),searchUrl);
            }
        });

        // Pull-to-refresh is enabled only when the WebView reports reaching the top and is
        // disabled on any other scroll, so dragging down inside a scrolled page scrolls it instead
        // of refreshing.
        mWebView.setOnScrollStatusListener(new OnScrollWebView.OnScrollStatusListener() {
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                pcflContainer.setEnabled(true);
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                pcflContainer.setEnabled(false);
            }
        });

        pcflContainer.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view,View view2) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The reload and refreshComplete run together after REFRESH_INTERVAL, so the
                // refresh header stays up for two seconds however long the page itself takes to
                // load.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.reload();
                        frame.refreshComplete();
                    }
                }, REFRESH_INTERVAL);
            }
        });


        // Page scripts reach JSInterface as the global object Android, e.g.
        // Android.h5height("120").
        mWebView.addJavascriptInterface(new JSInterface(),"Android");//设置JavaScript接口

        initNotify();
    }

    /**
     *
     * @param view
     * @param url
     * @return true:is intercepted, otherwise is false.
     */
    @Override
    protected boolean interceptUrl(View view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // Relative paths are resolved against the stored host URL, falling back to the default
        // when none is saved.
        String configHostUrl = (String) SPUtils.get("Config_web_host_url", "https://host.example/app/");
        switch (scheme) {
            case "newpagenavigationstatusbar":
                String realUrl = configHostUrl+url.substring(29, url.length());
                JumpUtils.toCommonWebViewActivity(HomeFragment3.this.getActivity(),realUrl,true,"");
                return true;
            case "newpage":
                String realUrl1 = configHostUrl+url.substring(10, url.length());
                CommonWebViewActivity2.toCommonWebViewActivity2(HomeFragment3.this.getActivity(),realUrl1);
                return true;
            case "newactivity":
                String realUrl2 = configHostUrl+url.substring(14, url.length());
                JumpUtils.toCommonWebViewActivity(HomeFragment3.this.getActivity(),realUrl2);
                return true;
            case "newactivity_1":
                // Unlike the other branches, this keeps the remainder as a full URL without
                // prefixing the host.
                String realUrl3 = url.substring("newactivity_1://".length(), url.length());
                JumpUtils.toCommonWebViewActivity(HomeFragment3.this.getActivity(), realUrl3);
                return true;
            case "newpagestatusbar":
                String realUrl4 = configHostUrl + url.substring(19, url.length());
                JumpUtils.toCommonWebViewActivity(HomeFragment3.this.getActivity(), realUrl4);
                return true;
            case "category":
                String category = url.substring(11, url.length());
                try {
                    CategoryEntity categoryEntity = new Gson().fromJson(category,
                            new TypeToken<CategoryEntity>() {
                            }.getType());
                    JumpUtils.toCategoryDetailWebViewActivity(getContext(), categoryEntity);
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
                return true;
        }

        // Any other scheme, including http and https, is left for the WebView to load.
        return false;
    }

    private String createSearchUrl() {
        return (String) SPUtils.get("Config_web_host_url","https://host.example/app/")
                +"newcat.html";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            this.isForeground = false;
            //停止ltvHomeNotify 滚动
            ltvHomeNotify.stop();
        }else{
            this.isForeground = true;
            // Becoming visible again shows a pending activity dialog, if one was stored.
            checkDialogActivity();
        }
    }

    private void checkDialogActivity() {
        String image = (String) SPUtils.get("image", "");
        String url = (String) SPUtils.get("extra_url", "");
        // The dialog needs both values. They are removed before it is shown so the same dialog
        // appears only once, and a half-filled pair is left stored untouched.
        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(url)){
            SPUtils.remove("image");
            SPUtils.remove("extra_url");
            ActivityDialogFragment.newInstance(image, url).show(getActivity().getSupportFragmentManager(), "activity");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.isForeground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart sets the flag true, but a hidden fragment still resumes, so isHidden decides the
        // real value here.
        this.isForeground = !isHidden();
        if (refreshFlag){
            refreshFlag = false;
            // Loading the base URL afresh and marking history for clearing returns the page to its
            // start after a RefreshCurrentViewEvent, rather than just reloading the current page.
            String url = CommonUtils.urlAddParams((String)SPUtils.get("Config_web_host_url","https://host.example/app/"));
            mWebView.loadUrl(url);
            setNeedClearHistory(true);
        }
        LogUtils.d("fragment3","onresume.........");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so events still arrive while
        // the fragment is paused or hidden; refreshFlag is then applied on the next onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ltvHomeNotify.stop();
        this.isForeground = false;
    }


    @Override
    protected String getLoadUrl() {
        return CommonUtils.urlAddParams((String)SPUtils.get("Config_web_host_url","https://host.example/app/"));
    }

    /**
     *返回键处理：网页可后退时后退一页
     * @param keyCode
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        LogUtils.d(TAG,"onKeyDown...");
        // Going back one step in the page history consumes the key; returning false lets the
        // caller handle the back press when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);//返回上一页面
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void hiddleErrorView() {
        // rlNetworkError is null once the bindings are cleared, so the check avoids touching a
        // released view.
        if (rlNetworkError!=null){
            if (rlNetworkError.getVisibility() == View.VISIBLE) {
                rlNetworkError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showErrorView() {
        if (rlNetworkError!=null){
            rlNetworkError.setVisibility(View.VISIBLE);
            View view = rlNetworkError.findViewById(com.valmeren.zyqp.R.id.tv_refresh);
            // The retry button reloads the current page; the listener is set again on each call,
            // replacing the previous one.
            view.setOnClickListener(new View.OnClickListener() {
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

    private void initNotify(){

        ltvHomeNotify.setFlag("homeFragment");
        ltvHomeNotify.setContext(getActivity());
        ltvHomeNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
            @Override
            public void onItemClick(int position) {
                List<GlobalNotifyMessageBean> data =  ltvHomeNotify.getData();
                // A click on a position past the end of the current list is ignored.
                if (position>=data.size()){
                    return;
                }
                GlobalNotifyMessageBean globalNotifyMessageBean = data.get(position);
                int board_type = globalNotifyMessageBean.getBoard_type();
                // Type 0 opens the item's URL as given, type 1 builds a share page and type 2 a
                // product page from spec_data; other types do nothing.
                if (board_type==0){
                    //网页详情页
                    String url = globalNotifyMessageBean.getUrl();
                    JumpUtils.toCommonWebViewActivity(HomeFragment3.this.getContext(),url);

                }else if (board_type == 1){
                    //问答或者分享
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = globalNotifyMessageBean.getSpec_data();
                    if (spec_data!=null) {
                        int goodsId = spec_data.getGoods();
                        int pid = spec_data.getPid();
                        String s = (String) SPUtils.get("Config_web_host_url", "https://host.example/app/");
                        // For goods 12 and pid 3 this builds host+"share.html?goods_id=12&pid=3";
                        // a missing spec_data makes the click do nothing.
                        String goods = String.format("?goods_id=%d", goodsId);
                        String pids = String.format("&pid=%d", pid);
                        String q = s+"share.html"+goods+pids;
                        JumpUtils.toShareWebViewActivity(HomeFragment3.this.getContext(),q);
                    }
                }else if (board_type == 2){
                    //跳转商品详情
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = globalNotifyMessageBean.getSpec_data();
                    if (spec_data!=null){
                        int goodsId = spec_data.getGoods();
                        //跳转商品详情
                        String url = (String)SPUtils.get("Config_web_host_url","https://host.example/app/");
                        // For goods 12 this gives host+"product.html?goods_id=12".
                        url += "product.html?goods_id="+String.valueOf(goodsId);
                        JumpUtils.toGoodsDetailWebViewActivity(HomeFragment3.this.getContext(),url);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //@formatter:off
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent refreshNotifyEvent){
        // Only marks the page; the reload itself waits for onResume, so it never runs while the
        // fragment is in the background.
        this.refreshFlag = true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshNotifyEvent refreshNotifyEvent){
        // Updates that arrive while not in the foreground are dropped, not queued. An empty list
        // stops the looper and keeps its old data; otherwise the looper gets the app's current
        // list.
        if (isForeground){
            List<GlobalNotifyMessageBean> notifyMessageList = IPinApp.getInstance().getNotifyMessageList();
            boolean visible = ltvHomeNotify.getVisibility() == View.VISIBLE;
            if (notifyMessageList.size()==0){
                ltvHomeNotify.stop();
            }else{
                ltvHomeNotify.setData(notifyMessageList);
            }
        }
    }

    /**
     * Page scripts call these methods on a WebView background thread, not the UI thread.
     */
    class JSInterface {
        @JavascriptInterface
        public void h5height(String height){
           // height must be a decimal integer string; otherwise Integer.valueOf throws before any
           // state changes.
           final Integer tmp = Integer.valueOf(height);
           final Activity activity = HomeFragment3.this.getActivity();
           // Repeated reports of the same height, and reports made while no activity is attached,
           // do nothing. scrollHeight is written on the script thread and read on the UI thread.
           if (scrollHeight != tmp.intValue() && activity != null){
               //moves animation
               scrollHeight = tmp;
               activity.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // A positive height slides the bar down from 0 to the height plus 45, e.g.
                       // 100 gives 145. Zero or a negative height slides it from wherever it is
                       // back to 0. Both animations take 300 ms.
                       if (HomeFragment3.this.scrollHeight>0){
                           //height greater than 0 , move down animation
                           int begin_animation_moves_y = scrollHeight + 45;
                           ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ltvHomeNotify,"translationY",0f,begin_animation_moves_y);
                           objectAnimator.setDuration(300);
                           objectAnimator.start();
                       }else{
                           //height not greater than 0 , move up animation
                           float tmp = ltvHomeNotify.getTranslationY();
                           ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ltvHomeNotify,"translationY",tmp,0f);
                           objectAnimator.setDuration(300);
                           objectAnimator.start();
                       }
                   }
               });
           }
        }
    }
    //@formatter:on
}
