/*
 * Runs the verification-code step of phone login. It reads a mobile number from its arguments,
 * requests a code straight away, counts down the resend button, then submits the typed code along
 * with the JPush registration ID. Results come back as status strings on four LiveData streams of
 * a LoginViewModel that is shared with the host activity. After a successful login it requests
 * user info. That answer stores profile fields in SPUtils, posts a "login" bundle on RxBus, pops
 * the back stack and finishes LoginActivity2. The countdown subscription sits in mDisposable until
 * it completes or the view is destroyed.
 */
package com.valmeren.zyqp.module.login.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseTitleFragment
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.module.login.avtivity.LoginActivity2
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.CommonWebViewActivity1
import com.galsavia.beautyinstrument.util.ActivityStack
import com.galsavia.lib_common.factory.BundleFactory

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_login_verify.view.*

import java.util.concurrent.TimeUnit

class LoginVerifyFragment : BaseTitleFragment<LoginViewModel>() {

    companion object {

        const val KEY_MOBILE = "mobile"

        /**
         * Length of the countdown in seconds. The label runs from 60 down to 1, and the countdown
         * ends when the interval emits 60.
         */
        const val RESET_TIME = 60L

        /**
         * The number is stored under KEY_MOBILE, and initialize reads it back. A fragment built
         * without this gets an empty phone and shows the "correct phone" toast instead of sending
         * a code.
         */
        fun newInstance(mobile: String): LoginVerifyFragment {
            val fragment = LoginVerifyFragment()
            val bundle = BundleFactory.getBundle()
            bundle.putString(KEY_MOBILE, mobile)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The checkbox value is flipped on each click rather than read from cb_protocol. initialize
     * copies this value into the checkbox so the two start out matching.
     */
    private var isAgreeProcotol = true

    private lateinit var mPhone: String

    /**
     * Each successful send subscribes a new interval, and onSubscribe stores its disposable here.
     * This lets both onComplete and onDestroyView stop the ticking.
     */
    var mDisposable: Disposable? = null

    override fun createViewModel(): LoginViewModel? {

        // Scoped to the activity, so every fragment of that activity gets the same instance and
        // LiveData. The result is null while the fragment is detached, and then no observers are
        // registered.
        val viewModel = activity?.run {
            ViewModelProviders.of(this).get(LoginViewModel::class.java)
        }

        viewModel?.sendVCodeLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_success" -> {
                    ToastUtils.show(it.data?.message)
                    // The button stays disabled and grey until onComplete re-enables it and turns
                    // it orange.
                    view!!.btn_send_vcode.isEnabled = false
                    view!!.btn_send_vcode.setTextColor(
                        resources.
                            getColor(R.color.colorTextGray)
                    )
                    // Count down the resend button once per second
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .compose(RxAssistUtil.observableIoToMain())
                        .subscribe(object : io.reactivex.Observer<Long> {

                            override fun onNext(t: Long) {

                                // Worked example: t=0 gives 60, t=59 gives 1, and t=60 gives 0,
                                // which ends the countdown.
                                val time = RESET_TIME - t

                                if (time <= 0) {
                                    // onComplete is called directly to restore the button and
                                    // dispose the subscription, which stops further ticks. The
                                    // return keeps "0秒" from being shown.
                                    onComplete()
                                    return
                                }
                                view!!.btn_send_vcode.text = "${time}秒后重新发送"
                            }

                            override fun onComplete() {
                                view!!.btn_send_vcode.text = "重新发送"
                                view!!.btn_send_vcode.isEnabled = true
                                view!!.btn_send_vcode.setTextColor(resources.getColor(R.color.colorTextOrange))
                                mDisposable?.dispose()
                            }

                            override fun onSubscribe(d: Disposable) {
                                mDisposable = d
                            }

                            override fun onError(e: Throwable) {
                                // Errors are only printed, and the button stays disabled in that
                                // case.
                                e.printStackTrace()
                            }
                        })
                }
                "net_failed" -> ToastUtils.show(it.data?.message)
                "net_exception" -> ToastUtils.show(R.string.send_vcode_exception)
                "net_loading" -> showLoading()
                "net_hideloading" -> hiddenLoading()
            }
        })

        // Success does not leave the screen here. Navigation waits for the userInfoLiveData
        // observer below.
        viewModel?.loginLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_success" -> {
                    ToastUtils.show(it.data?.message)
                    // The user info answer stores the profile, posts the login and closes LoginActivity2.
                    mViewModel?.requestGetUserInfo()
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> ToastUtils.show(R.string.login_exception)
                "net_loading" -> showLoading()
                "net_hideloading" -> hiddenLoading()
            }
        })

        // Only failures are surfaced, and success and exception are ignored. Loading states are
        // not handled for this stream.
        viewModel?.bindInviteLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_success" -> {
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {

                }
            }
        })

        viewModel?.userInfoLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_success" -> {
                    // Only non-empty strings overwrite stored values, so blank fields keep what is
                    // already saved. member_sex and is_shopper are written every time.
                    val userInfo = it.data?.datas
                    userInfo?.run {
                        if (!TextUtils.isEmpty(avator)) {
                            SPUtils.put("User_headImgUrl", avator)
                        }
                        SPUtils.put("User_sex", member_sex)
                        if (!TextUtils.isEmpty(member_birthday)) {
                            SPUtils.put("User_birthday", member_birthday)
                        }
                        if (!TextUtils.isEmpty(contact)) {
                            SPUtils.put("User_phone", contact)
                        }
                        if (!TextUtils.isEmpty(invite_code)) {
                            SPUtils.put("User_inviteCode", invite_code)
                        }
                        if (!TextUtils.isEmpty(member_name)) {
                            SPUtils.put("User_nickname", member_name)
                        }
                        SPUtils.put("is_shopper", is_shopper)
                    }
                    // Signals the login to RxBus subscribers before this screen and LoginActivity2
                    // are closed.
                    val bundle = BundleFactory.getBundle()
                    bundle.putString("rxbus_type", "login")
                    RxBus.getInstance().post(bundle)
                    activity?.supportFragmentManager?.popBackStack()
                    ActivityStack.finishActivity(LoginActivity2::class.java.simpleName)
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {

                }
                "net_hideloading" -> hiddenLoading()
            }
        })
        return viewModel
    }

    override fun getLayoutResId(): Int = R.layout.fragment_login_verify

    override fun getTitle(): String? = null

    /**
     * This fragment listens to no RxBus events, although it posts to the bus.
     */
    override fun createRxBus(): Disposable? = null

    override fun initialize(view: View, savedInstanceState: Bundle?) {

        this.view!!.cb_protocol.isChecked = isAgreeProcotol

        // A missing argument falls back to an empty string, so the lateinit is always set before
        // any click handler reads it.
        mPhone = arguments?.getString(KEY_MOBILE) ?: ""

        this.view!!.tv_protocol.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // The code is sent as soon as the screen opens, which starts the countdown without a tap.
        if (mPhone.isNotEmpty()) {

            mViewModel?.requestSendVCode(mPhone)
        } else {
            ToastUtils.show(R.string.please_input_correct_phone)
        }

        autoScrollView(this.view!!.cstl_verify_container, this.view!!.btn_verify_confirm)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so onNext and onComplete no longer touch view!!, which is null once
        // the view is gone.
        mDisposable?.dispose()
    }

    @OnClick(
        R.id.btn_send_vcode,
        R.id.btn_verify_confirm,
        R.id.cb_protocol,
        R.id.tv_protocol
    )
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_send_vcode -> {
                // This repeats the empty-phone guard from initialize, because the button can be
                // tapped again after the countdown ends.
                if (mPhone.isNotEmpty()) {
                    mViewModel?.requestSendVCode(mPhone)
                } else {
                    ToastUtils.show(R.string.please_input_correct_phone)
                }
            }
            R.id.btn_verify_confirm -> {

                // The agreement check runs before the code is read, so an unchecked box blocks
                // login even when a code is entered.
                if (!isAgreeProcotol) {
                    ToastUtils.show(R.string.please_agree_protocol)
                    return
                }

                val vcode = view!!.etv_vcode.getText()

                if (vcode.isNotEmpty()) {
                    // The push registration ID goes to the login request along with the phone and
                    // code.
                    val registrationId = JPushInterface.getRegistrationID(mContext)
                    mViewModel?.requestLogin(mPhone, vcode, registrationId)
                } else {
                    ToastUtils.show(R.string.vcode_is_not_empty)
                }
            }
            R.id.cb_protocol -> isAgreeProcotol = !isAgreeProcotol
            R.id.tv_protocol -> {
                // The host comes from the stored "Config_web_host_url" and falls back to
                // HttpConst.WEB_HOST. The agreement page path is appended to it.
                val url =
                    (SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST) as String) + "Agreement.html?id=3"
                CommonWebViewActivity1.toCommonWebViewActivity1(
                    mContext,
                    url,
                    true,
                    getString(R.string.user_protocol)
                )
            }
        }
    }

}
