/*
 * Runs a phone-number login screen. initView attaches one text watcher to the phone and code
 * fields and disables the login button. onViewClick turns clicks into view model requests or opens
 * the protocol page. createViewModel observes the view model's LiveData and branches on each
 * resource's status string. After a code is sent, a once-per-second interval counts down on the
 * send button. A successful login closes the screen and posts a "login" Bundle on RxBus.
 */
package com.valmeren.zyqp.module.login.avtivity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.module.login.textwatcher.LoginTextWatcher
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.LoginResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.StringUtil
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.CommonWebViewActivity1
import com.valmeren.zyqp.widget.CustomizeEditText
import com.galsavia.lib_common.factory.BundleFactory

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_mobile_login.*

class MobileLoginActivity : BaseActivity3<LoginViewModel>() {
    // Holds the countdown subscription so onComplete can dispose it; a new countdown overwrites
    // it.
    var mDisposable:Disposable? = null
    // Countdown length in seconds, compared against the tick index in onNext.
    val RESET_TIME = 60L

    override fun getLayoutResID(): Int {
        return R.layout.fragment_mobile_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.mobile_login))
        val etPhone = etv_phone.editText
        val etVCode = etv_vcode.editText
        val btLogin = btn_login
        val textWatcher = LoginTextWatcher(etPhone, etVCode, btLogin)
        etPhone.addTextChangedListener(textWatcher)
        etVCode.addTextChangedListener(textWatcher)
        // The button starts disabled and is handed to LoginTextWatcher together with both fields,
        // which is attached to each field.
        btLogin.isEnabled = false
        // The protocol box starts checked, so the login click passes the agreement check unless
        // the user clears it.
        cb_protocol.isChecked = true
    }

    @OnClick(R.id.btn_login, R.id.btn_send_vcode, R.id.tv_user_protocol)
    fun onViewClick(view:View) {
        when(view.id) {
            R.id.btn_login -> {
                val cbProtocol = cb_protocol
                // While unchecked, no login request is made; only a toast is shown.
                if (!cbProtocol.isChecked) {
                    ToastUtils.show(R.string.please_agree_protocol)
                    return
                }
                val phone = etv_phone.editText.text.toString()
                val code = etv_vcode.editText.text.toString()
                // The JPush registration ID is sent along with the phone and code.
                val registrationId = JPushInterface.getRegistrationID(this)
                // If mViewModel is null, the click does nothing.
                mViewModel?.requestLogin(phone, code, registrationId)
            }
            R.id.btn_send_vcode -> {
                val phone = etv_phone.editText.text.toString()
                // Only numbers that StringUtil.isMobile accepts reach the view model.
                if (StringUtil.isMobile(phone)) {
                    mViewModel?.requestSendVCode(phone)
                } else {
                    ToastUtils.show(R.string.please_input_correct_phone)
                }
            }
            R.id.tv_user_protocol -> {//用户协议
                // "as" binds tighter than "+", so the stored host (or HttpConst.WEB_HOST when the
                // key is unset) is cast to String before the page path and id are appended.
                val url = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST) as String + "Agreement.html?id="+3
                CommonWebViewActivity1.toCommonWebViewActivity1(this, url, true, getString(R.string.user_protocol))
            }

        }
    }

    override fun createViewModel(): LoginViewModel? {
        val viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Because of the safe call, no observer is registered if sendVCodeLiveData is null.
        viewModel.sendVCodeLiveData?.observe(this, object :Observer<NetResource<VCodeResult>> {
            override fun onChanged(it: NetResource<VCodeResult>?) {
                when(it?.status) {
                    "net_success" -> {
                        ToastUtils.show(it.data?.message)
                        // The button stays disabled and gray until onComplete restores it.
                        btn_send_vcode.isEnabled = false
                        btn_send_vcode.setTextColor(resources.getColor(R.color.colorTextGray))
                        // With a zero initial delay the first tick, 0, arrives at once and then
                        // one arrives each second, so the label runs from 60s down to 1s.
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .compose(RxAssistUtil.observableIoToMain())
                                .subscribe(object :io.reactivex.Observer<Long> {
                                    override fun onComplete() {
                                        btn_send_vcode.text = "重新发送"
                                        btn_send_vcode.isEnabled = true
                                        btn_send_vcode.setTextColor(resources.getColor(R.color.colorTextOrange))
                                        // interval never completes by itself, so onNext calls this
                                        // method, and disposing here stops further ticks.
                                        mDisposable?.dispose()
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        mDisposable = d
                                        // The subscription is also tracked in the base class's
                                        // mCompositeDisposable.
                                        mCompositeDisposable.add(d)
                                    }

                                    override fun onNext(t: Long) {
                                        val aLong = RESET_TIME - t
                                        if (aLong <= 0L) {
                                            // At t = 60, aLong = 60 - 60 = 0, so the countdown
                                            // ends after sixty seconds of labels.
                                            onComplete()
                                        } else {
                                            btn_send_vcode.text = "${aLong}s"
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        e.printStackTrace()
                                    }
                                })
                    }
                    "net_failed" -> {
                        ToastUtils.show(it.data?.message)
                    }
                    "net_exception" -> {
                        ToastUtils.show(R.string.send_vcode_exception)
                    }
                    "net_loading" -> {showLoading()}
                    "net_hideloading" -> {hiddenLoading()}
                }
            }
        })
        viewModel.loginLiveData.observe(this, object :Observer<NetResource<LoginResult>> {
            override fun onChanged(it: NetResource<LoginResult>?) {
                when(it?.status){
                    /*
                    * 登录的网络请求成功后：
                    * 1.关闭当前页面
                    * 2.发送登录事件
                    * 3.显示登录结果的Toast
                    * */
                    "net_success" -> {
                        finish()
                        // The event Bundle carries "rxbus_type" = "login", which subscribers can
                        // match on.
                        RxBus.getInstance().post(BundleFactory.getBundle().apply { putString("rxbus_type", "login") })
                        ToastUtils.show(it.data?.message)
                    }
                    "net_failed" -> {
                        ToastUtils.show(it.data?.message)
                    }
                    "net_exception" -> {
                        ToastUtils.show(R.string.login_exception)
                    }
                    "net_loading" -> {showLoading()}
                    "net_hideloading" -> {hiddenLoading()}
                }
            }
        })
        viewModel.bindInviteLiveData.observe(this, object :Observer<NetResource<BindInviteResult>> {
            override fun onChanged(it: NetResource<BindInviteResult>?) {
                when(it?.status) {
                    "net_success" -> {
                    }
                    "net_failed" -> {
                    }
                    "net_exception" -> {
                    }
                }
            }
        })
        return viewModel
    }

    // Returning null means this screen sets up no RxBus subscription.
    override fun createRxBus(): Disposable? = null

    companion object {
        /**
         * Starts the screen with an Intent that carries no extras.
         */
        fun toLoginActivity(context:Context) {
            context.startActivity(Intent(context, MobileLoginActivity::class.java))
        }


    }

}
