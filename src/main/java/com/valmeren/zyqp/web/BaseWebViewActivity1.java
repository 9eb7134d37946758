/*
 * Base for pages built around an android.webkit WebView. onCreate inflates the getResourceID
 * layout, passes it through createContentView, binds views and runs initToolbar. It then
 * configures the WebView from getWebView and only after that calls initialization, so subclasses
 * may load URLs there. DefaultWebClient routes every link through interceptUrl and records load
 * errors so that showErrorView or hiddleErrorView runs when a page finishes, while
 * DefaultChromeClient drives getProgressBar. The activity is in ActivityStack from create to
 * destroy.
 */
package com.valmeren.zyqp.web;

import android.app.Dialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.galsavia.beautyinstrument.util.ActivityStack;

/**
 * 系统 WebView 页面的基类：子类布局自带标题栏（商品详情页），WebView 的设置与 URL 拦截
 */
public abstract class BaseWebViewActivity1 extends AppCompatActivity {

	/**
	 * Created lazily by showLoading and nulled by hiddenLoading, so a show after a hide builds a
	 * new dialog.
	 */
	private Dialog loadingDialog;

	private WebView mWebView;
	private boolean needClearHistory;
	/**
	 * Set by onReceivedError, then read and cleared by onPageFinished, so the error view is chosen
	 * once per failed load.
	 */
	private boolean isError = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getResourceID must return a positive layout ID, or onCreate throws.
		if (getResourceID() <= 0) {
			throw new RuntimeException("没有设置布局文件");
		}
		View v = LayoutInflater.from(this).inflate(getResourceID(), null);
		setContentView(createContentView(v));
		// Binding must follow setContentView so the view fields exist. initWebView below throws if
		// getWebView returns null, so anything it reads must be set by now.
		ButterKnife.bind(this);
		initToolbar();

		initWebView();
		initialization(savedInstanceState);

		//加入集合管理
		ActivityStack.INSTANCE.addActivity(this);
	}

	/**
	 * 页面的根视图；BaseWebViewActivity 在其外加上工具栏
	 */
	View createContentView(View page) {
		return page;
	}

	void initToolbar() {
	}

	private void initWebView() {
		mWebView = getWebView();
		if (mWebView == null) {
			throw new RuntimeException("webView is null");
		}
		mWebView.setWebViewClient(new DefaultWebClient());
		mWebView.setWebChromeClient(new DefaultChromeClient());
		WebSettings webSetting = mWebView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setTextZoom(100); //设置字体不随系统字体变化
		// Only when isOpenCache is true are DOM storage, the database, file access and the default
		// cache mode switched on; otherwise the WebView defaults stay.
		if (isOpenCache()) {
			webSetting.setDomStorageEnabled(true);
			webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSetting.setDatabaseEnabled(true);
			webSetting.setAllowFileAccess(true);
		}
	}

	private class DefaultWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Returns true for every URL, so the WebView never navigates on its own. A subclass
			// can claim a URL through interceptUrl. A newtab: URL opens the goods detail page at
			// the web host from SPUtils (default HttpConst WEB_HOST), joined with the URL from
			// index 9 on. Any other URL loads into this same WebView.
			if (!interceptUrl(webView, url)) {
				if (url.startsWith("newtab:")) {
					String config_web_host_url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
					JumpUtils.toGoodsDetailWebViewActivity(BaseWebViewActivity1.this, config_web_host_url + url.substring(9));
				} else {
					webView.loadUrl(url);
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			// Example: a failed load calls onReceivedError first, so here isError is true; it is
			// cleared and the error view shown. The next clean load hides it.
			if (!isError) {
				hiddleErrorView();
			} else {
				isError = false;
				showErrorView();
			}
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			isError = true;
		}

		@Override
		public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
			sslErrorHandler.cancel();
		}

		@Override
		public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
			super.doUpdateVisitedHistory(webView, url, isReload);
			if (needClearHistory) {
				needClearHistory = false;
				// Clearing after super records the new entry leaves only the page now shown, so
				// back cannot reach earlier pages.
				mWebView.clearHistory();
			}
		}
	}

	private class DefaultChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			ProgressBar progressBar = getProgressBar();
			if (progressBar != null) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		}
	}

	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = DialogHelper.getLoadingDialog(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	protected void hiddenLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 下一次 doUpdateVisitedHistory 时清空历史，之后复位
	 */
	public void setNeedClearHistory(boolean needClearHistory) {
		this.needClearHistory = needClearHistory;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		//移除集合管理
		ActivityStack.INSTANCE.removeActivity(this);
	}

	// 获取资源布局ID
	protected abstract int getResourceID();

	protected abstract ProgressBar getProgressBar();

	protected abstract WebView getWebView();

	public abstract boolean isOpenCache();

	// 执行构造完成之后的逻辑
	protected abstract void initialization(Bundle savedInstanceState);

	/**
	 * 子类返回 true 表示已自行处理该 URL
	 */
	protected boolean interceptUrl(View view, String url) {
		return false;
	}

	protected abstract void showErrorView();

	protected abstract void hiddleErrorView();
}
