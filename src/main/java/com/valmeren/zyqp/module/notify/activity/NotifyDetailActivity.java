/*
 * Shows one notification message. The message id and title come from the intent that
 * toNotifyDetailActivity builds. The body is fetched with NotifyDetailInteractor and rendered as
 * HTML in a WebView, and a show-more button opens the message's link. Loading starts at creation
 * only when a stored token exists; otherwise the user is sent to login. Because onRestart reloads
 * unconditionally, returning to this activity fetches the message then. Links tapped inside the
 * body stay in the same WebView.
 */
package com.valmeren.zyqp.module.notify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyDetailEntity;
import com.valmeren.zyqp.module.notify.interactor.NotifyDetailInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;

public class NotifyDetailActivity extends BaseActivity {

    @BindView(R.id.webview_notify)
    WebView webViewNotify;
    @BindView(R.id.fl_container)
    LinearLayout llContainer;
    @BindView(R.id.btn_show_more)
    Button btnShowMore;

    private int messageId;
    /**
     * Set only from a non-empty message_url. onClick reads it.
     */
    private String tragetUrl;

    /**
     * Used when the intent carries no EXTRA_TITLE or an empty one.
     */
    private String title = "详情";

    private DefaultWebClinet mWebClient;

    public static final String EXTRA_MESSAGE_ID = "extra_message_id";
    public static final String EXTRA_TITLE = "extra_title";

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_notify_detail;
    }

    @Override
    protected String getTitleResource() {
        return title;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title is read before super.onCreate, so any getTitleResource call made during that
        // call already returns the intent's title.
        String tmpTitle = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(tmpTitle)) {
            title = tmpTitle;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // A missing extra gives message id 0, which is still sent to the interactor.
        messageId = getIntent().getIntExtra(EXTRA_MESSAGE_ID, 0);
        mWebClient = new DefaultWebClinet();
        webViewNotify.setWebViewClient(mWebClient);

        WebSettings settings = webViewNotify.getSettings();
        settings.setDefaultTextEncodingName("UTF -8");
        settings.setJavaScriptEnabled(true);//支持js
        String token = (String) SPUtils.get("token", "");
        // With no token, is_token_refresh is stored and login is opened. Nothing is fetched until
        // onRestart calls initData.
        if (TextUtils.isEmpty(token)) {
            SPUtils.put("is_token_refresh", true);
            JumpUtils.toLoginActivity(this);
        } else {
            initData();
        }
    }

    private void initData() {
        showLoading();
        new NotifyDetailInteractor(messageId, new Interactor.Callback<ApiResponseEntity<NotifyDetailEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<NotifyDetailEntity> result) {
                // Loading is hidden before the code check, so it clears on success and failure
                // alike.
                hiddenLoading();
                int resultCode = result.getResultCode();
                if (resultCode == 200) {
                    NotifyDetailEntity detailEntity = result.getDatas();
                    if (detailEntity != null) {
                        String messageContent = detailEntity.getMessage_content();
                        // The body is escaped and wrapped in a minimal HTML document before
                        // WebView.loadData.
                        String content = String.format("<html> \n <head> \n </head> \n <body>%s</body></html>", charsetChange(messageContent));
                        webViewNotify.loadData(content, "text/html; charset=UTF-8", null);

                        String url = detailEntity.getMessage_url();
                        // The container with the button is shown only for a non-empty URL. A later
                        // refresh without a URL neither hides it nor clears tragetUrl.
                        if (!TextUtils.isEmpty(url)) {
                            llContainer.setVisibility(View.VISIBLE);
                            tragetUrl = url;
                        }
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        }).execute();
    }

    /**
     * Percent-escapes the four characters WebView.loadData would otherwise read as URL syntax for
     * non-base64 data. For example, "50% off? #1" becomes "50%25 off%3f %231". Every other
     * character is copied unchanged.
     */
    private String charsetChange(String content) {
        StringBuilder sb = new StringBuilder(content.length());
        for (char c : content.toCharArray()) {
            switch (c) {
                case '\'':
                    sb.append("%27");
                    break;
                case '#':
                    sb.append("%23");
                    break;
                case '%':
                    sb.append("%25");
                    break;
                case '?':
                    sb.append("%3f");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    private class DefaultWebClinet extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @OnClick(R.id.btn_show_more)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_show_more) {
            //跳转到h5
            if (tragetUrl.contains("goods_id")) {
                JumpUtils.toGoodsDetailWebViewActivity(NotifyDetailActivity.this, tragetUrl);
            } else {
                JumpUtils.toCommonWebViewActivity(NotifyDetailActivity.this, tragetUrl);
            }
        }
    }

    @Override
    protected void onRestart() {
        // Every return to this activity, including coming back from the login screen, fetches the
        // message again.
        super.onRestart();
        refreshData();
    }

    private void refreshData() {
        initData();
    }

    /**
     * Puts the message id and title into the extras that onCreate and initial read back.
     */
    public static void toNotifyDetailActivity(Context context, int messageId, String title) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

}
