/*
 * Base for pages around a Tencent X5 WebView, with the same WebView handling as
 * BaseWebViewActivity1 but building its toolbar itself. onCreate wraps the subclass layout under
 * the toolbar of layout_base_webview_activity, binds views, sets up the toolbar and status bar,
 * configures the WebView from getWebView, and only then calls initialization. The toolbar's right
 * side can show text (setRightTextResource, onRightTextClick) or an image (getRightImageResource,
 * onRightButtonClick). DefaultWebClient records load errors so showErrorView or hiddleErrorView
 * runs when a page finishes, and DefaultChromeClient drives getProgressBar.
 */
package com.valmeren.zyqp.web;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.galsavia.beautyinstrument.util.ActivityStack;

/**
 * 腾讯web页面的基类：工具栏 + 子类布局，WebView 的设置与 URL 拦截
 */
public abstract class X5BaseWebViewActivity extends AppCompatActivity {

	// 沉浸式状态栏
	protected ImmersionBar mImmersionBar;
	/**
	 * Made lazily by showLoading and nulled by hiddenLoading, so a show after a hide builds a new
	 * dialog.
	 */
	private Dialog loadingDialog;

	protected Toolbar mToolbar;
	protected LinearLayout contentView;
	private TextView tvTitle;
	private TextView tvRightText;

	private WebView mWebView;
	private boolean needClearHistory;
	private boolean isError = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_base_webview_activity, null);
		mToolbar = (Toolbar) contentView.findViewById(R.id.toolbar_activity);
		// Looked up once here; setRightTextResource, hideRightText and getTvTitle work on these
		// references.
		tvTitle = (TextView) mToolbar.findViewById(com.game2000.zyqp.R.id.tv_title);
		tvRightText = (TextView) mToolbar.findViewById(R.id.tv_right_text);

		// getResourceID must return a positive layout ID, or onCreate throws.
		if (getResourceID() <= 0) {
			throw new RuntimeException("没有设置布局文件");
		}
		View v = LayoutInflater.from(this).inflate(getResourceID(), null);
		contentView.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		setContentView(contentView);
		// Bound after setContentView so the subclass view fields exist before initWebView reads
		// getWebView, which throws on null.
		ButterKnife.bind(this);

		setSupportActionBar(mToolbar);
		// The action bar title is off; the title goes into tv_title, and only when
		// getTitleResource is non-null.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mToolbar.setNavigationIcon(R.drawable.ipin_icon_back_normal);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		if (getTitleResource() != null) {
			tvTitle.setText(getTitleResource());
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.init();
		mImmersionBar.titleBar(mToolbar);
		// Dark status-bar text, a white navigation bar and keyboard handling are applied only
		// where ImmersionBar reports dark-font support.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			mImmersionBar
					.statusBarDarkFont(true)
					.navigationBarColor(R.color.colorWhite)
					.keyboardEnable(true)
					.init();
		}

		initWebView();
		initialization(savedInstanceState);

		//加入集合管理
		ActivityStack.INSTANCE.addActivity(this);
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
		// Plugins are on for every page. The storage, database, file access and cache settings
		// below apply only when isOpenCache is true.
		webSetting.setPluginState(WebSettings.PluginState.ON);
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
			// Returns true for every URL, so the WebView never navigates on its own. interceptUrl
			// may claim a URL. A newtab: URL opens the goods detail page at the SPUtils web host
			// (default HttpConst WEB_HOST), joined with the URL from index 9. Anything else loads
			// in this WebView.
			if (!interceptUrl(webView, url)) {
				if (url.startsWith("newtab:")) {
					String config_web_host_url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
					JumpUtils.toGoodsDetailWebViewActivity(X5BaseWebViewActivity.this, config_web_host_url + url.substring(9));
				} else {
					webView.loadUrl(url);
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			// Example: a failed load calls onReceivedError first, so isError is true here; it is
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
			// Any SSL error cancels the load instead of proceeding.
			sslErrorHandler.cancel();
		}

		@Override
		public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
			super.doUpdateVisitedHistory(webView, url, isReload);
			// Clearing after super records the new entry leaves only the page now shown, so back
			// cannot reach earlier pages.
			if (needClearHistory) {
				needClearHistory = false;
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

	public void hideToolBar() {
		mToolbar.setVisibility(View.GONE);
	}

	/**
	 * hide=true 隐藏右侧文字；hide=false 时若 getRightImageResource 有图则显示右侧图片
	 */
	public void hideRightText(boolean hide) {
		if (hide) {
			tvRightText.setVisibility(View.GONE);
		} else {
			// Looked up on each call. When getRightImageResource returns 0 or less the image is
			// left untouched, and the right text is never changed on this path.
			ImageView ivRightImg = mToolbar.findViewById(R.id.iv_right_img);
			int rwsId = getRightImageResource();
			if (rwsId > 0) {
				ivRightImg.setImageResource(rwsId);
				ivRightImg.setVisibility(View.VISIBLE);
				ivRightImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onRightButtonClick();
					}
				});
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
	 * 在ToolBar中显示文字，点击回调 onRightTextClick
	 */
	protected void setRightTextResource(String title) {
		tvRightText.setText(title);
		// Makes the text visible again even if hideRightText(true) hid it earlier.
		tvRightText.setVisibility(View.VISIBLE);
		tvRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightTextClick();
			}
		});
	}

	protected void onRightTextClick() {
		// 需子类复写
	}

	/**
	 * 0 means no image; hideRightText(false) shows one only for a positive ID.
	 */
	protected int getRightImageResource() {
		return 0;
	}

	protected void onRightButtonClick() {
		// 需子类复写
	}

	public TextView getTvTitle() {
		return tvTitle;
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

	protected abstract String getTitleResource();

	public abstract boolean isOpenCache();

	// 执行构造完成之后的逻辑
	protected abstract void initialization(Bundle savedInstanceState);

	/**
	 * 子类返回 true 表示已自行处理该 URL
	 */
	protected boolean interceptUrl(View view, String url) {
		// The default lets every URL fall through to the newtab: and loadUrl handling in
		// DefaultWebClient.
		return false;
	}

	protected abstract void showErrorView();

	protected abstract void hiddleErrorView();
}
