/*
 * Alternative base activity whose root is a RelativeLayout holding the toolbar, a container for
 * the subclass layout and a progress bar. onCreate inflates the subclass layout into the
 * container, binds ButterKnife views and configures the toolbar's title, right text and right
 * image from overridable getters. It then sets up the immersive status bar and finally calls
 * initial. Loading is shown by toggling the progress bar, not with a dialog. Unlike BaseActivity,
 * it does not register with ActivityStack.
 */
package com.valmeren.zyqp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity2 extends AppCompatActivity {

	private boolean isHandleUserTokenErr = true;
	// 沉浸式状态栏
	protected ImmersionBar mImmersionBar;
	private Dialog loadingDialog;

	private ImageView ivLoading;
	private RotateAnimation ra;

	private ProgressBar progressBar;

	protected Toolbar mToolbar;
	private RelativeLayout contentView;
	private String rightTextResource;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title, right-text and right-image views are held only as locals, so they can be
		// configured only here during onCreate.
		contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_base_activity2, null);
		LinearLayout flContainer = (LinearLayout) contentView.findViewById(R.id.fl_container);
		mToolbar = (Toolbar) contentView.findViewById(R.id.toolbar_activity);
		TextView tvTitle = (TextView) mToolbar.findViewById(com.game2000.zyqp.R.id.tv_title);
		TextView tvRightText = (TextView) mToolbar.findViewById(R.id.tv_right_text);
		ImageView iv = mToolbar.findViewById(R.id.iv_right_img);
		progressBar = (ProgressBar) contentView.findViewById(R.id.pb_loading);
		// Same precondition as the other base activity: the layout id must be positive.
		if (getResourceID() <= 0) {
			throw new RuntimeException("没有设置布局文件");
		}
		View v = LayoutInflater.from(this).inflate(getResourceID(), null);
		flContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		setContentView(contentView);

		ButterKnife.bind(this);

		setSupportActionBar(mToolbar);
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
		// The right-text and right-image getters run before initial, so their overrides cannot
		// depend on state that initial sets up. A null text keeps the text view hidden.
		if (getRightTextResource() != null) {
			tvRightText.setText(getRightTextResource());
			tvRightText.setVisibility(View.VISIBLE);
			tvRightText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightTextClick();
				}
			});
		}

		// Only a positive drawable id shows the image and routes its clicks to onRightButtonClick.
		if (getRightImageResource() > 0) {
			iv.setImageResource(getRightImageResource());
			iv.setVisibility(View.VISIBLE);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightButtonClick();
				}
			});
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.init();
		mImmersionBar.titleBar(mToolbar);
		// The dark-font setup here does not enable keyboard handling, unlike BaseActivity.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			mImmersionBar
				.statusBarDarkFont(true)
				.navigationBarColor(R.color.colorWhite)
				.init();
		}
		initial(savedInstanceState);
	}

	public void hideToolBar() {
		mToolbar.setVisibility(View.GONE);
	}

	public void setToolbarVisibility(boolean isShow) {
		mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows and hides do not nest: a single hiddenLoading hides the bar no matter how many times
	 * showLoading was called.
	 */
	protected void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	protected void hiddenLoading() {
		progressBar.setVisibility(View.GONE);
	}

	protected String getRightTextResource() {
		// 需子类复写
		return null;
	}

	protected void onRightTextClick() {
		// 需子类复写
	}

	/**
	 * 在ToolBar右侧显示的图片资源,需子类可复写
	 */
	protected int getRightImageResource() {
		return 0;
	}

	protected void onRightButtonClick() {
		// 需子类复写
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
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
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// 获取资源布局ID
	protected abstract int getResourceID();

	// 执行构造完成之后的逻辑
	protected abstract void initial(Bundle savedInstanceState);

	protected abstract String getTitleResource();


	protected void save() {
		// 保存
	}

}
