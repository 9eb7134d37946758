/*
 * Abstract base for screens that builds a shared toolbar layout and places the subclass's layout
 * inside it. onCreate inflates the base layout, appends the layout from getResourceID, binds
 * ButterKnife views and configures the toolbar and immersive status bar. It then calls initial and
 * registers the activity with ActivityStack, and onDestroy removes it again. Subclasses supply the
 * layout, the title and the setup logic, and may override the hooks for the toolbar's right text
 * and image. Each touch-down outside a focused EditText hides the soft keyboard.
 */
package com.valmeren.zyqp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.util.DialogHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.galsavia.beautyinstrument.util.ActivityStack;

public abstract class BaseActivity extends AppCompatActivity {

	private boolean isHandleUserTokenErr = true;
	// 沉浸式状态栏
	protected ImmersionBar mImmersionBar;
	/**
	 * showLoading creates this dialog lazily and hiddenLoading discards it, so every show that
	 * follows a hide builds a new dialog.
	 */
	private Dialog loadingDialog;

	private ImageView ivLoading;
	private RotateAnimation ra;

	protected Toolbar mToolbar;
	protected LinearLayout contentView;
	private TextView tvTitle;
	private TextView tvRightText;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inflated view is the root handed to setContentView, so it is inflated without a
		// parent; the subclass layout is appended to it later as its last child.
		contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_base_activity, null);
		mToolbar = (Toolbar) contentView.findViewById(R.id.toolbar_activity);
		tvTitle = (TextView) mToolbar.findViewById(com.game2000.zyqp.R.id.tv_title);
		tvRightText = (TextView) mToolbar.findViewById(R.id.tv_right_text);

		// getResourceID must return a positive layout id; zero or a negative value fails here
		// before the subclass view is inflated.
		if (getResourceID() <= 0) {
			throw new RuntimeException("没有设置布局文件");
		}
		View v = LayoutInflater.from(this).inflate(getResourceID(), null);
		contentView.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		setContentView(contentView);

		// Binding has to follow setContentView, because the subclass's annotated views only exist
		// once its layout is in the hierarchy.
		ButterKnife.bind(this);

		setSupportActionBar(mToolbar);
		// The title is shown through tvTitle instead of the action bar's own title, so the
		// built-in title is switched off.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mToolbar.setNavigationIcon(R.drawable.ipin_icon_back_normal);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// A null title leaves whatever text the toolbar layout already holds.
		if (getTitleResource() != null) {
			tvTitle.setText(getTitleResource());
		}
		// The first init applies default settings and pads the toolbar below the status bar. On
		// devices that support dark status-bar text, the bar is initialized a second time with
		// dark font, a white navigation bar and keyboard handling enabled.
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

		// initial runs after binding and toolbar setup, so the subclass can use its bound views
		// and the toolbar.
		initial(savedInstanceState);

		//加入集合管理
		ActivityStack.INSTANCE.addActivity(this);
	}

	public void hideToolBar() {
		mToolbar.setVisibility(View.GONE);
	}

	/**
	 * true hides the right text. false does not show that text; it only shows the right image, and
	 * wires its click, when getRightImageResource returns a positive id. Otherwise nothing
	 * changes.
	 */
	public void hideRightText(boolean hide) {
		if (hide) {
			tvRightText.setVisibility(View.GONE);
		} else {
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

	public void setToolbarVisibility(boolean isShow) {
		mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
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
		// Nothing happens when no dialog is showing. Clearing the reference means the next
		// showLoading creates a new dialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 在ToolBar中显示“确定”或者“保存”,需子类可复写
	 */
	protected void setRightTextResource(String title) {
		tvRightText.setText(title);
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
		// Dismisses a dialog that is still open, so it does not outlive this activity's window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		//移除集合管理
		ActivityStack.INSTANCE.removeActivity(this);
	}

	/**
	 * 点击空白位置 隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On touch-down the keyboard is hidden when the focused view is an EditText and the touch
		// lands outside it. The event is still dispatched normally afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideKeyboard(v);
			}
			return super.dispatchTouchEvent(ev);
		}
		// Every other action goes straight to the window and falls back to onTouchEvent, without
		// passing through super.dispatchTouchEvent.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 */
	public Boolean isShouldHideInput(View v, MotionEvent event) {
		// For example, an EditText at window position (100,200) that is 300 wide and 80 high spans
		// x 100..400 and y 200..280. A touch at (150,250) returns false and the keyboard stays. A
		// touch at (50,250) returns true. The comparisons are strict, so a touch exactly on an
		// edge counts as outside. A null focus or a focused view that is not an EditText returns
		// false.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard(View v) {
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public TextView getTvTitle() {
		return tvTitle;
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
