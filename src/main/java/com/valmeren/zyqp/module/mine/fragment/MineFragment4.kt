/*
 * Shows the signed-in user's personal center and routes taps from it to other screens.
 * createViewModel subscribes to two LiveData streams on the view model. Profile results go through
 * initView, which fills the header, badges, counters and coin balance. Customer-service contacts
 * are written into SPUtils for other screens to read. The profile is requested again from several
 * triggers: startup when a token is saved, onResume while shown, becoming unhidden,
 * pull-to-refresh, and "login" or "collect" RxBus events. onViewClick maps each bound view id to
 * an activity, a web page under mWebHost, or the service dialog.
 */
package com.valmeren.zyqp.module.mine.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.view.View

import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.base.MainActivity
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.module.home.viewmodel.impl.PersonalCenterViewModelImpl
import com.valmeren.zyqp.module.mine.activity.UserInfoActivity
import com.valmeren.zyqp.module.mine.activity.VerificationActivity
import com.valmeren.zyqp.module.notify.activity.NotifyManagerActivity
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity2
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.PersonalInfoResult
import com.valmeren.zyqp.util.CommonUtils
import com.valmeren.zyqp.util.DialogManager
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.JumpUtils
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.ipin_fragment_mine4.*

/**
 * 文件描述：我的页面
 */
class MineFragment4 : BaseFragment2<PersonalCenterViewModelImpl>() {

    // Starts false and is changed only by onHiddenChanged, so onResume does not refresh until the
    // fragment has been shown through a hide/show change at least once.
    private var isFragmentShow = false
    // Holds real_status from the last profile result; it is forwarded to VerificationActivity when
    // the state label is tapped.
    private var mVertificateState = 0 //实名认证状态
    private val TAG = MineFragment4::class.java.name
    private val FLAG_WECHAT = 1
    private val FLAG_QQ = 2
    // Request code for the withdraw and notification screens; onActivityResult only delegates to
    // super, so returning from them does not by itself reload the profile here.
    private val REQUEST_MINE_REFRESH = 101
    private val REQUEST_EDIT_USER_INFO = 102
    // Last avatar URL received; a null avator becomes an empty string.
    private var mImgUrl = ""
    // Read from preferences once, on first use, falling back to HttpConst.WEB_HOST; it is the
    // prefix for every web page this fragment opens.
    val mWebHost by lazy {
        SPUtils["Config_web_host_url", HttpConst.WEB_HOST] as String
    }

    // Observers are bound to this fragment as lifecycle owner, so updates stop when it is
    // destroyed.
    override fun createViewModel(): PersonalCenterViewModelImpl? {
        val personalCenterViewModel = ViewModelProviders.of(this).get(PersonalCenterViewModelImpl::class.java)

        //个人信息
        personalCenterViewModel.getPersonalInfoLiveData().observe(this, Observer { netResource: NetResource<PersonalInfoResult>? ->
            when (netResource?.status) {
                "net_loading" -> {
                }
                "net_hideloading" -> {
                    // Ends the swipe spinner that initialize or a pull-to-refresh turned on.
                    srfl_mine.isRefreshing = false
                }
                "net_success" -> {
                    // The view is updated only when both data and datas are non-null.
                    val data = netResource?.data?.datas
                    data?.let { initView(it) }
                }
                "net_failed" -> {
                    ToastUtils.show(netResource?.data?.message)
                    // A 303 code clears the saved token, so the next initialize skips the
                    // automatic profile request.
                    if (303 == netResource?.data?.code) {
                        SPUtils.remove("token")
                    }
                }
            }
        })

        /*
         * 客服联系方式
         */
        personalCenterViewModel.getServiceContactLiveData().observe(this, Observer {
            // Service contacts only change preferences; no view is updated here.
            when (it?.status) {
                "net_loading" ->Unit

                "net_hideloading" -> Unit

                "net_success" -> {
                    it?.data?.datas?.also { datas ->
                        var wechatCnt = 0
                        // The list is walked from last to first, so for repeated "tel" or "qq"
                        // entries the earliest one in the list is written last and is the value
                        // that stays stored.
                        datas.list?.also { list ->
                            for (i in list.size - 1 downTo 0) {
                                when (list[i].type) {
                                    "tel" -> {
                                        SPUtils.put("tel", list[i].value)
                                    }
                                    "qq" -> {
                                        SPUtils.put("qq", list[i].value)
                                    }
                                    "weixin" -> {
                                        // With three weixin entries [a, b, c], c is met first and
                                        // becomes wechat1, b goes to wechat2, and then a
                                        // overwrites wechat2.
                                        if (wechatCnt == 0) {
                                            SPUtils.put("wechat1", list[i].value)
                                            wechatCnt++
                                        } else {
                                            SPUtils.put("wechat2", list[i].value)
                                            wechatCnt++
                                        }

                                    }
                                }
                            }
                        }

                    }
                }

                "net_failed" -> {
                    LogUtils.e(it?.data?.message)
                }
            }
        })
        return personalCenterViewModel
    }

    // Runs only on a successful profile response and sets every profile-driven view from that
    // single result.
    private fun initView(data: PersonalInfoResult.DatasBean) {
        mImgUrl = data.avator ?: ""
        setHeadImg(mImgUrl)
        tv_name.text = data.username
        SPUtils.put("User_nickname", data.username)

        // States 0, 2 and 3 all show the not-verified label and 1 shows verified; any other value
        // leaves the previous text.
        mVertificateState = data.real_status
        when (mVertificateState) {
            0 -> {
                //未实名
                tv_certification_state.text = "未实名"
            }
            1 -> {
                //已实名
                tv_certification_state.text = "已实名"
            }
            2 -> {
                tv_certification_state.text = "未实名"
            }
            3 -> {
                tv_certification_state.text = "未实名"
            }
        }

        // Chooses between the shopkeeper badge and the upgrade link.
        shopperLevel(data.is_shopper)
        //客服未读消息
        lbv_server.setRightCount(data.unread_service_message)

        //通知消息数
        val unread_message = data?.unread_message
                ?: 0
        // A locally stored count is added to the server's unread count; for example 95 + 10 = 105
        // is shown as "99+", and a total of 0 hides the badge with INVISIBLE so the layout keeps
        // its space.
        val lastnotifycount = SPUtils["notify_count", 0] as Int
        val total = lastnotifycount + unread_message

        if (total > 0) {
            tv_notify_count.visibility = View.VISIBLE
            if (total > 99) {
                tv_notify_count.text = "99+"
            } else {
                tv_notify_count.text = total.toString()
            }
        } else {
            tv_notify_count.visibility = View.INVISIBLE
        }

        //铜币
        tv_coins_total.text = data.balance
        //最近到账
        tv_recent_coins.text = String.format(getString(R.string.recent_coins_placeholder), data.recent_income)

        // The collect row shows the server's favorite count.
        val collect_count = data.favorite_count
        lbv_collect.setRightCount(collect_count)
    }


    // The view tag under R.id.head_img remembers the URL already loaded, so refreshes with an
    // unchanged avatar skip both the image load and the preference write.
    private fun setHeadImg(imgUrl: String) {
        if (civ_photo.getTag(R.id.head_img) != imgUrl) {
            ImageLoader.load(imgUrl, civ_photo, R.drawable.ipin_icon_headimg_default)
            civ_photo.setTag(R.id.head_img, imgUrl)
            SPUtils.put("User_headImgUrl", imgUrl)
        }
    }

    // Reloads the profile on resume only while the fragment is marked as shown.
    override fun onResume() {
        super.onResume()
        if (isFragmentShow) {
            mViewModel?.requestGetPersonalInfo()
        }
    }

    // Unhiding the fragment records it as shown and reloads the profile.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentShow = !hidden
        if (isFragmentShow) {
            mViewModel?.requestGetPersonalInfo()
        }
    }


    // Value 0 hides the badge and shows the upgrade link, and values 1 to 4 each pick a badge
    // drawable; any other value leaves both views as they were.
    private fun shopperLevel(isShopper: Int) {
        when (isShopper) {
            0 -> {
                iv_certification.visibility = View.GONE
                ll_update_store_manager.visibility = View.VISIBLE
            }
            1 -> {
                showCertification(R.drawable.ipin_gold_shopkeeper)
            }
            2 -> {
                showCertification(R.drawable.ipin_hhr)
            }
            3 -> {
                showCertification(R.drawable.ipin_diamond_shopkeeper)
            }
            4 -> {
                showCertification(R.drawable.ipin_crown_shopkeeper)
            }
            else -> {

            }
        }
    }

    // The upgrade link is made INVISIBLE rather than GONE, so the surrounding layout does not
    // shift when the badge appears.
    fun showCertification(@DrawableRes resourceId: Int) {
        iv_certification.visibility = View.VISIBLE
        ll_update_store_manager.visibility = View.INVISIBLE
        iv_certification.setImageResource(resourceId)
    }

    // Listens for Bundle events on the shared bus; only the "login" and "collect" types trigger a
    // profile reload. Under RxJava rules, once the error handler runs, this subscription receives
    // no more events.
    override fun createRxBus(): Disposable? {
        return RxBus.getInstance().toObservable(Bundle::class.java).subscribe({ bundle ->
            val bus_type = bundle.getString("rxbus_type")
            if (bus_type != null) {
                when (bus_type) {
                    "login" -> mViewModel?.requestGetPersonalInfo()

                    "collect" -> mViewModel?.requestGetPersonalInfo()
                }
            }
        }, { it.printStackTrace() })
    }

    // Sets up the page's views and listeners and starts the first loads.
    override fun initialize(view: View, savedInstanceState: Bundle?) {
        //下划线
        val flag = Paint.UNDERLINE_TEXT_FLAG
        tv_certification_state.paint.flags = flag
        tv_update_store_manager_text.paint.flags = flag

        // The spinner is turned on by hand because the first load does not come from a pull
        // gesture.
        if (SPUtils["token", ""].toString().isNotEmpty()) {
            srfl_mine.isRefreshing = true
            mViewModel?.requestGetPersonalInfo()
        }

        srfl_mine.setColorSchemeResources(R.color.colorTextOrange)
        // The swipe layout is enabled only while the scroll view is at the top or a refresh is
        // running, so pulling down inside scrolled content scrolls instead of refreshing.
        scrl_mine.viewTreeObserver.addOnScrollChangedListener { srfl_mine.isEnabled = scrl_mine.scrollY == 0 || srfl_mine.isRefreshing }
        srfl_mine.setOnRefreshListener { srfl_mine.isRefreshing = true; mViewModel?.requestGetPersonalInfo() }
        // Contacts are requested on every initialize, whether or not a token is saved.
        mViewModel?.requestGetServiceContact(2)
    }

    @OnClick(R.id.fl_withdraw_now, R.id.btn_withdraw_now, R.id.fl_enter_user_info, R.id.ll_order_ready_send, R.id.ll_order_ready_receive,
            R.id.ll_order_completed, R.id.ll_order_leaguing, R.id.tv_trade_all, R.id.civ_photo, R.id.tv_name, R.id.iv_notify_message,
            R.id.iv_setting, R.id.lbv_collect, R.id.ll_update_store_manager, R.id.lbv_address, R.id.tv_certification_state, R.id.cstl_coins_left,
            R.id.lbv_server, R.id.lbv_flea_market)
    // Each case uses the fragment's current host activity; the "ll_update_store_manager" case also
    // needs that host to be a MainActivity, because of the cast.
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_certification_state -> {
                val intent = Intent(mContext, VerificationActivity::class.java)
                // Sends the last loaded real_status, or 0 if no profile has arrived yet.
                intent.putExtra("vertificate_state", mVertificateState)
                startActivity(intent)
            }
            // Switches the host's bottom navigation to index 2 instead of starting a new activity.
            R.id.ll_update_store_manager -> (activity as MainActivity).navFragment.selectFragment(2)
            R.id.btn_withdraw_now, R.id.fl_withdraw_now -> //提现
                startActivityForResult(Intent(activity, WithdrawActivity::class.java), REQUEST_MINE_REFRESH)
            R.id.tv_trade_all -> //我的交易
                toTradeActivity(TradeManagerActivity2.PAGE_INDEX, TradeManagerActivity2.PAGE_All_TRADE)

            R.id.ll_order_ready_send -> //待发货
                toTradeActivity(TradeManagerActivity2.PAGE_INDEX, TradeManagerActivity2.PAGE_WAIT_DELIVERY)

            R.id.ll_order_ready_receive -> //待收货
                toTradeActivity(TradeManagerActivity2.PAGE_INDEX, TradeManagerActivity2.PAGE_WAIT_RECEIPT_GOODS)

            R.id.ll_order_completed -> //已完成
                toTradeActivity(TradeManagerActivity2.PAGE_INDEX, TradeManagerActivity2.PAGE_TRADE_COMPLETE)

            R.id.ll_order_leaguing ->
                toTradeActivity(TradeManagerActivity2.PAGE_INDEX, TradeManagerActivity2.PAGE_WAIT_PAY)

            R.id.lbv_address ->  //地址管理
                JumpUtils.toAddressManagerActivity(activity)

            R.id.lbv_flea_market -> {
                //跳转到跳蚤市场
                var url = mWebHost + "thrift_market.html"
                JumpUtils.toCommonWebViewActivity(activity, url, true, getString(R.string.flea_market))
            }
            R.id.lbv_collect ->  //收藏
                JumpUtils.toCollectActivity(activity)

            R.id.lbv_server ->  //客服
                DialogManager.showCustomServiceDialog(childFragmentManager, mContext)

            R.id.iv_setting ->  //设置
                JumpUtils.toSettingActivity(activity)

            R.id.civ_photo, R.id.tv_name ->  //个人资料
                gotoUserInfo()

            R.id.fl_enter_user_info -> gotoUserInfo()

            R.id.iv_notify_message ->  //消息通知
                startActivityForResult(Intent(activity, NotifyManagerActivity::class.java), REQUEST_MINE_REFRESH)

            R.id.cstl_coins_left -> {
                // Opens the coin history page built the same way as the flea-market URL.
                var url = mWebHost + "moeny_log.html"
                JumpUtils.toCommonWebViewActivity(activity, url, true, getString(R.string.coins_detail))
            }
        }
    }

    // key names the extra that TradeManagerActivity2 reads, and value picks which trade tab opens
    // first.
    fun toTradeActivity(key: String, value: Int) {
        var intent = Intent(activity, TradeManagerActivity2::class.java)
        intent.putExtra(key, value)
        startActivity(intent)
    }

    private fun createDetailUrl(type: Int): String {
        // For type 3 this builds mWebHost + "bill.html?type=3", then passes it to
        // CommonUtils.urlAddParams for further parameters.
        var paramStr = java.lang.String.format("?type=%d", type)
        return CommonUtils.urlAddParams(mWebHost + "bill.html" + paramStr)
    }

    // The avatar, the name and the header frame all lead here.
    fun gotoUserInfo() {
        startActivityForResult(Intent(activity, UserInfoActivity::class.java), REQUEST_EDIT_USER_INFO)
    }

    override fun getLayoutResId(): Int {
        return R.layout.ipin_fragment_mine4
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Creates the fragment with no arguments; all of its state comes from the view model and
         * preferences.
         */
        fun newInstance(): MineFragment4 {
            return MineFragment4()
        }
    }

}
