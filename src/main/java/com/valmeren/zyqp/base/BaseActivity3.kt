/*
 * Abstract base activity for portrait screens. onCreate puts the subclass layout inside a shared
 * base layout, binds views, registers the activity in ActivityStack, creates the view model, sets
 * up the status bar, and adds an optional RxBus subscription to a CompositeDisposable. It calls
 * initView last, so subclasses see bound views and mViewModel. onDestroy undoes this setup. It
 * also hides the soft keyboard when a tap lands outside the focused EditText, and offers fragment
 * transaction, loading dialog and keyboard-aware scrolling helpers.
 */
package com.valmeren.zyqp.base

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.annotation.RequiresApi
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.Unbinder

import com.valmeren.zyqp.IPinApp
import com.valmeren.zyqp.R
import com.valmeren.zyqp.util.DialogHelper
import com.valmeren.zyqp.util.LogUtils
import com.dtston.beautyinstrument.util.DisplayUtils
import com.gyf.barlibrary.ImmersionBar
import com.galsavia.beautyinstrument.util.ActivityStack

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity3<T : BaseViewModel> : AppCompatActivity() {
    var TAG: String? = javaClass.simpleName 

    private var mUnbinder: Unbinder? = null
    /**
     * Assigned in onCreate and cleared in onDestroy. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCompositeDisposable: CompositeDisposable
        protected set
    protected var mImmersionBar: ImmersionBar? = null
    private var loadingDialog: Dialog? = null

    /**
     * May stay null, because createViewModel may return null.
     */
    protected var mViewModel: T? = null
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        LogUtils.e(javaClass.simpleName)
        DisplayUtils.setCustomDensity(this, IPinApp.getInstance())
        // The base layout must be set first: ll_main_content, fl_back and titlebar are looked up
        // in it. The subclass layout is then added as a child that fills ll_main_content.
        setContentView( R.layout.activity_base)
        if (getLayoutResID() <= 0) {
            throw RuntimeException("没有设置布局文件")
        }
        val inflate = View.inflate(this, getLayoutResID(), null)
        val ll_main_content = findViewById<LinearLayout>(R.id.ll_main_content)
        ll_main_content.addView(inflate, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Runs after the subclass view is attached, so ButterKnife can find its views.
        mUnbinder = ButterKnife.bind(this)
        ActivityStack.addActivity(this)
        mViewModel = createViewModel()
        initImmersionBar()
        // The container must exist before createRxBus is added to it. A null subscription is
        // skipped.
        mCompositeDisposable = CompositeDisposable()
        val rxbus = createRxBus()
        if (rxbus != null) {
            mCompositeDisposable.add(rxbus)
        }
        findViewById<FrameLayout>(R.id.fl_back).setOnClickListener { onBackPressed() }
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
        if (mImmersionBar != null) {
            mImmersionBar!!.destroy()
        }
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
        }
        // clear() disposes every added subscription and leaves the container usable.
        mCompositeDisposable.clear()
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        ActivityStack.removeActivity(this)
    }
    fun setTitleText(title:String=""){
        findViewById<TextView>(com.game2000.zyqp.R.id.tv_title).text = title
    }
    fun setTitleText(@StringRes title:Int){
        findViewById<TextView>(com.game2000.zyqp.R.id.tv_title).setText(title)
    }

    /**
     * isActive() with no argument reports whether any view is active for the input method. When it
     * is, v must be non-null.
     */
    fun hideKeyboard(v: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        val isOpen = imm.isActive()
        Log.d(TAG, "hideKeyboard: $isOpen")
        if (isOpen) {
            imm.hideSoftInputFromWindow(v!!.windowToken, 0)
        }
    }


    /**
     * On ACTION_DOWN it hides the keyboard only when the focused view is an EditText and the tap
     * falls outside it, then dispatches normally. Other actions follow the same
     * window-then-onTouchEvent path as the superclass.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideKeyboard(v)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Event coordinates are compared against the EditText's box in window coordinates, using
     * strict bounds, so a touch on its edge counts as outside. Example: an EditText at (100,200)
     * sized 300x50 spans x 100–400 and y 200–250. A tap at (150,220) returns false and the
     * keyboard stays; a tap at (150,300) returns true. A null or non-EditText view always returns
     * false.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            //得到输入框在窗口中上下左右的位置
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            //保留点击EditText的事件
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * 得到布局ID
     *
     * @return 布局Resource的ID
     */
    @LayoutRes
    protected abstract fun getLayoutResID(): Int

    /**
     * 创建VIewModel示例
     *
     * @return
     */
    protected abstract fun createViewModel(): T?

    protected open fun initImmersionBar(@IdRes layoutResId: Int = R.id.titlebar, isDarkFont: Boolean = true) {
        // Runs in onCreate after the base layout is set, so titlebar can be found. If that view
        // exists, titleBar offsets it below the status bar. Subclasses can override this to pass
        // another view id or a light font. Below API 23, the level that added light status bar
        // mode, colorC3 is also set as the status bar color.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
        val viewById = findViewById<View>(layoutResId)
        if (viewById != null) {
            mImmersionBar!!.titleBar(viewById)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mImmersionBar?.statusBarColor( R.color.colorC3)
        }
        mImmersionBar?.init()
    }

    /**
     * 创建RxBus订阅者
     *
     * @return
     */
    protected abstract fun createRxBus(): Disposable?


    /**
     * 页面数据初始化方法
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 目前只调用closeLoadingDialog，参数未使用
     *
     * @param msgId            内容文字的Id
     * @param isCancelable     是否能取消
     * @param isCancelOnOutside 是否能取消
     */
    fun showLoadingDialog(@StringRes msgId: Int, isCancelable: Boolean, isCancelOnOutside: Boolean) {
        closeLoadingDialog()
    }



    fun closeLoadingDialog() {
    }

    /**
     * activity之间的跳转(无参)
     *
     * @param clazz
     */
    fun startActivity(clazz: Class<out BaseActivity3<*>>) {
        startActivity(Intent(this, clazz))
    }

    /**
     * activity之间的跳转(有参)
     *
     * @param clazz
     * @param bundle
     */
    fun startActivity(clazz: Class<out BaseActivity3<*>>, bundle: Bundle) {
        val intent = Intent(this, clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The dialog is created once from DialogHelper and reused. It is shown only if it is not
     * already showing. If the helper returns null, nothing is shown.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getLoadingDialog(this)
        }
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    /**
     * The reference is dropped only after a dismiss, so the next showLoading builds a new dialog.
     * A dialog that is not showing is kept.
     */
    fun hiddenLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * The fragment is tagged with its simple class name. commitAllowingStateLoss allows the commit
     * after state is saved, but the change may then be lost if the activity is recreated.
     */
    protected fun addFragment(fragment: BaseFragment2<T>, @IdRes frameId: Int) {
        supportFragmentManager
                .beginTransaction()
                .add(frameId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * The back stack entry is named by the class name. Popping it reverses the replace using the
     * third and fourth animations.
     */
    fun <B : BaseViewModel> replaceFragmentStack(fragment: BaseFragment2<B>, @IdRes frameId: Int) {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in,
                        R.anim.slide_right_out)
                .replace(frameId, fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * Unlike replaceFragmentStack, the previous fragment stays in the container beneath the new
     * one.
     */
    fun <B : BaseViewModel> addFragmentStack(fragment: BaseFragment2<B>, @IdRes frameId: Int) {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in,
                        R.anim.slide_right_out)
                .add(frameId, fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * hide and show change only visibility. The fragment stays added and keeps its state.
     */
    protected fun hideFragment(fragment: BaseFragment2<BaseViewModel>) {
        supportFragmentManager
                .beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
    }

    protected fun showFragment(fragment: BaseFragment2<BaseViewModel>) {
        supportFragmentManager
                .beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
    }

    protected fun removeFragment(fragment: BaseFragment2<BaseViewModel>) {
        supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
    }

    /**
     * Example: with 2 entries it pops to 1. With 1 or 0 entries it finishes the activity, so the
     * first stacked fragment is closed together with the screen.
     */
    protected fun popFragment() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager
                    .popBackStack()
        } else {
            finish()
        }

    }

    protected fun hideToolbar() {
        // The titlebar view must exist and be a Toolbar, otherwise the cast throws.
        val findViewById = findViewById<View>(R.id.titlebar) as Toolbar
        findViewById.visibility = View.GONE
    }

    protected fun hideBottomMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < 19) { // lower api
            val v = this.window.decorView
            // Without an immersive flag, the first touch brings the hidden bars back.
            v.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            val decorView = window.decorView
            // IMMERSIVE_STICKY shows the bars briefly after a swipe and then hides them again by
            // itself.
            val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * Scroll offset applied by autoScrollView. It accumulates while the keyboard is open and
     * resets to 0 when the keyboard hides.
     */
    private var scrollToPosition: Int = 0
    //EditText 点击弹出键盘并且把输入框往上挤
    protected fun autoScrollView(root: View, scrollToView: View) {
        // Each call adds a listener that runs on every global layout of root.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect)
                //获取root在窗体的不可视区域高度(被遮挡的高度)
                val rootInvisibleHeight = root.rootView.height - rect.bottom
                //若不可视区域高度大于150，则键盘显示
                if (rootInvisibleHeight > 150) {
                    //获取scrollToView在窗体的坐标
                    val location = IntArray(2)
                    scrollToView.getLocationInWindow(location)
                    //计算root滚动高度，使scrollToView在可见区域的最底部
                    val srollHeight = location[1] + scrollToView.height - rect.bottom
                    // Continuing the example: a view at y 1000 with height 100 gives 1000+100-1100
                    // = 0, plus a 150 margin, so 150 is added to the previous offset.
                    scrollToPosition += srollHeight + 150
                } else {
                    //键盘隐藏
                    scrollToPosition = 0
                }
                // scrollTo sets an absolute offset, so a value of 0 puts root back to its
                // unscrolled position.
                root.scrollTo(0, scrollToPosition)
            }
        })
    }

}
