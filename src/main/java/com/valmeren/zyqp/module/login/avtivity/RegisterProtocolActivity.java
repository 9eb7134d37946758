/*
 * Web page activity for the agreements. The launcher puts the agreement type into the intent, and
 * initialization loads the agreement page of the configured web host using that type. The layout,
 * progress bar, web view and network-error panel all come from the shared category web layout, and
 * cache use is reported as off.
 */
package com.valmeren.zyqp.module.login.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.BaseWebViewActivity;

/**
 * Shows one of the shop's agreements, Agreement.html?id=type on the web host, as the sign-in
 * screens open the user agreement (id 3).
 */
public class RegisterProtocolActivity extends BaseWebViewActivity {

    private static final String EXTRA_TYPE = "extra_type";

    /**
     * The type is stored under EXTRA_TYPE, and initialization reads it back from there.
     */
    public static void toRegisterProtocolActivity(Context context, int type) {
        Intent intent = new Intent(context, RegisterProtocolActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_category_detail_webview;
    }

    @Override
    protected String getTitleResource() {
        return getString(R.string.agreement);
    }

    @Override
    protected ProgressBar getProgressBar() {
        // Both finders return null if the layout lacks the id, so they depend on this layout
        // containing progress_bar and osw_web.
        return findViewById(R.id.progress_bar);
    }

    @Override
    protected WebView getWebView() {
        return findViewById(R.id.osw_web);
    }

    @Override
    public boolean isOpenCache() {
        return false;
    }

    @Override
    protected void initialization(Bundle savedInstanceState) {
        // The host comes from stored preferences under Config_web_host_url, falling back to
        // HttpConst's WEB_HOST. The page name is appended directly, so the host must end with a
        // slash. If the type extra is missing, the id is 0.
        getWebView().loadUrl(SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST())
                + "Agreement.html?id=" + getIntent().getIntExtra(EXTRA_TYPE, 0));
    }

    /**
     * Both error hooks only toggle the visibility of rl_network_error in this layout.
     */
    @Override
    protected void showErrorView() {
        findViewById(R.id.rl_network_error).setVisibility(View.VISIBLE);
    }

    @Override
    protected void hiddleErrorView() {
        findViewById(R.id.rl_network_error).setVisibility(View.GONE);
    }
}
