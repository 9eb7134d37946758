/*
 * Shows one group-buy goods item and runs its order-and-pay flow. Arguments carry a class id and
 * the item detail. initialize reads them and creates the WeChat API, then updateView fills the
 * price, title, description, sales count, background image and a row of avatar images. The league
 * button asks the view model for order info, and its observer opens the pay dialog. Confirming
 * stores mPayMode and requests a pay order, which the second observer routes to WeChat, Alipay or
 * straight to success. Alipay results come back through mHandler and WeChat results through
 * EventBus; both end in toPaySuccess or toPayFailed, with isPaying and the global sWechatPayFlag
 * filtering which callbacks are acted on.
 */
package com.valmeren.zyqp.module.home.fragment

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.base.PayResult
import com.valmeren.zyqp.constant.Constants
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.event.WxPayEvent
import com.valmeren.zyqp.fragment_dialog.PayDialogFragment
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity
import com.valmeren.zyqp.module.home.viewmodel.impl.HalfGoodsViewModelImpl
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.result.PayOrderResult
import com.valmeren.zyqp.util.DialogManager
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.JumpUtils
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.util.UIHelper
import com.dtston.beautyinstrument.util.DisplayUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//是否微信支付
 var sWechatPayFlag: Boolean = false;

/**
 * @desc：拼购详情展示
 */
class GoodsDetailFragment : BaseFragment2<HalfGoodsViewModelImpl>() {

    /**
     * Stays -1 until initialize reads the argument; updateView uses it to build the SPUtils key of
     * the background image.
     */
    private var mGoodsClassId = -1
    /**
     * Null until the arguments are read or setGoodsDetailData runs; while it is null, updateView
     * shows the placeholder texts.
     */
    private var mGoodsDetail: GoodsDetailResult.DatasBean? = null
    /**
     * Set true only when a WeChat request is sent or the Alipay task starts; onPayResult drops
     * every WxPayEvent while it is false.
     */
    private var isPaying = false
    private lateinit var wxApi: IWXAPI
    /**
     * Tags Alipay result messages sent from the worker thread to mHandler.
     */
    private val SDK_PAY_FLAG = 102
    /**
     * These texts are seeded with placeholders in onAttach, so updateView can read them even when
     * mGoodsDetail is null.
     */
    private lateinit var mGoodsPrice: String
    private lateinit var mGoodsDesc: String
    private lateinit var mGoodsInfo: String
    private lateinit var mLeaguePrice: String
    private lateinit var mSellNum: String
    private var mGoodsImgs: List<String>? = null
    /**
     * Order id from the latest pay-order response; the WeChat and Alipay callbacks carry no id, so
     * they read it from here.
     */
    private var mOrderId = 0
    /**
     * Passed as the type argument to both view-model requests.
     */
    internal val LEAGUE_TYPE = 2//2  拼购

    /**
     * Set in the pay dialog's onConfirm, then read when the pay-order response arrives and again
     * in toPaySuccess; a payWay other than 1 or 2 leaves the previous value.
     */
    internal var mPayMode: String = ""//wdpay 微信支付，alipay 支付宝，free_shopper 免费拼

    //获取域名
    val hostUrl = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST) as String

    /**
     * Handler() binds to the Looper of the thread that builds the fragment, so Alipay results
     * posted from the worker thread and the delayed success jump run there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    //支付宝
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.getResultStatus()
                    // Only status "9000" counts as success; any other status, including null, goes
                    // to toPayFailed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功")
                        toPaySuccess(mOrderId)
                    } else {
                        toPayFailed()
                    }
                }
            }
        }
    }

    companion object {
        private const val GOODS_CLASS_ID = "goods_class_id"
        private const val GOODS_DETAIL = "goods_detail"
        /**
         * The detail goes in as a Parcelable under GOODS_DETAIL; initialize reads both keys back.
         */
        fun newInstance(goodsClassId: Int, goodsDetail: GoodsDetailResult.DatasBean): GoodsDetailFragment {
            val args = Bundle()
            args.putInt(GOODS_CLASS_ID, goodsClassId)
            args.putParcelable(GOODS_DETAIL, goodsDetail)
            val fragment = GoodsDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Seeds dash placeholders before any view exists, so the first updateView has text to show if
     * no detail has arrived yet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mGoodsPrice = "￥——"
        mGoodsDesc = "移动 联通 电信三网通用、即时到账"
        mGoodsInfo = "【2人团】50元话费+35元日化品组合趣味拼团，1人1件"
        mLeaguePrice = String.format(getString(R.string.league_price_placeholder), "——")
        mSellNum = String.format(getString(R.string.sell_num_placeholder), "——")
    }

    /**
     * Both observers use this fragment as lifecycle owner, so they stop receiving updates once it
     * is destroyed.
     */
    override fun createViewModel(): HalfGoodsViewModelImpl? {
        val viewModel = ViewModelProviders.of(this).get(HalfGoodsViewModelImpl::class.java)

        // The order-info response drives the pay dialog; net_exception is ignored.
        viewModel.goodsOrderInfoLiveData.observe(this, Observer {
            when (it?.status) {
                "net_loading" -> showLoading()
                "net_exception" -> {
                }
                "net_success" -> {
                    val goodsOrderInfoResult = it.data?.datas
                    goodsOrderInfoResult?.let { goodsOrderInfo ->
                        DialogManager.showPayDialog(childFragmentManager, goodsOrderInfo.order_amount,
                                goodsOrderInfo.balance_offer, goodsOrderInfo.pay_amount,
                                goodsOrderInfo.is_shopper == 1 && goodsOrderInfo.p_id == 0,
                                object : PayDialogFragment.OnDialogListener {
                                    override fun onCancel(dialogFragment: PayDialogFragment) {
                                        dialogFragment.dismiss()
                                    }

                                    // A free join overrides payWay: it sets mode free_shopper
                                    // whatever payWay is.
                                    override fun onConfirm(isFreeToLeague: Boolean, payWay: Int) {
                                        if (isFreeToLeague) {
                                            mPayMode = "free_shopper"
                                        } else {
                                            when (payWay) {
                                                1 -> mPayMode = "wdpay"
                                                2 -> mPayMode = "alipay"
                                            }
                                        }

                                        // The response arrives in the payOrderLiveData observer
                                        // below, which reads the mPayMode set just above.
                                        mViewModel?.requestPayOrder(LEAGUE_TYPE, goodsOrderInfo.h_id,
                                                goodsOrderInfo.p_id, mPayMode)
                                    }
                                })
                    }
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                    // Code 303 also opens the login screen after the message is shown.
                    if (it.data?.code == 303) {
                        JumpUtils.toLoginActivity(mContext)
                    }
                }
                "net_hideloading" -> hiddenLoading()
            }
        })
        // The pay-order response picks the payment channel from mPayMode.
        viewModel.payOrderLiveData.observe(this, Observer {
            when (it?.status) {
                "net_loading" -> showLoading()
                "net_exception" -> {
                }
                "net_success" -> {
                    val payOrderInfo = it.data?.datas
                    // A null datas does nothing; the loading indicator is still cleared by
                    // net_hideloading.
                    payOrderInfo?.let { orderInfo ->
                        mOrderId = orderInfo.order_id
                        // An is_pay of 0 skips the payment step entirely and goes straight to
                        // the success page.
                        if (orderInfo.is_pay == 0) {
                            toPaySuccess(mOrderId)
                        } else {
                            // A mode not listed here leaves the order created but starts no
                            // payment.
                            when (mPayMode) {
                                "wdpay" -> {
                                    toWechatPay(orderInfo.wx_pay_data)
                                }

                                "alipay" ->
                                    toAliPay(orderInfo.ali_pay_data)

                                "free_shopper" -> {
                                    toPaySuccess(mOrderId)
                                }
                            }
                        }
                    }
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_hideloading" -> hiddenLoading()
            }
        })
        return viewModel
    }

    /**
     * Free joins jump at once. Paid modes show loading and wait Constants.PAY_SUCCESS_WAIT_TIME ms
     * on mHandler; onDestroy removes that pending jump.
     */
    private fun toPaySuccess(orderId: Int) {
        when (mPayMode) {
            "free_shopper" -> succOperator(orderId)
            else -> {
                showLoading()
                mHandler.postDelayed({ succOperator(orderId) }, Constants.PAY_SUCCESS_WAIT_TIME.toLong()) // 延时后进入支付成功页
            }
        }
    }

    /**
     * Clears loading and isPaying before starting HalfPaySuccessActivity with the order_id extra,
     * then closes the dialog through DialogManager.
     */
    fun succOperator(orderId: Int) {
        hiddenLoading()
        isPaying = false
        val intent = Intent(mContext, HalfPaySuccessActivity::class.java)
        intent.putExtra("order_id", orderId)
        startActivity(intent)
        DialogManager.closeDialog()
    }

    /**
     * Resetting isPaying makes later WxPayEvents be ignored until a new payment starts.
     */
    private fun toPayFailed() {
        hiddenLoading()
        isPaying = false
        ToastUtils.show(R.string.pay_failed)
    }

    /**
     * Missing data or a missing WeChat app returns before isPaying is set, so no callback is acted
     * on. The numeric timestamp is turned into a string for PayReq.
     */
    private fun toWechatPay(wxPayData: PayOrderResult.DatasBean.WxPayDataBean?) {
        if (null == wxPayData) {
            return
        }
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.show("未安装微信")
            return
        }
        val payReq = PayReq()
        payReq.appId = wxPayData.appid
        payReq.partnerId = wxPayData.partnerid
        payReq.prepayId = wxPayData.prepayid
        payReq.packageValue = wxPayData.packagevalue
        payReq.nonceStr = wxPayData.noncestr
        payReq.timeStamp = wxPayData.timestamp.toString()
        payReq.sign = wxPayData.sign
        isPaying = true

        // The outcome arrives later as a WxPayEvent in onPayResult.
        wxApi.sendReq(payReq)
    }

    /**
     * payV2 blocks, so it runs on a new thread, and its result map is handed to mHandler under
     * SDK_PAY_FLAG for handling.
     */
    private fun toAliPay(ali_pay_data: String?) {
        val payRunnable = Runnable {
            isPaying = true
            val alipay = PayTask(activity)
            val result = alipay.payV2(ali_pay_data, true)
            LogUtils.e("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Registered for the fragment's whole life, paired with the unregister in onDestroy, so
     * WxPayEvents arrive even while it is paused.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Clearing the global flag on each resume lets the next WeChat success reach toPaySuccess
     * once.
     */
    override fun onResume() {
        super.onResume()
        sWechatPayFlag = false
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(payResultEvent: WxPayEvent) {
        // No payment started here means the event is not for this fragment's flow.
        if (!isPaying) {
            return
        }
        if (payResultEvent.errCode == BaseResp.ErrCode.ERR_OK) {
            // The global flag lets only the first ERR_OK run toPaySuccess until the next onResume
            // clears it.
            if (!sWechatPayFlag) {
                toPaySuccess(mOrderId)
                sWechatPayFlag = true
            }

        } else {
            // Any errCode other than ERR_OK, including a cancel, is treated as failure.
            toPayFailed()
        }
    }

    /**
     * Removing queued Alipay messages and the delayed success runnable first keeps them from
     * running after destruction.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_funleague_goods_detail
    }

    /**
     * The class id, WeChat API and detail are all set before updateView, which needs them.
     */
    override fun initialize(view: View, savedInstanceState: Bundle?) {
        mGoodsClassId = arguments?.getInt(GOODS_CLASS_ID)!!
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID")
        mGoodsDetail = arguments?.getParcelable(GOODS_DETAIL)

        updateView()
    }

    override fun createRxBus(): Disposable? {
        return null
    }

    fun getGoodsDetail(): GoodsDetailResult.DatasBean? {
        return mGoodsDetail
    }

    /**
     * Replaces the detail and repaints; the view must already exist, because updateView
     * dereferences view.
     */
    fun setGoodsDetailData(data: GoodsDetailResult.DatasBean) {
        mGoodsDetail = data
        updateView()
    }

    /**
     * Copies fields from the detail into the text properties when there is one, then paints
     * whatever the properties hold.
     */
    fun updateView() {
        if (mGoodsDetail != null) {
            mGoodsPrice = "￥" + mGoodsDetail?.info?.goods_price
            mGoodsDesc = mGoodsDetail?.info?.goods_desc!!
            mGoodsInfo = mGoodsDetail?.info?.title!!
            mLeaguePrice = String.format(mContext.getString(R.string.league_price_placeholder), mGoodsDetail?.info?.price!!)
            mGoodsImgs = mGoodsDetail?.good_info
            mSellNum = String.format(mContext.getString(R.string.sell_num_placeholder), mGoodsDetail?.info?.sales_volume)
        }

        // The image URL comes from SPUtils under "bg_url" plus the class id, e.g. "bg_url3" for
        // class 3, or an empty default. A failure reveals the avatar row, and success sets the
        // drawable; returning false lets Glide also run its default target handling.
        ImageLoader.loadNoCenter(SPUtils.get("bg_url$mGoodsClassId", "").toString(), view!!.findViewById(R.id.iv_goods),
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        e?.printStackTrace()
                        if (view!!.findViewById<LinearLayout>(R.id.ctsl_goods_img_b) != null) {
                            view!!.findViewById<LinearLayout>(R.id.ctsl_goods_img_b).visibility = View.VISIBLE
                        }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (view!!.findViewById<ImageView>(R.id.iv_goods) != null) {
                            view!!.findViewById<ImageView>(R.id.iv_goods).setImageDrawable(resource)
                        }
                        return false
                    }
                })

        // The span starts at index 1, so for "￥12.5" only "12.5" is drawn at 42sp and the currency
        // sign keeps its default size.
        val priceStr = SpannableString(mGoodsPrice)
        priceStr.setSpan(AbsoluteSizeSpan(DisplayUtils.sp2px(42f)), 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.tv_price).text = priceStr
        view!!.findViewById<TextView>(R.id.tv_goods_desc_detail).text = mGoodsDesc
        view!!.findViewById<TextView>(R.id.tv_goods_title).text = mGoodsInfo

        val leaguePriceStr = SpannableString(mLeaguePrice)
        // The size span starts at index 5 and the red colour at index 4, both fixed character
        // offsets into the formatted league_price_placeholder text.
        leaguePriceStr.setSpan(AbsoluteSizeSpan(DisplayUtils.sp2px(24f)), 5, leaguePriceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        leaguePriceStr.setSpan(ForegroundColorSpan(Color.RED), 4, leaguePriceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.tv_league_price).text = leaguePriceStr

        view!!.findViewById<TextView>(R.id.tv_sell_num).text = mSellNum

        // Adds a 45dp circular avatar for each URL, each after the first with a -8dp left margin
        // so they overlap, then a 20dp arrow after the last. For three URLs the margins are 0, -8
        // and -8 dp, followed by the arrow.
        mGoodsImgs?.let {
            val minImgW = UIHelper.dipToPx(mContext, 45f)
            val minImgH = UIHelper.dipToPx(mContext, 45f)
            for (i in 0 until it.size) {
                val layoutParams = LinearLayout.LayoutParams(minImgW, minImgH)
                val img = ImageView(mContext)
                ImageLoader.loadCircle(mGoodsImgs!![i], img, R.drawable.ipin_icon_head_unknow)
                layoutParams.leftMargin = if (i == 0) UIHelper.dipToPx(mContext, 0f) else UIHelper.dipToPx(mContext, -8f)
                img.layoutParams = layoutParams
                view!!.findViewById<LinearLayout>(R.id.ctsl_goods_img_b).addView(img)

                if (i == it.size - 1) {
                    val end = ImageView(mContext)
                    end.setImageResource(R.drawable.ipin_icon_arr_white)
                    val width = UIHelper.dipToPx(mContext, 20f)
                    val height = UIHelper.dipToPx(mContext, 20f)
                    val layoutParams = LinearLayout.LayoutParams(width, height)
                    end.layoutParams = layoutParams
                    view!!.findViewById<LinearLayout>(R.id.ctsl_goods_img_b).addView(end)
                }
            }
        }
    }

    /**
     * Butter Knife routes clicks on both views here.
     */
    @OnClick(R.id.ll_goods_detail, R.id.btn_league)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.ll_goods_detail -> {
                val hId = mGoodsDetail?.info?.h_id
                // Opens the web product page on the configured host for this h_id. Setting the
                // flag true blocks WeChat success handling until the next onResume.
                val url = hostUrl + "product_detail.html?h_id=" + hId
                JumpUtils.toGoodsDetailWebViewActivity2(mContext, url, getString(R.string.fun_league_detail))
                sWechatPayFlag = true
            }
            R.id.btn_league -> {
                // Requests order info for this item's h_id with 0 as the third argument; the
                // goodsOrderInfoLiveData observer then opens the pay dialog.
                mViewModel?.requestGetGoodsOrderInfo(LEAGUE_TYPE, mGoodsDetail?.info?.h_id!!, 0)
            }
        }
    }
}
