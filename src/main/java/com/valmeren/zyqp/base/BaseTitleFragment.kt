/*
 * Wraps each subclass layout in a shared title frame. onCreateView inflates fragment_base and sets
 * up the back button, title text and status bar. onViewCreated then inserts the subclass layout
 * into the content container before running the base setup, so binding and initialize see the
 * child views.
 */
package com.valmeren.zyqp.base

import android.os.Bundle
import android.support.annotation.IdRes
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.valmeren.zyqp.R
import com.gyf.barlibrary.ImmersionBar

abstract class BaseTitleFragment<T : BaseViewModel> : BaseFragment2<T>() {
    abstract fun getTitle(): String?
    protected lateinit var mRootView: View

    protected var mImmersionBar: ImmersionBar? = null

    /**
     * Replaces the base inflation entirely, so getLayoutResId is used only in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_base, container, false)
        mRootView.isClickable = true

        mRootView.findViewById<FrameLayout>(R.id.fl_back).setOnClickListener {

            // Does nothing when the fragment is detached, as activity is then null.
            activity?.supportFragmentManager?.popBackStack()
        }

        mRootView.findViewById<TextView>(com.game2000.zyqp.R.id.tv_title).text = getTitle()

        initImmersionBar()

        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (getLayoutResId() <= 0)
            throw RuntimeException("没有设置布局文件")
        // Inflated without a parent, then added with MATCH_PARENT width and height.
        val viewChild = View.inflate(mContext, getLayoutResId(), null)
        this.view!!.findViewById<ConstraintLayout>(R.id.cstl_content).addView(viewChild, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 初始化ImmersionBar
     * 子类只需要工具类不需要重新init
     *
     */
    protected open fun initImmersionBar(@IdRes layoutResId: Int = R.id.titlebar, isDarkFont: Boolean = true) {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isDarkFont)
        // If the layout has no view with that id, no title bar is set.
        mRootView.findViewById<View>(layoutResId)?.let { mImmersionBar?.titleBar(it) }
        mImmersionBar?.init()

    }

    override fun onDestroy() {
        super.onDestroy()
        mImmersionBar?.destroy()
    }
}
