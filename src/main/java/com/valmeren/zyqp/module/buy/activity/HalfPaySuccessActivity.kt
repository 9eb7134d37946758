/*
 * Shows the result screen after a group-buy payment, using the order id from the launching intent.
 * initView asks the view model for the payment details. The LiveData observer in createViewModel
 * stores the reply and passes it to initData, which fills in goods A and B, the team status, the
 * countdown, the member avatars and the rules. When the countdown ends, the details are requested
 * again. Clicks open web-view dialogs or start a WeChat share through UMeng, and the WeChat result
 * comes back as a WxAuthEvent over EventBus.
 */
package com.valmeren.zyqp.module.buy.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.base.MainActivity
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.event.WxAuthEvent
import com.valmeren.zyqp.fragment_dialog.WebViewDialogFragment
import com.valmeren.zyqp.module.home.viewmodel.impl.HalfGoodsViewModelImpl
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity2
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.HalfPaySuccessResult
import com.valmeren.zyqp.util.CommonUtils
import com.valmeren.zyqp.util.DialogManager
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.StringUtil
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.util.UIHelper
import com.valmeren.zyqp.util.UMShareUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.galsavia.beautyinstrument.util.ActivityStack

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HalfPaySuccessActivity : BaseActivity3<HalfGoodsViewModelImpl>() {

    @BindView(R.id.titlebar)
    lateinit var mTitlebar: Toolbar//标题栏视图

    val mWebHost: String by lazy {//服务器域名
        SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST) as String
    }

    /**
     * This is a property initializer, so it runs while the object is being built. That forces the
     * lazy mWebHost to read SPUtils at that moment, not on first use.
     */
    val realUrl: String = mWebHost + "tabProduct.html"

    /**
     * Reset to false when a share starts. onEvent and onResume set it back to true, and whichever
     * runs first hides the loading indicator.
     */
    private var isWechatShareCompleted: Boolean = false //微信是否分享完成

    /**
     * Stays null until the first net_success. Every click handler that reads it must cope with a
     * click that comes before the data arrives.
     */
    private var mHalfPaySuccessInfo: HalfPaySuccessResult.DatasBean? = null //拼团支付成功信息

    private var p_id: Int = 0
    private var h_id: Int = 0 //拼团标识

    var mOrderId: Int = 0 //订单标识

    private var mInviteCode: String = ""

    private val KEY_IMAGE_TAG: Int = 1

    /**
     * Written by initLeagueInfo and read by showHeadImgList, so the order of those two calls
     * matters.
     */
    private var mNeedMemberNum: Int = 0
    private val COUNTDOWN_INTERVAL: Int = 1000
    private var countDownTimer: CountDownTimer? = null
    private var mInviteMemberName: String = ""

    override fun getLayoutResID(): Int {
        return R.layout.ipin_activity_pay_success3
    }

    override fun createRxBus(): Disposable? {
        return null
    }

    override fun createViewModel(): HalfGoodsViewModelImpl? {
        val viewModel = ViewModelProviders.of(this).get(HalfGoodsViewModelImpl::class.java)
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        // A status not listed in the when block is ignored.
        viewModel.paySuccessInfoLiveData.observe(this,
                Observer<NetResource<HalfPaySuccessResult>> { netResource ->
                    when (netResource?.status) {
                        "net_loading" -> {
                            showLoading()
                        }
                        "net_hideloading" -> {
                            hiddenLoading()
                        }
                        "net_success" -> {
                            // The data is stored before rendering so the click handlers can build
                            // URLs from it later.
                            mHalfPaySuccessInfo = netResource?.data?.datas
                            mHalfPaySuccessInfo?.let { initData(it) }
                        }
                        "net_failed" -> {
                            // A failure whose code is 600 opens TradeManagerActivity2 on page 0
                            // and closes this screen. Any other failure only shows the server
                            // message in a toast.
                            if (netResource?.data?.code == 600) {
                                val intent = Intent(this, TradeManagerActivity2::class.java)
                                intent.putExtra("page_index", 0)
                                startActivity(intent)
                                finish()
                            } else {
                                ToastUtils.show(netResource?.data?.message)
                            }

                        }
                        "net_exception" -> {

                        }
                    }

                })
        return viewModel
    }

    //初始化数据
    private fun initData(data: HalfPaySuccessResult.DatasBean) {
        // Missing goods info leaves both ids at 0, and those zeros still go into the share and
        // detail URLs.
        p_id = data.goods_info?.p_id ?: 0
        h_id = data.goods_info?.h_id ?: 0
        mInviteCode = data.goods_info?.invite_code ?: ""
        //拼单商品详情信息
        ImageLoader.load(data.goods_info?.goods_image, findViewById(R.id.iv_goods_a))
        findViewById<TextView>(R.id.tv_goods_title).text = data.goods_info?.title
        findViewById<TextView>(R.id.tv_goods_a_title).text = data.goods_info?.goods_name
        findViewById<TextView>(R.id.tv_goods_a_price).text = "${data.goods_info?.goods_price}"
        val goodsIamges = data.b_info?.imgs
        if (goodsIamges != null && goodsIamges.isNotEmpty()) {//如果存在商品
            // Only lists of one to four images are handled. A longer list matches no branch, so no
            // B image is loaded at all.
            when (goodsIamges.size) {
                1 -> {
                    ImageLoader.load(goodsIamges[0].goods_image ?: "", findViewById(R.id.iv_goods_b_1))
                }
                2 -> {
                    ImageLoader.load(goodsIamges[0].goods_image ?: "", findViewById(R.id.iv_goods_b_1))
                    ImageLoader.load(goodsIamges[1].goods_image ?: "", findViewById(R.id.iv_goods_b_2))
                }
                3 -> {
                    ImageLoader.load(goodsIamges[0].goods_image ?: "", findViewById(R.id.iv_goods_b_1))
                    ImageLoader.load(goodsIamges[1].goods_image ?: "", findViewById(R.id.iv_goods_b_2))
                    ImageLoader.load(goodsIamges[2].goods_image ?: "", findViewById(R.id.iv_goods_b_3))
                }
                4 -> {
                    ImageLoader.load(goodsIamges[0].goods_image ?: "", findViewById(R.id.iv_goods_b_1))
                    ImageLoader.load(goodsIamges[1].goods_image ?: "", findViewById(R.id.iv_goods_b_2))
                    ImageLoader.load(goodsIamges[2].goods_image ?: "", findViewById(R.id.iv_goods_b_3))
                    ImageLoader.load(goodsIamges[3].goods_image ?: "", findViewById(R.id.iv_goods_b_4))
                }
            }
        }

        findViewById<TextView>(R.id.tv_goods_b_title).text = data.b_info?.goods_name
        findViewById<TextView>(R.id.tv_goods_b_price).text = "${data.b_info?.goods_price}"
        // This call must come first, because showHeadImgList sizes its slots from mNeedMemberNum,
        // which initLeagueInfo sets.
        initLeagueInfo(data.tuan_info)
        showHeadImgList(data.member_list)

        val rule = data.rule
        val sbRule: StringBuilder = StringBuilder()
        // Each rule line gets a trailing newline, including the last one. A null rule list leaves
        // the text empty.
        rule?.forEach {
            sbRule.append(it + "\n")
        }
        findViewById<TextView>(R.id.tv_rule).setText("${sbRule}")
    }

    private fun initLeagueInfo(tuanInfo: HalfPaySuccessResult.DatasBean.TuanInfoBean?) {
        // With no team info the count defaults to 0, which shows the completed-team text.
        mNeedMemberNum = tuanInfo?.last_member ?: 0
        if (mNeedMemberNum == 0) {//需要组队成员为0，则表明现在已经组队成功
            findViewById<TextView>(R.id.league_info_desc).text = "拼团成功，等待商家发货"
        } else {
            findViewById<TextView>(R.id.league_info_desc).text = "还差${mNeedMemberNum}人即可成团"
        }
        // over_time is treated as seconds and turned into milliseconds, so 3600 becomes 3,600,000
        // ms, one hour. A value of zero or less starts no timer and leaves the countdown text as
        // it was.
        val remainingTimeMillis = (tuanInfo?.over_time ?: 0) * 1000L//还剩下的时间
        if (remainingTimeMillis > 0) {
            initCoutDownTime(remainingTimeMillis)
        }
    }

    //初始化拼团剩余时间
    private fun initCoutDownTime(remainingTimeMillis: Long) {
        // The timer ticks once per second (1000 ms), and the activity keeps it in a field so
        // onDestroy can cancel it.
        countDownTimer = object : CountDownTimer(remainingTimeMillis, COUNTDOWN_INTERVAL.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                val timeHourMinSec = StringUtil.timestamp2HourMinSec(millisUntilFinished)
                findViewById<TextView>(R.id.tv_countdown_time).text = timeHourMinSec
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_countdown_time).text = "00:00:00"
                // When time runs out, the details are fetched again. A net_success then reruns
                // initData, which may start a new timer if the server still reports time left.
                mViewModel?.requestGetPaySuccessInfo(mOrderId)
            }
        }
        countDownTimer?.start()
    }

    //显示头像列表
    private fun showHeadImgList(memberInfoList: List<HalfPaySuccessResult.DatasBean.MemberListBean>?) {
        if (memberInfoList != null) {
            // The container is cleared first, so a refresh after the countdown does not append a
            // second row of avatars.
            findViewById<LinearLayout>(R.id.ll_user_img_container).removeAllViews()
            // Slot count is the missing members plus one, capped at 6. For example, 2 missing
            // gives 3 slots. If only one member is listed, slot 0 is filled and slots 1 and 2 get
            // an empty name and avatar. With 0 missing, only one slot is shown.
            val needMemberNum = if ((mNeedMemberNum + 1) < 6) (mNeedMemberNum + 1) else 6
            // Capping at the list size keeps the index below within the list, even when the server
            // sends fewer members than there are slots.
            val numIndex: Int = if (memberInfoList.size < needMemberNum) memberInfoList.size else needMemberNum
            for (i in 0 until needMemberNum) {
                val memberImg: String? = if (numIndex > i) memberInfoList[i].member_avatar else ""
                val isGroupMaster: Int = if (numIndex > i) memberInfoList[i].is_master else 0
                val memberName: String? = if (numIndex > i) memberInfoList[i].member_name else ""
                val view = LayoutInflater.from(this).inflate(R.layout.ipin_item_league_headimg, null, false);
                if (isGroupMaster == 1) {//如果是团长，则显示团长标记
                    view.findViewById<TextView>(R.id.tv_league_leader).visibility = View.VISIBLE
                    // The team leader's name is kept, and a later leader entry overwrites an
                    // earlier one.
                    mInviteMemberName = memberName.toString()
                }
                view.findViewById<TextView>(R.id.tv_member_name).setText(memberName)
                // An item inflated with a null parent usually has no layout params, so
                // WRAP_CONTENT params are created here.
                var layoutParams: LinearLayout.LayoutParams? = view.layoutParams as LinearLayout.LayoutParams?
                if (layoutParams == null) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // The first avatar has no margin and the second is pushed 18dp away. Every later
                // one gets -8dp, so those avatars overlap.
                layoutParams.leftMargin = UIHelper.dipToPx(this, if (i == 0) 0 else if (i == 1) 18 else -8)
                view.layoutParams = layoutParams
                // The unknown-head drawable is passed along with the URL, including for the empty
                // placeholder slots.
                ImageLoader.load(memberImg, view.findViewById(R.id.civ_head_img), R.drawable.ipin_icon_head_unknow)
                findViewById<LinearLayout>(R.id.ll_user_img_container).addView(view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the WxAuthEvent subscriber active
        // while WeChat covers this screen.
        EventBus.getDefault().register(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar()
        setTitleText(getString(R.string.pay_success))
        // A missing extra gives order id 0, which is still sent to the server.
        mOrderId = intent.getIntExtra("order_id", 0)
        mViewModel?.requestGetPaySuccessInfo(mOrderId)
    }

    override fun onDestroy() {
        //销毁计时器
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * ButterKnife sends clicks on all of these views to this single handler, which branches on the
     * view id.
     */
    @OnClick(R.id.btn_invite, R.id.cstl_goods_a, R.id.iv_goods_b_1, R.id.iv_goods_b_2, R.id.iv_goods_b_3, R.id.iv_goods_b_4, R.id.tv_detail_b, R.id.tv_main_page, R.id.tv_customer_service)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_customer_service -> {
                DialogManager.showCustomServiceDialog(getSupportFragmentManager(), this)
            }
            R.id.tv_detail_b//B商品详情
            , R.id.iv_goods_b_1 -> {
                // Opens only with loaded data and at least 1 entry in b_info.imgs. The image 2, 3
                // and 4 branches need 2, 3 and 4 entries.
                val goodsB = mHalfPaySuccessInfo?.b_info?.imgs?.getOrNull(0) ?: return
                // The link is the tabProduct page with CommonUtils' parameters, plus the team id
                // and the id of the chosen B entry. Branches for the other images differ only in
                // the list index.
                showWebViewDialog(CommonUtils.urlAddParams(realUrl) + "&h_id=$h_id" + "&goods_id=${goodsB.goods_id}")
            }
            R.id.iv_goods_b_2//B商品图片2
            -> {
                val goodsB = mHalfPaySuccessInfo?.b_info?.imgs?.getOrNull(1) ?: return
                showWebViewDialog(CommonUtils.urlAddParams(realUrl) + "&h_id=$h_id" + "&goods_id=${goodsB.goods_id}")
            }
            R.id.iv_goods_b_3//B商品图片3
            -> {
                val goodsB = mHalfPaySuccessInfo?.b_info?.imgs?.getOrNull(2) ?: return
                showWebViewDialog(CommonUtils.urlAddParams(realUrl) + "&h_id=$h_id" + "&goods_id=${goodsB.goods_id}")
            }

            R.id.iv_goods_b_4//B商品图片4
            -> {
                val goodsB = mHalfPaySuccessInfo?.b_info?.imgs?.getOrNull(3) ?: return
                showWebViewDialog(CommonUtils.urlAddParams(realUrl) + "&h_id=$h_id" + "&goods_id=${goodsB.goods_id}")
            }
            R.id.cstl_goods_a//A商品详情
            -> {
                // Unlike the B branches, this one does not check for loaded data first.
                showWebViewDialog(CommonUtils.urlAddParams(realUrl) + "&h_id=$h_id" + "&goods_id=${mHalfPaySuccessInfo?.goods_info?.goods_id}")
            }

            R.id.tv_main_page//返回首页
            -> {
                LogUtils.e("保留的activity:${MainActivity::class.java.simpleName}")
                // MainActivity's simple name is passed to ActivityStack.finishOther. The first
                // stack entry is then cast to MainActivity, and its fragment 0 is selected.
                ActivityStack.finishOther(MainActivity::class.java.simpleName)
                (ActivityStack.getFirstActivity() as MainActivity).navFragment.selectFragment(0)
            }
            R.id.btn_invite//拉人参团
            -> {
                isWechatShareCompleted = false
                if (mHalfPaySuccessInfo != null) {
                    //首页分享路径，包括拼团的标识
                    val invite_code = SPUtils.get("User_inviteCode", "") as String
                    // Removes "wd_app/" from the host and appends the detail path with the goods,
                    // team and invite parameters.
                    val wechatInviteUrl = "${mWebHost.replace("wd_app/", "")}web/wdhalf/wd_detail" + "?p_id=$p_id" + "&h_id=$h_id" + "&invite_code=$invite_code"
                    var wechatTitle: String = String.format("%s", mHalfPaySuccessInfo?.goods_info?.share_title)
                    var wechatDescription: String = String.format("%s", mHalfPaySuccessInfo?.goods_info?.share_desc)
                    val image: UMImage = UMImage(this, mHalfPaySuccessInfo?.goods_info?.goods_image)
                    UMShareUtil.ShareUrlToWechat(this, wechatInviteUrl, wechatTitle, wechatDescription, image, object : UMShareListener {
                        override fun onStart(p0: SHARE_MEDIA?) {
                            ToastUtils.show("开始分享")
                            // This loading indicator is hidden by onError, by onEvent, or by
                            // onResume when the user comes back from WeChat.
                            showLoading()
                        }

                        override fun onResult(p0: SHARE_MEDIA?) {
                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                            LogUtils.e("---------------------错误信息------------------------")
                            p1?.printStackTrace()
                            hiddenLoading()
                            val error_tip: String = "错误信息："
                            val errorInfo = p1?.message
                            // A message containing the prefix (ignoring case) is shown from after
                            // its last full-width colon. So "...错误信息：x" shows "x". Any other
                            // message shows the generic failure text.
                            error_tip?.run {
                                if (errorInfo?.contains(this, true) == true) {
                                    ToastUtils.show(errorInfo.substring(errorInfo.lastIndexOf("：") + 1, errorInfo.length))
                                } else {
                                    ToastUtils.show("分享失败")
                                }
                            }
                        }
                    })

                } else {
                    ToastUtils.show(getString(R.string.invite_failed))
                }

            }
        }
    }

    /**
     * 接收微信分享结果
     * 成功：0
     * 拒绝分享：-4
     * 取消分享：-2
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wxAuthEvent: WxAuthEvent) {
        hiddenLoading()
        // An error code not listed here shows no toast, but the share is still marked complete.
        when (wxAuthEvent.getErrCode()) {
            0 -> {
                ToastUtils.show("分享成功")
            }
            -4 -> {
                ToastUtils.show("分享失败")
            }
            -2 -> {
                ToastUtils.show("分享取消")
            }
        }
        isWechatShareCompleted = true
    }

    override fun onResume() {
        super.onResume()
        // When no WxAuthEvent has arrived yet, coming back to this screen hides the share loading
        // indicator and marks the share done. This also runs on the first resume, since the flag
        // starts as false.
        if (!isWechatShareCompleted) {//微信是否分享完成
            isWechatShareCompleted = true
            hiddenLoading()
        }
    }

    //分享与授权回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI needs the activity result passed to it so it can deliver its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    //显示WebViewDialog
    fun showWebViewDialog(url: String) {
        // Cancelling the dialog closes it through DialogManager, the same manager that opened it.
        DialogManager.showWebViewDialog(supportFragmentManager, url, object : WebViewDialogFragment.OnDialogListener {
            override fun onCancel(webViewDialogFragment: WebViewDialogFragment) {
                DialogManager.closeDialog()
            }
        })
    }
}
