/*
 * Adds a toolbar above the page of BaseWebViewActivity1 by overriding its two hooks.
 * createContentView puts the subclass page under the toolbar from layout_base_webview_activity.
 * initToolbar is called by the base onCreate after the view is set and bound, and sets up back
 * navigation, the title and the status bar.
 */
package com.valmeren.zyqp.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 系统 WebView 页面的基类，子类布局上方带工具栏与标题
 */
public abstract class BaseWebViewActivity extends BaseWebViewActivity1 {

	// 沉浸式状态栏
	protected ImmersionBar mImmersionBar;
	protected Toolbar mToolbar;
	protected LinearLayout contentView;

	@Override
	View createContentView(View page) {
		contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_base_webview_activity, null);
		mToolbar = (Toolbar) contentView.findViewById(R.id.toolbar_activity);
		// The page is appended after the toolbar already in the inflated layout, sized
		// MATCH_PARENT both ways.
		contentView.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return contentView;
	}

	@Override
	void initToolbar() {
		setSupportActionBar(mToolbar);
		// The action bar's own title is switched off. The title goes into the toolbar's tv_title
		// view instead, and only when getTitleResource returns non-null.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mToolbar.setNavigationIcon(R.drawable.ipin_icon_back_normal);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		if (getTitleResource() != null) {
			((TextView) mToolbar.findViewById(com.game2000.zyqp.R.id.tv_title)).setText(getTitleResource());
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.init();
		mImmersionBar.titleBar(mToolbar);
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			mImmersionBar
					.statusBarDarkFont(true)
					.navigationBarColor(R.color.colorWhite)
					.keyboardEnable(true)
					.init();
		}
	}

	protected abstract String getTitleResource();
}
