/*
 * Web page for users who are not shoppers, shown through BaseWebViewFragment. This class only
 * supplies the layout, the progress bar, the WebView, the error view and the URL. The URL is built
 * from the cached web host plus "shownew.html" and then passed through CommonUtils.urlAddParams.
 * The back key steps back in the page's history before the host handles it.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseWebViewFragment;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class ShopJoinFragment extends BaseWebViewFragment {

    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;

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
        String host = (String) SPUtils.get("Config_web_host_url", "https://shop-host.example/app/");
        String path = "shownew.html";
        String url = host + path;
        url = CommonUtils.urlAddParams(url);
        return url;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_shop_join;
    }

    @Override
    protected void initialize(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean isOpenCache() {
        return true;
    }

    /**
     * 返回true，表示已在网页内后退；
     * 返回false，交由宿主处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        // goBackOrForward(-1) goes back one history entry. On the first page canGoBack is false,
        // so the key goes to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }
        return false;
    }
}
