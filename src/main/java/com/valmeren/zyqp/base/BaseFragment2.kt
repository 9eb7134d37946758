/*
 * Base fragment that runs a fixed setup sequence for subclasses and offers a loading dialog,
 * activity launch shortcuts and keyboard-aware scrolling. onAttach stores the host as both
 * Activity and Context, and onCreateView inflates the subclass layout. onViewCreated binds views
 * with ButterKnife, creates a fresh CompositeDisposable, asks the subclass for its view model,
 * calls initialize, and finally adds the createRxBus subscription to the composite. Because of
 * that order, initialize can already use mViewModel and the bound views. Subscriptions are cleared
 * in onDestroyView, and views are unbound in onDestroy.
 */
package com.valmeren.zyqp.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import butterknife.ButterKnife
import butterknife.Unbinder

import com.valmeren.zyqp.util.DialogHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment2<T : BaseViewModel> : Fragment() {
    private val TAG = this.javaClass.simpleName
    protected lateinit var mActivity: Activity
    lateinit var mContext: Context
        protected set
    var mViewModel: T? = null
        protected set
    protected var mCompositeDisposable: CompositeDisposable? = null
    private var unbinder: Unbinder? = null
    /**
     * Vertical scroll offset kept across layout passes by autoScrollView; it grows while the
     * visible-frame shortfall exceeds 150 and resets to 0 otherwise.
     */
    private var scrollToPosition: Int = 0
    // 加载框
    private var loadingDialog: Dialog? = null

    @LayoutRes
    protected abstract fun getLayoutResId(): Int
    protected abstract fun createViewModel(): T?
    protected abstract fun initialize(view: View, savedInstanceState: Bundle?)
    protected abstract fun createRxBus(): Disposable?


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the context is not an Activity.
        this.mActivity = context as Activity
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0 or less skips inflation and defers to the base Fragment implementation.
        val view = if (getLayoutResId() > 0) {
            inflater.inflate(getLayoutResId(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
        // A clickable root consumes touches so they do not reach views lying underneath this
        // fragment.
        view?.isClickable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        unbinder = ButterKnife.bind(this, view)
        mCompositeDisposable = CompositeDisposable()
        mViewModel = createViewModel()
        initialize(view, savedInstanceState)
        val disposable = createRxBus()
        // Added to the composite so the subscription is cleared together with the others in
        // onDestroyView.
        disposable?.let { mCompositeDisposable?.add(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable, and onViewCreated makes a new one
        // anyway.
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed)
            mCompositeDisposable!!.clear()
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getLoadingDialog(context)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun hiddenLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            // Dropping the reference means the next showLoading builds a new dialog.
            loadingDialog = null
        }
    }

    protected fun startActivity(clazz: Class<*>) {
        startActivity(Intent(mActivity, clazz))
    }

    protected fun startActivityForResult(clazz: Class<*>, requestCode: Int) {
        startActivityForResult(Intent(mActivity, clazz), requestCode)
    }

    protected fun autoScrollView(root: View, scrollToView: View) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                //获取当前界面可视部分
                root.getWindowVisibleDisplayFrame(r)
                //获取屏幕的高度
                val screenHeight = root.getRootView().getHeight()
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                val heightDifference = screenHeight - r.bottom

                // Example: a root height of 1920 and a visible bottom of 1200 give a difference of
                // 720; if scrollToView ends at y 1300, srollHeight is 100 and the offset grows by
                // 250.
                if (heightDifference > 150) {
                    val location = intArrayOf(0, 0)
                    // 获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location)
                    val srollHeight = location[1] + scrollToView.height - r.bottom
                    scrollToPosition += srollHeight + 150
                } else {
                    scrollToPosition = 0
                }
                root.scrollTo(0, scrollToPosition)
            }
        })
    }
}
