/*
 * Handles phone-number login by sharing the activity's LoginViewModel and reacting to its
 * verification-code, login and invite-code LiveData according to a status string. Tapping the
 * send-code button checks the phone number and asks the view model for a code. A successful code
 * result disables that button and runs a 60-second countdown on an Rx interval, whose Disposable
 * is kept in mDisposable and disposed when the view is destroyed. Tapping login requires the
 * protocol checkbox, then passes the phone, code and JPush registration ID to the view model. A
 * successful login pops the back stack, finishes LoginActivity and posts a "login" bundle on
 * RxBus.
 */
package com.valmeren.zyqp.module.login.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox

import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseTitleFragment
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.module.login.avtivity.LoginActivity
import com.valmeren.zyqp.module.login.textwatcher.LoginTextWatcher
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.StringUtil
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.CommonWebViewActivity1
import com.valmeren.zyqp.widget.CustomizeEditText
import com.galsavia.beautyinstrument.util.ActivityStack
import com.galsavia.lib_common.factory.BundleFactory

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class MobileLoginFragment : BaseTitleFragment<LoginViewModel>() {

    override fun getTitle(): String? {
        return getString(R.string.mobile_login)
    }

    override fun createViewModel(): LoginViewModel? {
        // Scoping the view model to the activity gives every fragment of that activity the same
        // LoginViewModel; if activity is null, no view model is made and none of the observers
        // below are registered.
        val viewModel = activity?.let {
            ViewModelProviders.of(it).get(LoginViewModel::class.java)
        }

        // The fragment is the lifecycle owner, so results are delivered only while it is active; a
        // null value or an unknown status falls into the empty else branch.
        viewModel?.sendVCodeLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_failed" -> {
                    //获取验证码失败
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {
                    //获取验证码异常
                    ToastUtils.show(R.string.send_vcode_exception)
                }
                "net_success" -> {
                    //获取验证码成功, 倒计时开始
                    ToastUtils.show(it.data?.message)
                    //验证码以及发送按钮不可点击并且字体改为灰色的
                    requireView().findViewById<Button>(R.id.btn_send_vcode).isEnabled = false
                    requireView().findViewById<Button>(R.id.btn_send_vcode).setTextColor(resources.getColor(R.color.colorTextGray))
                    // The first tick fires at once and then one fires every second; each tick
                    // index t is subtracted from RESET_TIME, so t=0 shows "60s", t=59 shows "1s",
                    // and t=60 gives 0 and ends the countdown.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .compose(RxAssistUtil.observableIoToMain())
                        .subscribe(object : io.reactivex.Observer<Long> {
                            // Reached from onNext when the count hits zero, because the interval
                            // itself never completes; it restores the button and disposes the
                            // subscription so no more ticks arrive.
                            override fun onComplete() {
                                requireView().findViewById<Button>(R.id.btn_send_vcode).text = "重新发送"
                                //发送按钮恢复可点击并且字体改为橙色的
                                requireView().findViewById<Button>(R.id.btn_send_vcode).isEnabled = true
                                requireView().findViewById<Button>(R.id.btn_send_vcode).setTextColor(resources.getColor(R.color.colorTextOrange))
                                mDisposable?.dispose()
                            }

                            // Keeping the Disposable lets both onComplete and onDestroyView stop
                            // the ticks.
                            override fun onSubscribe(d: Disposable) {
                                mDisposable = d
                            }

                            override fun onNext(t: Long) {
                                val resetTime = RESET_TIME - t
                                if (resetTime <= 0) {
                                    onComplete()
                                } else {
                                    requireView().findViewById<Button>(R.id.btn_send_vcode).text = "${resetTime}s"
                                }
                            }

                            // Errors are only printed, so the button stays disabled and keeps its
                            // last countdown text.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }
                        })
                }
                "net_loading" -> {
                    //发送验证码中
                    showLoading()
                }
                "net_hideloading" -> {
                    //隐藏发送验证码中
                    hiddenLoading()
                }
                else -> {
                }
            }
        })

        // Uses the same status strings as the code observer; on success the back stack is popped
        // before LoginActivity is finished and the login event is broadcast.
        viewModel?.loginLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_failed" -> {
                    //登录失败
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {
                    //登录异常
                    ToastUtils.show(R.string.login_exception)
                }
                "net_success" -> {
                    //登录成功
                    activity?.supportFragmentManager?.popBackStack()
                    //退出登录页面
                    ActivityStack.finishActivity(LoginActivity::class.java.simpleName)
                    // The bundle carries only "rxbus_type" set to "login", so RxBus subscribers
                    // tell this event apart by that key.
                    val args = BundleFactory.getBundle().apply {
                        putString("rxbus_type", "login")
                    }
                    RxBus.getInstance().post(args)
                    ToastUtils.show(it.data?.message)
                }
                "net_loading" -> {
                    //登录中
                    showLoading()
                }
                "net_hideloading" -> {
                    //隐藏登录中
                    hiddenLoading()
                }
                else -> {
                }
            }
        })

        // Every branch is empty, so invite-code results have no visible effect here.
        viewModel?.bindInviteLiveData?.observe(this, Observer {
            when (it?.status) {
                "net_failed" -> {
                    //邀请码失败
                }
                "net_exception" -> {
                    //邀请码异常
                }
                "net_success" -> {
                    //邀请码成功
                }
                else -> {
                }
            }
        })

        return viewModel
    }

    /**
     * The watcher receives both fields and the login button and so decides when login becomes
     * enabled; disabling the button first covers the state before any text change fires.
     */
    override fun initialize(view: View, savedInstanceState: Bundle?) {
        //监听输入框文本, 控制登录按钮是否可点击
        val etvPhone = requireView().findViewById<CustomizeEditText>(R.id.etv_phone)
        val etvVcode = requireView().findViewById<CustomizeEditText>(R.id.etv_vcode)
        val etPhone = etvPhone.editText
        val etVcode = etvVcode.editText
        val btnLogin = requireView().findViewById<Button>(R.id.btn_login)
        val loginTextWatcher = LoginTextWatcher(etPhone, etVcode, btnLogin)
        etPhone.addTextChangedListener(loginTextWatcher)
        etVcode.addTextChangedListener(loginTextWatcher)
        btnLogin.isEnabled = false
        //同意协议默认为同意
        val cbProtocol = requireView().findViewById<CheckBox>(R.id.cb_protocol)
        // Because the box starts checked, the login branch of onViewClick passes the protocol
        // check unless the user unticks it.
        cbProtocol.isChecked = true
    }

    /**
     * Returns no subscription, so this fragment creates no RxBus listener of its own.
     */
    override fun createRxBus(): Disposable? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mobile_login
    }

    @OnClick(R.id.btn_send_vcode, R.id.btn_login, R.id.tv_user_protocol)
    fun onViewClick(v: View) {
        val id = v.id
        when {
            id == R.id.btn_send_vcode -> {
                //先判断电话号码是否正确
                val etvPhone = requireView().findViewById<CustomizeEditText>(R.id.etv_phone)
                val etPhone = etvPhone.editText
                val phone = etPhone.text.toString()
                // Only a number that StringUtil.isMobile accepts reaches the view model; any other
                // input gets a toast instead.
                if (StringUtil.isMobile(phone)) {
                    //电话正确则请求发送验证码
                    mViewModel?.requestSendVCode(phone)
                } else {
                    //电话号码不对则提示用户输入正确的电话号码
                    ToastUtils.show(R.string.please_input_correct_phone)
                }
            }
            id == R.id.btn_login -> {
                val chooseProtocol = requireView().findViewById<CheckBox>(R.id.cb_protocol)
                // The phone and code are sent exactly as typed, without the isMobile check that
                // the send-code branch applies.
                if (chooseProtocol.isChecked) {
                    //登录
                    val etvPhone = requireView().findViewById<CustomizeEditText>(R.id.etv_phone)
                    val phone = etvPhone.editText.text.toString()
                    val etvVcode = requireView().findViewById<CustomizeEditText>(R.id.etv_vcode)
                    val vcode = etvVcode.editText.text.toString()
                    val jpushId = JPushInterface.getRegistrationID(mContext)
                    mViewModel?.requestLogin(phone, vcode, jpushId)
                } else {
                    ToastUtils.show(R.string.please_agree_protocol)
                }
            }
            id == R.id.tv_user_protocol -> {
                // The web host is read from SPUtils under "Config_web_host_url", with
                // HttpConst.WEB_HOST as the fallback, and the agreement page path is appended; the
                // cast assumes the stored value is a String.
                val protocolUrl = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST) as String + "Agreement.html?id=3"
                CommonWebViewActivity1.toCommonWebViewActivity1(mContext, protocolUrl, true, getString(R.string.user_protocol))
            }
        }
    }

    /**
     * Holds the countdown subscription; it stays null until the first successful code request, and
     * each later success overwrites it.
     */
    private var mDisposable: Disposable? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops ticks that would otherwise call requireView() after the view is
        // gone.
        mDisposable?.dispose()
    }

    companion object {
        fun newInsatnce() = MobileLoginFragment()

        /**
         * Countdown length in seconds, from which onNext subtracts each tick index.
         */
        const val RESET_TIME = 60L
    }
}

// Support Fragment 28 has no requireView(); this one gives the fragment's view, made in onCreateView.
private fun android.support.v4.app.Fragment.requireView(): View = view!!
