/*
 * Base fragment that inflates the subclass's layout, binds its ButterKnife views when the view is
 * created and then hands control to initialize. The binding is released in onDestroy. A loading
 * dialog is created lazily and discarded when hidden, the same as in BaseActivity.
 */
package com.valmeren.zyqp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valmeren.zyqp.util.DialogHelper;

public abstract class BaseFragment extends Fragment {
	private Unbinder unbinder;
	private Dialog loadingDialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		int layoutId = getLayoutResID();
		// A layout id of zero or below falls back to the Fragment's default view creation.
		if (layoutId > 0) {
			return inflater.inflate(layoutId, container, false);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// initialize runs after binding, so the subclass's annotated fields are set when it is
		// called.
		unbinder = ButterKnife.bind(this, view);
		initialize(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unbinder stays null if onViewCreated never ran, for example when no view was
		// created.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	protected void showLoading() {
		if (loadingDialog == null) {
			// The dialog is built from getContext on the first call and reused until hiddenLoading
			// discards it.
			loadingDialog = DialogHelper.getLoadingDialog(getContext());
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

	protected abstract int getLayoutResID();

	protected abstract void initialize(View view, Bundle savedInstanceState);

}
