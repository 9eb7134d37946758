/*
 * Shows a category page in a web view and turns certain in-page links into app actions. onCreate
 * reads a CategoryEntity from the intent, sets the title from it (Base64-decoded when the entity
 * asks for that) and keeps its url, all before the base activity starts. initialization then
 * prefixes that url with the configured web host and loads it. interceptUrl sends goods links to
 * the buy screen, newtab links to a goods detail web view and share links to a toast, while the
 * error panel's refresh button reloads the page.
 */
package com.valmeren.zyqp.module.category.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.web.BaseWebViewActivity;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class CategoryDetailWebViewActivity extends BaseWebViewActivity {
    private static final String TAG = CategoryDetailWebViewActivity.class.getName();
    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;

    private static final String EXTRA_DATA = "extra_data";

    /**
     * Empty defaults keep getTitleResource and initialization from seeing null when the intent
     * carries no CategoryEntity; the page then loads the host alone.
     */
    private String title = "";
    private String url = "";

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected String getTitleResource() {
        return title;
    }

    @Override
    protected void initialization(Bundle savedInstanceState) {
		// The host comes from the stored setting Config_web_host_url, falling back to HttpConst's
		// WEB_HOST, and is joined to the field url with no separator added; this local variable
		// shadows the field.
		String url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + this.url;
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Title and url are filled before super.onCreate, so anything the base class reads from
        // getTitleResource or initialization during creation already sees them.
        CategoryEntity categoryEntity = getIntent().getParcelableExtra(EXTRA_DATA);
        if (categoryEntity != null) {
            if (categoryEntity.isNeedDecode()) {
                // The decoded bytes become a String in the platform default charset, which is
                // UTF-8 on Android.
                title = new String(Base64.decode(categoryEntity.getGc_name(), Base64.DEFAULT));
            } else {
                title = categoryEntity.getGc_name();
            }
            url = categoryEntity.getUrl();
            url = CommonUtils.urlAddParams(url);
        }
        super.onCreate(savedInstanceState);
    }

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

        // For goods links the authority part holds JSON for a GoodsBuyEntity. Malformed JSON is
        // caught and logged, and a null result skips the jump, yet the link is consumed in every
        // case, so the web view never loads it.
        if ("goods".equals(scheme)) {
            try {
                Gson gson = new Gson();
                GoodsBuyEntity goodsBuyEntity = gson.fromJson(authority, new TypeToken<GoodsBuyEntity>() {
                }.getType());

                if (goodsBuyEntity != null) {
                    toCreateTrade(goodsBuyEntity);

                    LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                LogUtils.d(TAG, "数据解析失败..");
            }
            return true;

        } else if (url.startsWith("newtab:")) {
            // skip the "newtab://" prefix
            String openUrl = url.substring(7 + 2, url.length());
            JumpUtils.toGoodsDetailWebViewActivity(this, (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + openUrl);
            return true;

        } else if ("share".equals(scheme)) {
            ToastUtils.show("start share");
            return true;
        }
        return false;
    }

    @Override
    protected void hiddleErrorView() {
        if (rlNetworkError.getVisibility() == View.VISIBLE) {
            rlNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showErrorView() {
        rlNetworkError.setVisibility(View.VISIBLE);
        // The listener is set again on each call, replacing the previous one; it reloads the
        // current page rather than rebuilding the url.
        rlNetworkError.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_category_detail_webview;
    }

    @Override
    public boolean isOpenCache() {
        return false;
    }

    private void toCreateTrade(GoodsBuyEntity goodsBuyEntity) {
        JumpUtils.toBuyActivity(this, goodsBuyEntity);
    }

    /**
     * The entity travels as a Parcelable extra under EXTRA_DATA and is read back in onCreate.
     */
    public static void toCategoryDetailWebViewActivity(Context context, CategoryEntity categoryEntity) {
        Intent intent = new Intent(context, CategoryDetailWebViewActivity.class);
        intent.putExtra(EXTRA_DATA, categoryEntity);
        context.startActivity(intent);
    }
}
