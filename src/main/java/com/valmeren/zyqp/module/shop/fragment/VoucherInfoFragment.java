/*
 * Shows a voucher's details in a WebView, with a button that passes the "use" action to the
 * hosting VoucherVerifyActivity. newInstance stores the voucher number and id in the arguments,
 * and onCreate reads them back. onViewCreated builds the page URL from the cached web host,
 * "usevoucher.html" and the id, adds the common parameters, clears the cache and loads it. The web
 * client cancels every navigation the page requests, so the WebView stays on that page.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.shop.activity.VoucherVerifyActivity;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.SPUtils;

public class VoucherInfoFragment extends Fragment {
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_ID = "extra_id";
    /**
     * Stays 0 and null when the fragment was created without arguments.
     */
    private int voucherId;
    private String voucherNO;

    public static VoucherInfoFragment newInstance(String voucherNO, int voucherId) {
        VoucherInfoFragment fragment = new VoucherInfoFragment();
        Bundle bundle = new Bundle();
        // The number is stored as a CharSequence and read back with toString in onCreate, so
        // newInstance needs a non-null voucherNO.
        bundle.putCharSequence(EXTRA_DATA, voucherNO);
        bundle.putInt(EXTRA_ID, voucherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both fields keep their defaults, and the URL is built with id=0.
        if (arguments != null) {
            voucherNO = arguments.getCharSequence(EXTRA_DATA).toString();
            voucherId = arguments.getInt(EXTRA_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voucher_info, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        WebView webview = (WebView) view.findViewById(R.id.webview);
        Button btnUse = (Button) view.findViewById(R.id.btn_use);
        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VoucherVerifyActivity) getActivity()).useVoucher();
            }
        });

        // 设置Web视图
        webview.setWebViewClient(new DefaultWebClinet());
        WebSettings webSettings = webview.getSettings();
        // The voucher page is loaded with JavaScript turned on.
        webSettings.setJavaScriptEnabled(true);

        String host = (String) SPUtils.get("Config_web_host_url", "https://shop-host.example/app/");
        String name = "usevoucher.html";
        String url = host + name + "?id=" + voucherId;
        url = CommonUtils.urlAddParams(url);
        // clearCache(true) also removes cached files on disk, so the page is fetched again each
        // time the view is created.
        webview.clearCache(true);
        webview.loadUrl(url);
    }

    /**
     * Returning true from shouldOverrideUrlLoading cancels the requested load, so links inside the
     * voucher page do not navigate.
     */
    private class DefaultWebClinet extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }
    }
}
