/*
 * Shows the category page in a web view and turns links that use the category scheme into native
 * detail screens. The base web-view fragment gets its web view, progress bar, error layout and
 * start address from the getters here. It hands URLs to interceptUrl, which returns true for those
 * it handles and false otherwise. A search label opens a separate web page in a common web-view
 * activity, and the back key walks the web view's history before falling through to the caller.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseWebViewFragment;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

public class CategoryFragment extends BaseWebViewFragment {
    private static final String TAG = CategoryFragment.class.getName();
    private static final String mHomeURL = "http://devw.app-host.example/devw/cat.html";

    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private Toolbar mToolbar;
    private TextView tvTitle;

    @Override
    public boolean isOpenCache() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_category;
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        mToolbar = view.findViewById(R.id.toolbar_activity);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String url = createDetailUrl();
                JumpUtils.toCommonWebViewActivity(getActivity(), url);
                break;
        }
    }

    private String createDetailUrl() {
        // The search page reads the same stored host key as getLoadUrl, but it falls back to its
        // own fixed host and gets no extra parameters.
        String host = (String) SPUtils.get("Config_web_host_url", "https://wd.app-host.example/wd_app/");
        String url = host;
        url = url + "newcat.html";
        return url;
    }

    @Override
    protected boolean interceptUrl(View view, String url) {
        LogUtils.d(TAG, "url: " + url);
        String json;
        // Only URLs with the category scheme are consumed here; any other URL returns false so the
        // web view loads it as usual.
        if ("category".equals(Uri.parse(url).getScheme())) {
            // the JSON payload follows the "category://" prefix
            int start = "category://".length() - 1;
            // The prefix is 11 characters, so start is 10 and the substring begins at index 11,
            // leaving only the JSON text.
            json = url.substring(start + 1, url.length());
            try {
                CategoryEntity categoryEntity = new Gson().fromJson(json, new TypeToken<CategoryEntity>() {
                }.getType());
                JumpUtils.toCategoryDetailWebViewActivity(getContext(), categoryEntity);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return true;
        } else {
            return false;
        }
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
        // The host comes from stored config and defaults to HttpConst's web host; cat.html is
        // appended before CommonUtils.urlAddParams builds the final address.
        String host = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        return CommonUtils.urlAddParams(host + "cat.html");
    }


    @Override
    public boolean onKeyDown(int keyCode) {
        LogUtils.d(TAG, "onKeyDown...");
        // Back goes one step back in the web history when there is one and consumes the key;
        // otherwise false leaves the key to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBackOrForward(-1);
            return true;
        }
        return false;
    }

}
