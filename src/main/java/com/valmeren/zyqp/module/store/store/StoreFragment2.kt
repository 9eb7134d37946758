/*
 * Shows a store screen that switches between an H5 page in a WebView and a native panel, based on
 * the saved login token and the identity in the store info response. updateStoreView reads the
 * token when the fragment is shown or resumed. With a token it asks the view model for global
 * store info, and the LiveData result reaches initData, which picks the view through
 * showStoreWebView and fills the native widgets; without a token the web page is shown. Payment
 * starts from a "topay" link in the page, goes through the order dialog, and ends in toPaySuccess
 * or toPayFailed from the Handler, the EventBus WxPayEvent or zyPayLiveData. The flags isPaying,
 * isRefreshWeb, isShowWebView and isWebError are shared by these callbacks and the WebViewClient.
 */
package com.valmeren.zyqp.module.store.store

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.OnClick

import com.alipay.sdk.app.PayTask
import com.valmeren.zyqp.IPinApp
import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.base.MyShareCallback
import com.valmeren.zyqp.base.MyShareListener
import com.valmeren.zyqp.base.PayResult
import com.valmeren.zyqp.constant.Constants
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.event.WxPayEvent
import com.valmeren.zyqp.fragment_dialog.EditDialogFragment
import com.valmeren.zyqp.fragment_dialog.ZYPayDialogFragment
import com.valmeren.zyqp.module.home.adapter.TodayRecommendAdapter
import com.valmeren.zyqp.module.home.viewmodel.impl.StoreViewModelImpl
import com.valmeren.zyqp.result.InviteCodeInfoResult
import com.valmeren.zyqp.result.PayShopperOrderResult
import com.valmeren.zyqp.result.StoreInfoResult
import com.valmeren.zyqp.result.StoreManagerShareResult
import com.valmeren.zyqp.result.TodayRecommendResult
import com.valmeren.zyqp.util.CommonUtils
import com.valmeren.zyqp.util.DialogManager
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.JumpUtils
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ShareHelper
import com.valmeren.zyqp.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_store2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreFragment2 : BaseFragment2<StoreViewModelImpl>() {

    /**
     * Read once, on first use, from SPUtils with HttpConst.WEB_HOST as the fallback; a later
     * change to the stored value is not seen by this instance.
     */
    val webHostUrl: String by lazy {
        SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST) as String
    }

    companion object {
        fun newInstance(): StoreFragment2 {
            return StoreFragment2()
        }
    }

    /**
     * Starts false and is set only in onHiddenChanged, so onResume refreshes the store only after
     * the fragment has been shown through onHiddenChanged(false) at least once.
     */
    private var isFragmentShow = false
    /**
     * Gates onPayResult so WxPayEvents arriving while no payment from this screen is running are
     * ignored; set just before the WeChat request or inside the Alipay thread, cleared by
     * toPayFailed or after the delay in toPaySuccess.
     */
    private var isPaying = false
    /**
     * Set by either onReceivedError overload and consumed in onPageFinished, so the error layout
     * is shown once per failed load.
     */
    private var isWebError: Boolean = false
    private var mImmersionbar: ImmersionBar? = null

    /**
     * Network error layout whose visibility is decided only in onPageFinished.
     */
    @BindView(R.id.rl_network_error)
    lateinit var mRlNetError: RelativeLayout

    /**
     * Kept across initData calls so later results replace the list data instead of building a new
     * adapter.
     */
    private var mTodayRecommendAdapter: TodayRecommendAdapter? = null
    /**微信支付api */
    private var wxApi: IWXAPI? = null
    /**
     * Last token seen by updateStoreView; a different saved token forces the next web display to
     * load the full URL again.
     */
    var mToken = ""
    /**
     * Filled from store info; while it is empty the copy button does nothing.
     */
    var mInviteCode = ""
    /** 支付宝支付 */
    private val SDK_PAY_FLAG = 102

    /**
     * Chosen in the pay dialog and read by toStartPay; payWay 0 leaves it unchanged, so the last
     * choice or "wdpay" is used.
     */
    var mPayWay = "wdpay"

    /** 刷新页面js */
    private val reloadUrl = "javascript:jsRefresh()"
    /**
     * Read by onPageFinished so a page that finishes loading after the switch to the native panel
     * stays hidden.
     */
    private var isShowWebView = true  //表示是否显示H5
    private var showStatus: Int = -1
    private val CODE_SHOW_WEB_STORE = 1  //表示那张token为空的H5
    private val CODE_SHOW_NATIVE_STORE = 2   //表示可以切换为原生的2张图片
    /**
     * True at start, after a "login" RxBus event, or when the token changes; showStoreWebView then
     * loads the full URL instead of only calling jsRefresh, and clears it on every call.
     */
    private var isRefreshWeb = true


    /**
     * 支付宝支付回调
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        // Runs on the handler's looper and receives the result map posted by the Alipay thread in
        // toAliPay, so UI updates leave the worker thread; messages with any other what are
        // ignored.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val map = msg.obj as Map<String, String>
                    val payResult = PayResult(map)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toPaySuccess()
                    } else {
                        toPayFailed()
                    }
                }
            }
        }
    }

    /**
     * Registers one observer on each of five LiveData; each value carries a status string and a
     * result, and statuses without a branch, or with an empty one, leave the screen as it is.
     */
    override fun createViewModel(): StoreViewModelImpl? {

        return ViewModelProviders.of(this).get(StoreViewModelImpl::class.java).apply {
            // Store info: success hands its three results to initData; an exception falls back to
            // the H5 store, while "net_failed" keeps the current view.
            storeGlobalInfoLiveData.observe(this@StoreFragment2, Observer {
                when (it?.status) {
                    "net_hideloading" -> hiddenLoading()
                    "net_loading" -> {
                    }
                    "net_failed" -> {
                    }
                    "net_success" -> it.data?.let { result ->
                        initData(result.storeInfoResult, result.todayRecommendResult, result.inviteCodeResult)
                    }

                    "net_exception" -> showStoreWebView(true)
                }
            })

            // Share data requested by the fl_promotion click; success passes the data to
            // readyShare.
            shareUpdateStoreManagerLiveData.observe(this@StoreFragment2, Observer {
                when (it?.status) {
                    "net_hideloading" -> hiddenLoading()
                    "net_loading" -> {
                    }
                    "net_failed" -> {
                    }
                    "net_success" -> {
                        it.data?.datas?.let { it1 -> readyShare(it1) }
                    }
                    "net_exception" -> {
                    }
                }
            })
            // Order info requested by the "topay" link in the web page; code 303 also opens the
            // login screen, and success opens the pay dialog with the amounts.
            shopperOrderInfoLiveData.observe(this@StoreFragment2, Observer {
                when (it?.status) {
                    "net_hideloading" -> hiddenLoading()
                    "net_loading" -> showLoading()
                    "net_failed" -> {
                        ToastUtils.show(it.data?.message)
                        if (it.data?.code == 303) {//登录信息失效，需要重新登录
                            JumpUtils.toLoginActivity(mContext)
                        }
                    }
                    "net_success" -> it.data?.datas?.let { it1 ->
                        DialogManager.showZYPayDialog(childFragmentManager, it1.order_amount, it1.balance_discount, it1.pay_amount, true, object : ZYPayDialogFragment.OnDialogListener {
                            override fun onCancel(dialogFragment: ZYPayDialogFragment) {
                                DialogManager.closeDialog()
                            }

                            // A true isFreeToLeague asks for the pay password and sends it with
                            // requestZyPay, whose outcome arrives in zyPayLiveData; otherwise the
                            // chosen way goes to requestPayShopperOrder.
                            override fun onConfirm(isFreeToLeague: Boolean, payWay: Int) {
                                if (isFreeToLeague) {
                                    DialogManager.showEditDialog(childFragmentManager, getString(R.string.sure), getString(R.string.cancel), getString(R.string.please_input_pay_pwd), object : EditDialogFragment.OnDialogListener {
                                        override fun onCancel() {
                                            DialogManager.closeDialog()
                                        }

                                        override fun onConfirm(content: String) {
                                            if (content.isBlank()) {
                                                ToastUtils.show("请输入正确密码")
                                            } else {
                                                mViewModel?.requestZyPay(content)
                                            }
                                        }
                                    })
                                } else {
                                    // Example: payWay 2 sets "alipay", and on
                                    // payShopperOrderLiveData success toStartPay routes
                                    // ali_pay_data to toAliPay.
                                    when (payWay) {
                                        0 -> {
                                        }
                                        1 -> mPayWay = "wdpay"

                                        2 -> mPayWay = "alipay"
                                    }
                                    mViewModel?.requestPayShopperOrder(mPayWay)
                                }
                            }
                        })
                    }
                    "net_exception" -> {
                    }
                }
            })
            // Order payment result: with a non-zero is_pay the returned data goes to toStartPay
            // for the SDK selected by mPayWay.
            payShopperOrderLiveData.observe(this@StoreFragment2, Observer { it1 ->
                when (it1?.status) {
                    "net_hideloading" -> hiddenLoading()
                    "net_loading" -> showLoading()
                    "net_failed" -> {
                        ToastUtils.show(it1.data?.message)
                    }
                    "net_success" -> {
                        it1.data?.datas?.run {
                            // When is_pay is 0, no payment SDK is called and the pay data is
                            // unused.
                            if (is_pay == 0) {//充值成功
                                toPaySuccess()
                            } else {
                                toStartPay(this)
                            }
                        }
                    }
                    "net_exception" -> {
                    }
                }
            })
            // Password payment: success closes the password dialog first, then runs the shared
            // success path.
            zyPayLiveData.observe(this@StoreFragment2, Observer {
                when (it?.status) {
                    "net_hideloading" -> hiddenLoading()
                    "net_loading" -> showLoading()
                    "net_failed" -> {
                        ToastUtils.show(it.data?.message)
                    }
                    "net_success" -> {
                        DialogManager.closeDialog()
                        toPaySuccess()
                    }
                    "net_exception" -> {
                    }
                }
            })
        }
    }

    /**
     * Dispatches on mPayWay; any value other than the two handled does nothing.
     */
    private fun toStartPay(data: PayShopperOrderResult.DatasBean) {
        when (mPayWay) {
            "wdpay" -> toWechatPay(data.wx_pay_data)

            "alipay" -> toAliPay(data.ali_pay_data)
        }
    }

    /**
     * Returns without a message when there is no WeChat pay data; the API object is created on
     * first use and kept for later payments.
     */
    private fun toWechatPay(wxPayData: PayShopperOrderResult.DatasBean.WxPayDataBean?) {
        if (wxPayData == null) return
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        }
        // Without the WeChat app installed only a toast is shown and isPaying stays false.
        if (!wxApi!!.isWXAppInstalled) {
            ToastUtils.show("未安装微信")
            return
        }

        val req = PayReq()
        req.appId = wxPayData.appid
        req.partnerId = wxPayData.partnerid
        req.prepayId = wxPayData.prepayid
        req.packageValue = wxPayData.packagevalue
        req.nonceStr = wxPayData.noncestr
        // PayReq wants the timestamp as a string, so the numeric field is converted.
        req.timeStamp = wxPayData.timestamp.toString()
        req.sign = wxPayData.sign
        // Set before sendReq so the WxPayEvent sent back through EventBus passes the check in
        // onPayResult.
        isPaying = true
        wxApi?.sendReq(req)

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the result map
     * to mHandler with SDK_PAY_FLAG.
     */
    private fun toAliPay(aliPayData: String?) {
        val payRunnable = Runnable {
            isPaying = true
            val alipay = PayTask(activity)
            val result = alipay.payV2(aliPayData, true)
            LogUtils.e("msp", result.toString())

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Shows loading and waits Constants.PAY_SUCCESS_WAIT_TIME on mHandler before closing the
     * dialog, showing the toast and reloading store info with updateStoreView; isPaying stays true
     * until then.
     */
    private fun toPaySuccess() {
        showLoading()
        mHandler.postDelayed({
            hiddenLoading()
            DialogManager.closeDialog()
            ToastUtils.show(R.string.pay_success)
            updateStoreView()
            isPaying = false
        }, Constants.PAY_SUCCESS_WAIT_TIME)
    }

    /**
     * Ends the payment at once without closing the pay dialog, so the user can choose again.
     */
    private fun toPayFailed() {
        hiddenLoading()
        ToastUtils.show(R.string.pay_failed)
        isPaying = false
    }

    /**
     * Resets the status bar on every call, with a dark font when the web page is shown and colorC3
     * as the bar color below API 23. Example: on the first call with true, isRefreshWeb is set and
     * getLoadUrl is loaded, and onPageFinished makes the page visible; later calls with true only
     * run jsRefresh when the page was hidden, and a visible page is left as it is.
     */
    fun showStoreWebView(isShow: Boolean) {
        mImmersionbar?.reset()?.keyboardEnable(true)?.statusBarDarkFont(isShow)
        if (Build.VERSION.SDK_INT < 23 && isShow)
            mImmersionbar?.statusBarColor(R.color.colorC3)
        mImmersionbar?.init()
        isShowWebView = isShow
        if (isShow) {
            if (isRefreshWeb) {
                webview_store.loadUrl(getLoadUrl())
            } else {
                if (webview_store.visibility == View.GONE) {
                    webview_store.loadUrl(reloadUrl)
                }
                webview_store.visibility = View.VISIBLE
            }

            contrainer_store_view.visibility = View.GONE
        } else {
            webview_store.visibility = View.GONE
            contrainer_store_view.visibility = View.VISIBLE
        }
        // Cleared in both branches, so switching to the native panel also uses up a pending full
        // reload; the next web display then only runs jsRefresh.
        isRefreshWeb = false
    }

    /**
     * Shows loading while ShareHelper builds the picture share; the listener hides it on success
     * or failure of the build, and the callback handles errors from the share platform.
     */
    @SuppressLint("SetTextI18n")
    private fun readyShare(data: StoreManagerShareResult.DatasBean) {
        showLoading()
        val shareHelper = ShareHelper(activity, 1)
        shareHelper.shareUrlByPic(true, data)
        shareHelper.setMyShareListener(object : MyShareListener() {
            override fun onShareCreateError() {
                hiddenLoading()
                ToastUtils.show("分享失败")
            }

            override fun onShareCreateSuccess() {
                hiddenLoading()
            }
        })
        shareHelper.setMyShareCallback(object : MyShareCallback() {
            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                super.onError(share_media, throwable)
                LogUtils.e("---------------------错误信息------------------------")
                throwable?.printStackTrace()
                hiddenLoading()
                val message = throwable?.message
                // Shows only the text after the last "：", so a message "x错误信息：abc" shows "abc";
                // any other error shows the generic failure text.
                if (message != null && message.contains("错误信息：", true)) {//分享平台返回错误
                    ToastUtils.show(message.substring(message.lastIndexOf("：") + 1, message.length))
                } else {
                    ToastUtils.show("分享失败")
                }

            }
        })
    }

    /**
     * Each result is handled on its own, but a non-200 store info result shows its message,
     * switches to H5 and returns early, so the recommend list and invite code are not updated. A
     * 200 result with null datas changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun initData(storeInfoResult: StoreInfoResult?, todayRecommendResult: TodayRecommendResult?, inviteCodeResult: InviteCodeInfoResult?) {
        storeInfoResult?.run {
            if (code == 200) {
                datas?.run {
                    tv_shop_name.text = String.format(getString(R.string.store_name_placeholder), name)
                    // The avatar URL is stored as a view tag so the same image is not loaded again
                    // on every refresh.
                    if (civ_photo.getTag(R.id.head_img) != avatar) {//有更新
                        ImageLoader.load(avatar, civ_photo, R.drawable.ipin_icon_headimg_default)
                        civ_photo.setTag(R.id.head_img, avatar)
                    }

                    // Identity 0 shows H5; identity 2 to 5 picks a matching badge and any other
                    // non-zero value the gold one, each with the native panel shown.
                    if (identity != 0) {//需要显示为原生
                        iv_certification.setBackgroundResource(
                                when (identity) {
                                    2 -> R.drawable.ipin_hhr
                                    3 -> R.drawable.ipin_diamond_shopkeeper
                                    4 -> R.drawable.ipin_crown_shopkeeper
                                    5 -> R.drawable.icon_shareholder
                                    else -> R.drawable.ipin_gold_shopkeeper
                                })

                        showStoreWebView(false)

                    } else {//显示H5
                        showStoreWebView(true)
                    }

                    tv_today_team.text = today_team
                    tv_today_earn.text = new_today_income
                    tv_total_team.text = amount_team
                    tv_total_earn.text = new_amount_income
                    mInviteCode = invite_code.toString()
                    tv_invite_code.text = String.format(getString(R.string.my_invite_code_placeholder), mInviteCode)
                }
            } else {
                ToastUtils.show(message)
                showStoreWebView(true)
                return
            }
        }

        // The first result builds the adapter and its click listener; later results only replace
        // the data, with item animations turned off. The layout manager is set again on each call.
        todayRecommendResult?.run {
            if (code == 200) {
                datas?.list?.run {
                    val layoutManager = LinearLayoutManager(mContext)
                    rv_today_recommend.layoutManager = layoutManager
                    if (mTodayRecommendAdapter == null) {
                        mTodayRecommendAdapter = TodayRecommendAdapter()
                        mTodayRecommendAdapter?.setNewData(this)
                        mTodayRecommendAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            when (view?.id) {
                                R.id.cstl_recommend, R.id.btn_start_league -> {
                                    val item = adapter?.getItem(position) as TodayRecommendResult.DatasBean.ListBean
                                    // The goods id is appended to webHostUrl and "product.html"
                                    // with no separator added.
                                    val url = "${webHostUrl}product.html?goods_id=${item.goods_id}"
                                    JumpUtils.toGoodsDetailWebViewActivity(mContext, url)
                                }
                            }
                        }
                        rv_today_recommend.adapter = mTodayRecommendAdapter
                    } else {
                        rv_today_recommend.itemAnimator = null
                        mTodayRecommendAdapter?.replaceData(this)
                    }
                    rv_today_recommend.isNestedScrollingEnabled = false
                }
            } else {
                ToastUtils.show(message)
            }
        }
        // is_invite 1 shows the supervisor name; any other value, or null datas, shows the button
        // for adding an invite code.
        inviteCodeResult?.run {
            if (code == 200) {
                val info = datas
                if (info != null && info.is_invite == 1) {//已经填写过邀请码
                    tv_replenish_invite_code.visibility = View.GONE
                    tv_shopkeeper_supervisor.visibility = View.VISIBLE
                    tv_shopkeeper_supervisor.text = String.format(getString(R.string.shopkeeper_supervisor_placeholder), info.invite_name)
                } else {
                    tv_replenish_invite_code.visibility = View.VISIBLE
                    tv_shopkeeper_supervisor.visibility = View.GONE
                }
            } else {
                ToastUtils.show(message)
            }
        }

    }

    /**
     * A Bundle with rxbus_type "login" sets isRefreshWeb, so the next web display loads the full
     * URL with new parameters; other types are ignored and errors are only printed.
     */
    override fun createRxBus(): Disposable =
            RxBus.getInstance().toObservable(Bundle::class.java).subscribe(Consumer {
                when (it.getString("rxbus_type")) {
                    "login" -> {
                        isRefreshWeb = true
                    }
                }
                Unit
            }, Consumer { it.printStackTrace() })

    /**
     * Creates the status bar helper used by showStoreWebView, sets up the WebView and shows "——"
     * as the invite code until data arrives.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initialize(view: View, savedInstanceState: Bundle?) {

        mImmersionbar = ImmersionBar.with(mActivity, this).reset()
        initWebView()
        tv_invite_code.text = String.format(getString(R.string.my_invite_code_placeholder), "——")
    }

    /**
     * Registers for WxPayEvent until onDestroy; the retained instance keeps fields such as mToken
     * and mPayWay across configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setRetainInstance(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * WeChat result delivered on the main thread: errCode 0 is success, any other code is failure,
     * and nothing happens while isPaying is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(payResultEvent: WxPayEvent) {
        if (isPaying) {
            if (payResultEvent.errCode == 0) {
                toPaySuccess()
            } else {
                toPayFailed()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * JavaScript is needed for the jsRefresh call and the page scripts; DOM storage and an app
     * cache under the app's web cache path are enabled, and the mixed content mode is set.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initWebView() {
        webview_store.setWebViewClient(DefaultWebClient())
        val ws = webview_store.getSettings()
        ws.setJavaScriptEnabled(true)//启用js功能
        ws.setDomStorageEnabled(true)
        ws.setAppCacheEnabled(true)
        val webCachePath = IPinApp.getInstance().webCachePath
        LogUtils.e("web缓存路径$webCachePath")
        ws.setAppCachePath(webCachePath)

        //设置兼容混合模式 解决http和https混合加载问题
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    }

    /**
     * Uses the saved third-party invite code, or an empty string giving "invite_code=", and lets
     * CommonUtils.urlAddParams append its own parameters.
     */
    private fun getLoadUrl(): String {
        val inviteCode = SPUtils["User_third_inviteCode", ""].toString()
        val url = "${webHostUrl}director.html?invite_code=$inviteCode"
        return CommonUtils.urlAddParams(url)
    }


    /**
     * Catches custom link schemes from the store page and turns them into native actions;
     * returning true stops the WebView from loading that URL.
     */
    private inner class DefaultWebClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            when (if (url == "newpagenavigationstatusbar://protocol.html") url else uri.scheme) {
                "topay" -> {
                    mViewModel?.requestGetShopperOrderInfo()
                    return true
                }
                "newtab" -> {
                    val path = url.substring("newtab://".length, url.length)
                    LogUtils.d("goods", "goodspath:" + path)
                    val url = "$webHostUrl$path"
                    JumpUtils.toGoodsDetailWebViewActivity(activity, url)
                    return true
                }
                "shopkeeperreload" -> {
                    // Switches to the native panel without requesting new data.
                    showStoreWebView(false)
                    return true
                }
                "toshoper" -> {
                    // Requests store info again; initData then decides which view is shown.
                    mViewModel?.requestGetStoreGlobalInfo()
                    return true
                }
                "newpagenavigationstatusbar" -> {
                    val path = url.substring("newpagenavigationstatusbar://".length, url.length)
                    val url = "$webHostUrl$path"
                    JumpUtils.toCommonWebViewActivity(activity, url, true, "")
                    return true
                }
                "newpagenavigationstatusbar://protocol.html" -> {
                    val url = CommonUtils.urlAddParams("${webHostUrl}protocol.html")
                    JumpUtils.toCommonWebViewActivity(context, url, true, "用户协议")
                    return true
                }
                "login" -> {
                    return true
                }

                else -> return false
            }
        }

        /**
         * The null check covers a page that finishes after the synthetic view is gone; visibility
         * follows isShowWebView, not the finished page.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (webview_store != null) {
                webview_store.visibility = if (isShowWebView) View.VISIBLE else View.GONE
            }
            if (isWebError) {
                isWebError = false
                mRlNetError.visibility = View.VISIBLE
            } else {
                mRlNetError.visibility = View.GONE
            }

        }

        /**
         * Newer platform callback; it only sets the flag for onPageFinished.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            isWebError = true
        }

        /**
         * Older platform callback; it sets the same flag.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            isWebError = true
        }
    }

    /**
     * Each time the fragment becomes visible it checks the token again and refreshes the store.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentShow = !hidden
        if (isFragmentShow) {
            updateStoreView()
        }
    }

    /**
     * Refreshes on resume only once onHiddenChanged has marked the fragment as shown.
     */
    override fun onResume() {
        super.onResume()
        if (isFragmentShow) {
            updateStoreView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Example: saved token "" and mToken "" means no change, so the H5 page is shown. After login
     * saves "abc", the tokens differ, isRefreshWeb is set and store info is requested, and
     * initData chooses the view.
     */
    fun updateStoreView() {
        val token = SPUtils.get("token", "").toString()
        if (mToken != token) {
            mToken = token
            isRefreshWeb = true
        }
        LogUtils.e("token:", mToken)
        if (mToken.length > 0) {
            mViewModel?.requestGetStoreGlobalInfo()
        } else {
            showStoreWebView(true)//token为空显示H5
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_store2

    /**
     * tv_refresh reloads the WebView, for example after the error layout appears; fl_promotion
     * requests share data and the result goes to readyShare.
     */
    @OnClick(R.id.fl_promotion, R.id.iv_shop_manage, R.id.tv_suggest, R.id.tv_copy, R.id.tv_replenish_invite_code, R.id.tv_refresh)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_refresh -> webview_store.reload()
            R.id.tv_replenish_invite_code -> startActivity(InputInviteCodeActivity::class.java)
            R.id.fl_promotion -> mViewModel?.requestShareUpdateStoreManager(0, 2)
            R.id.iv_shop_manage -> {
                // Example: a host "x/wd_app/" becomes "x/my-app".
                val url = webHostUrl.replace("wd_app/", "my-app", false)
                JumpUtils.toCommonWebViewActivity(activity, url, false, false, getString(R.string.shop_manage))
            }
            R.id.tv_copy -> {
                // Nothing is copied until store info has filled mInviteCode.
                if (TextUtils.isEmpty(mInviteCode)) {
                    return
                }
                //获取剪贴板管理器：
                val cm = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData = ClipData.newPlainText("Label", mInviteCode)
                // 将ClipData内容放到系统剪贴板里。
                cm.primaryClip = mClipData
                ToastUtils.show("已复制邀请码", Gravity.CENTER, 0)
            }
            R.id.tv_suggest -> DialogManager.showExplanationDialog(childFragmentManager, getString(R.string.today_recommend_desc_title), getString(R.string.today_recommend_desc_content))
        }
    }


}
