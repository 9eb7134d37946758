/*
 * Hosts the prize home page in a scrolling WebView and bridges it to native navigation, sharing
 * and a looping notice ticker. Custom-scheme links from the page go through interceptUrl, which
 * turns them into native screens or share actions, and page JavaScript calls back through the
 * "Android" object to move the ticker or start a share. EventBus events drive reloads and ticker
 * updates. These reloads and updates depend on refreshFlag and isForeground, which the lifecycle
 * callbacks keep current. Pull-to-refresh only asks the page to refresh itself and does not reload
 * the URL.
 */
package com.valmeren.zyqp.module.home.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import butterknife.BindView;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.base.Home2WebViewFragment;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.adapter.HomeViewPagerAdapter;
import com.valmeren.zyqp.module.mine.fragment.ActivityDialogFragment;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity2;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.game2000.zyqp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrizeFragment extends Home2WebViewFragment {
    private static final String TAG = PrizeFragment.class.getName();
    /**
     * Milliseconds the pull-to-refresh header stays open after the page's jsRefresh() is called,
     * whether or not the page has finished.
     */
    private static final long REFRESH_INTERVAL = 1500;
    @BindView(com.valmeren.zyqp.R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(com.valmeren.zyqp.R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.lpv_home_notify)
    LooperTextView ltvHomeNotify;
    @BindView(R.id.pcfl_container)
    CusPtrClassicFrameLayout pcflContainer;

    private HomeViewPagerAdapter homeViewPagerAdapter;
    private Toolbar mToolbar;

    private boolean refreshFlag;

    /**
     * Last ticker offset reported by the page through h5height. It starts at -1 so that the first
     * report is always applied, even a 0.
     */
    int scrollHeight = -1;

    /**
     * True only while the fragment is started or resumed and not hidden. onRefreshNotifyEvent uses
     * it to skip ticker updates while the page is off screen.
     */
    private boolean isForeground;

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        // Any scroll disables pull-to-refresh and reaching the top enables it again, so a pull
        // only refreshes while the page sits at its top.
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
        pcflContainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                //call_jsRefresh
                mWebView.loadUrl("javascript:jsRefresh()");
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, REFRESH_INTERVAL);
            }
        });
        // The page reaches JSInterface under the name "Android", so its methods run when page
        // script calls Android.h5height(...) or Android.shareTeam(...).
        mWebView.addJavascriptInterface(new JSInterface(), "Android");
        // 初始化公告
        initNotify();
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected boolean interceptUrl(View view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String webBaseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.example/app/");
        switch (scheme) {
            case "category":
                String encodedData = url.substring("category://".length(), url.length());
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<CategoryEntity>() {
                    }.getType();
                    CategoryEntity categoryEntity = gson.fromJson(encodedData, type);
                    JumpUtils.toCategoryDetailWebViewActivity(getContext(), categoryEntity);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                return true;
            case "shopshare":
                toInvite();
                return true;
            case "friendshare":
                toShare(createShareUrl());
                return true;
            case "share":
                url = url.substring(url.indexOf("://"));
                url = webBaseUrl + url.substring(3);
                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, "");
                return true;
            case "newactivity":
                url = webBaseUrl + url.substring("newactivity://".length(), url.length());
                JumpUtils.toCommonWebViewActivity(getActivity(), url);
                return true;
            case "newpagestatusbar":
                url = webBaseUrl + url.substring("newpagestatusbar://".length(), url.length());
                JumpUtils.toCommonWebViewActivity(getActivity(), url);
                return true;
            case "newpage":
                url = webBaseUrl + url.substring("newpage://".length(), url.length());
                CommonWebViewActivity2.toCommonWebViewActivity2(getActivity(), url);
                return true;
            case "newactivity_1":
                // Unlike the other schemes, the remainder is used as a complete URL with no host
                // prefix.
                url = url.substring("newactivity_1://".length(), url.length());
                JumpUtils.toCommonWebViewActivity(getActivity(), url);
                return true;
            case "newpagenavigationstatusbar":
                url = webBaseUrl + url.substring("newpagenavigationstatusbar://".length(), url.length());
                JumpUtils.toCommonWebViewActivity(getActivity(), url, true, "");
                return true;
        }
        return false;
    }

    private void toInvite() {
        // Fetches invite data asynchronously. Only a non-null payload continues to readyInvite,
        // and a failure shows the server's error text as a toast.
        ShopSubscribe.getInviteShopInfo(new OnSuccessAndFaultSub<ApiResponseEntity<InviteShopEntity>>(
                new OnSuccessAndFaultListener<ApiResponseEntity<InviteShopEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<InviteShopEntity> response) {
                        InviteShopEntity inviteShopEntity = response.getDatas();
                        if (inviteShopEntity != null) {
                            readyInvite(inviteShopEntity);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }));
    }

    private void readyInvite(InviteShopEntity inviteShopEntity) {
        // Builds the share helper for the invite data and attaches a listener that shows a toast
        // if creating the share fails.
        ShareHelper shareHelper = new ShareHelper(getActivity(), 1);
        shareHelper.setInviteShopBean(inviteShopEntity);
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateSuccess() {

            }

            @Override
            public void onShareCreateError() {
                ToastUtils.show("分享失败");
            }
        });
    }


    private String createSearchUrl() {
        String webBaseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.example/app/");
        return webBaseUrl + "newcat.html";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isForeground = true;
            // Becoming visible again is when a pending activity dialog gets a chance to show.
            // Hiding stops the ticker.
            checkDialogActivity();
        } else {
            isForeground = false;
            ltvHomeNotify.stop();
        }
    }

    private void checkDialogActivity() {
        String image = (String) SPUtils.get("image", "");
        String extraUrl = (String) SPUtils.get("extra_url", "");
        // The dialog needs both stored values. They are removed before it is shown, so each stored
        // pair is shown at most once.
        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(extraUrl)) {
            SPUtils.remove("image");
            SPUtils.remove("extra_url");
            ActivityDialogFragment activityDialogFragment = ActivityDialogFragment.newInstance(image, extraUrl);
            activityDialogFragment.show(getActivity().getSupportFragmentManager(), "activity");
        }
    }

    private String createShareUrl() {
        // With an invite code "AB12", the result is host +
        // "appdown.html?type=2&goods_id=0&ivtid=AB12&p_id=0&h_id=0". A missing code leaves ivtid
        // empty.
        String inviteCode = (String) SPUtils.get("User_inviteCode", "");
        return (String) SPUtils.get("Config_web_host_url",
                "https://h5.example/app/") + "appdown.html" +
                String.format("?type=%d&goods_id=%d&ivtid=%s&p_id=%d&h_id=%d", 2, 0, inviteCode, 0 ,0);
    }

    private void toShare(String shareUrl) {
        // Builds a web share card with a title, a PNG logo thumbnail and a description. It opens
        // the share panel limited to the two WEIXIN targets, and MyUMShareListener takes no action
        // on the result.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("邀请好友，立享7折优惠");//标题
        UMImage umImage = new UMImage(getActivity(), com.valmeren.zyqp.R.drawable.ipin_icon_share_logo);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(umImage);  //缩略图
        web.setDescription("每天还有趣星免费领取"); //描述

        new ShareAction(getActivity()).withMedia(web).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new MyUMShareListener()).open();
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume, so the foreground flag follows the hidden state
        // here and is not simply set to true.
        isForeground = !isHidden();
        // A RefreshCurrentViewEvent only sets the flag. The reload happens on the next resume, and
        // the flag is cleared first so it runs once per event.
        if (refreshFlag) {
            refreshFlag = false;
            String webBaseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.example/app/");
            String loadUrl = webBaseUrl + "prizeindex.html";
            loadUrl = CommonUtils.urlAddParams(loadUrl);
            mWebView.loadUrl(loadUrl);
            // Passes true to setNeedClearHistory right after the fresh load.
            setNeedClearHistory(true);
        }
        LogUtils.d("fragment3", "onresume.........");
    }

    @Override
    protected int getLayoutResID() {
        return com.valmeren.zyqp.R.layout.ipin_fragment_half_league;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // fragment is paused or hidden. That is why the handlers check the flags.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ltvHomeNotify.stop();
        isForeground = false;
    }

    @Override
    protected String getLoadUrl() {
        String webBaseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.example/app/");
        String url = webBaseUrl + "prizeindex.html";
        String urlNew = CommonUtils.urlAddParams(url);
        return urlNew;
    }



    @Override
    public boolean isOpenCache() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        LogUtils.d(TAG, "onKeyDown...");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBackOrForward(-1);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void hiddleErrorView() {
        // The null checks cover calls that arrive after the views were unbound.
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
            TextView tvRefresh = rlNetworkError.findViewById(com.valmeren.zyqp.R.id.tv_refresh);
            // The retry listener is set again each time the error view is shown, and it reloads
            // the current WebView page.
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWebView.reload();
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
                List<GlobalNotifyMessageBean> data = ltvHomeNotify.getData();
                // Clicks on positions outside the current data are ignored.
                if (position >= data.size()) {
                    return;
                }
                GlobalNotifyMessageBean globalNotifyMessageBean = data.get(position);
                int board_type = globalNotifyMessageBean.getBoard_type();
                // board_type 0 opens the item's own URL. Type 1 opens share.html, for example
                // goods 5, pid 7 and h_id 3 give "share.html?goods_id=5&p_id=7&h_id=3". Type 2
                // opens product.html in the goods-detail screen. Any other type, or a missing
                // spec_data, does nothing.
                if (board_type == 0) {
                    String url = globalNotifyMessageBean.getUrl();
                    JumpUtils.toCommonWebViewActivity(getContext(),url,true,"");
                } else if (board_type == 1) {
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = globalNotifyMessageBean.getSpec_data();
                    if (spec_data != null) {
                        int goods = spec_data.getGoods();
                        int pid = spec_data.getPid();
                        int h_id = spec_data.getH_id();
                        String webBaseUrl = (String) SPUtils.get("Config_web_host_url", "https://h5.example/app/");
                        String goodsStr = String.format("?goods_id=%d", goods);
                        String userStr = String.format("&p_id=%d", pid);
                        String hospStr = String.format("&h_id=%d", h_id);
                        String url = webBaseUrl + "share.html" + goodsStr + userStr + hospStr;
                        JumpUtils.toCommonWebViewActivity(getContext(),url,true,"");
                    }
                } else if (board_type == 2) {
                    GlobalNotifyMessageBean.SpecialDataBean spec_data = globalNotifyMessageBean.getSpec_data();
                    if (spec_data != null) {
                        int goodsId = spec_data.getGoods();
                        int goodsType = spec_data.getGoods_type();
                        int h_id = spec_data.getH_id();
                        String params = String.format("goods_id=%d&goods_type=%d&h_id=%d", goodsId, goodsType, h_id);
                        String url = SPUtils.get("Config_web_host_url", "https://h5.example/app/") + "product.html?" + params;
                        JumpUtils.toGoodsDetailWebViewActivity(getContext(),url);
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
        refreshFlag = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshNotifyEvent event) {
        // Ticker updates are applied only while in the foreground. An empty global list stops the
        // ticker, and a non-empty one replaces its data.
        if (isForeground) {
            List<GlobalNotifyMessageBean> notifyMessageList = IPinApp.getInstance().getNotifyMessageList();
            int visibility = ltvHomeNotify.getVisibility();
            if (notifyMessageList.size() == 0) {
                ltvHomeNotify.stop();
            } else {
                ltvHomeNotify.setData(notifyMessageList);
            }
        }
    }

    class JSInterface {
        @JavascriptInterface
        public void h5height(String content) {
            // content must be a decimal integer string, or Integer.valueOf throws. A value equal
            // to the last stored one is ignored.
            Integer integer = Integer.valueOf(content);
            if (scrollHeight == integer.intValue()) {
                return;
            }
            final Activity activity = getActivity();
            // When detached, the value is not stored, so the same height is applied again on the
            // next call.
            if (activity == null) {
                return;
            }
            scrollHeight = integer;
            // JavascriptInterface methods run on a WebView background thread, so the animation is
            // posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (scrollHeight > 0) {
                        // A positive height slides the ticker down from 0 by 45 plus that height,
                        // so "120" animates 0 to 165 over 300 ms. Zero or less slides it back from
                        // its current offset to 0.
                        int scrollNewHeight = 45 + scrollHeight;
                        ObjectAnimator translationAnimatorDown = ObjectAnimator.ofFloat(ltvHomeNotify, "translationY", 0, scrollNewHeight);
                        translationAnimatorDown.setDuration(300);
                        translationAnimatorDown.start();
                    } else {
                        float y = ltvHomeNotify.getTranslationY();
                        ObjectAnimator translationAnimatorUp = ObjectAnimator.ofFloat(ltvHomeNotify, "translationY", y, 0);
                        translationAnimatorUp.setDuration(300);
                        translationAnimatorUp.start();
                    }

                }
            });
        }

        @JavascriptInterface
        public void shareTeam(String tele) {
            //调用我的推广分享
            final String shareUrl = createShareUrl();
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toShare(shareUrl);
                }
            });
        }

    }

    private class MyUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }

}
