/*
 * Lets a user bind a phone number to the account whose openid is passed in through newInstance.
 * Clicks call requestSendVCode or requestBindMobilePhone on the activity's LoginViewModel, and
 * observers of the matching LiveData switch on the status string to show a toast, show or hide
 * loading, or act on success. A successful code send starts a one-second countdown whose
 * Disposable is kept in mDisposable, so onDestroyView can stop it. A successful bind stores the
 * user id, token and invite flag, closes the login flow and posts a login event on RxBus.
 */
package com.valmeren.zyqp.module.login.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.module.login.avtivity.LoginActivity
import com.valmeren.zyqp.module.login.textwatcher.LoginTextWatcher
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.net.new_net_widget.RxAssistUtil
import com.valmeren.zyqp.result.BindMobilePhoneResult
import com.valmeren.zyqp.result.VCodeResult
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.StringUtil
import com.valmeren.zyqp.util.ToastUtils
import com.galsavia.beautyinstrument.util.ActivityStack
import com.galsavia.lib_common.factory.BundleFactory

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_bind_phone.view.*

import java.util.concurrent.TimeUnit

class BindPhoneFragment : BaseFragment2<LoginViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bind_phone
    }

    override fun createRxBus(): Disposable? {
        return null
    }

    /**
     * The model is scoped to the activity, so it is shared with the activity's other fragments,
     * while these observers use the fragment as lifecycle owner. Returns null when the fragment
     * has no activity.
     */
    override fun createViewModel(): LoginViewModel? {
        var viewModel = activity?.run { ViewModelProviders.of(this).get(LoginViewModel::class.java) }
        viewModel?.sendVCodeLiveData?.observe(this, object : Observer<NetResource<VCodeResult>> {
            override fun onChanged(it: NetResource<VCodeResult>?) {
                when (it?.status) {
                    "net_success" -> {
                        ToastUtils.show(it.data?.message)
                        // The button stays disabled until the countdown completes, so no new code
                        // can be requested meanwhile.
                        view!!.btn_send_vcode.isEnabled = false
                        view!!.btn_send_vcode.setTextColor(resources.getColor(R.color.colorTextGray))
                        // Ticks start at once and then come every second. With RESET_TIME 60, tick
                        // 0 shows "60s", tick 59 shows "1s", and tick 60 gives time 0, which
                        // resets the button.
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .compose(RxAssistUtil.observableIoToMain())
                                .subscribe(object : io.reactivex.Observer<Long> {
                                    override fun onNext(t: Long) {
                                        val time = RESET_TIME - t
                                        if (time <= 0) {
                                            // The interval never completes on its own, so
                                            // onComplete is called by hand, and it disposes the
                                            // subscription to stop further ticks.
                                            onComplete()
                                        } else {
                                            view!!.btn_send_vcode.text = "${time}s"
                                        }
                                    }

                                    override fun onComplete() {
                                        view!!.btn_send_vcode.text = "重新发送"
                                        view!!.btn_send_vcode.isEnabled = true
                                        view!!.btn_send_vcode.setTextColor(resources.getColor(R.color.colorTextOrange))
                                        mDisposable?.dispose()
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        // The Disposable is stored so that both onComplete and
                                        // onDestroyView can stop the interval.
                                        mDisposable = d
                                    }

                                    override fun onError(e: Throwable) {
                                        e.printStackTrace()
                                    }

                                })
                    }
                    "net_failed" -> ToastUtils.show(it.data?.message)
                    "net_exception" -> ToastUtils.show(R.string.send_vcode_exception)
                    "net_loading" -> showLoading()
                    "net_hideloading" -> hiddenLoading()
                }
            }

        })

        viewModel?.bindMobilePhoneLiveData?.observe(this, object : Observer<NetResource<BindMobilePhoneResult>> {
            override fun onChanged(it: NetResource<BindMobilePhoneResult>?) {
                when (it?.status) {
                    "net_success" -> {
                        val data = it.data?.datas
                        if (data != null) {//返回NULL 的情况下没有绑定成功。 有数据的情况下并且is_bind=0 说明绑定成功，并且没有填写推荐码。is_bind=1 说明绑定成功，并且使用推荐码登录
                            SPUtils.put("User_id", data.member_id)
                            SPUtils.put("token", data.key)
                            SPUtils.put("is_bind", data.invite_code)
                            // An invite_code of 0 leads to a follow-up request with the stored
                            // third-party invite code, or a fixed default when none was stored.
                            if (data.invite_code == 0) {
                                val code = SPUtils.get("User_third_inviteCode", "12345").toString()
                                mViewModel?.requestBindInvite(code)
                            }
                            // Pops this fragment, then finishes LoginActivity by its simple name
                            // through ActivityStack.
                            activity?.supportFragmentManager?.popBackStack()
                            ActivityStack.finishActivity(LoginActivity::class.java.simpleName)

                            ToastUtils.show(it.data?.message)
                            // RxBus subscribers receive a Bundle whose rxbus_type is "login".
                            val rxbus = BundleFactory.getBundle()
                            rxbus.putString("rxbus_type", "login")
                            RxBus.getInstance().post(rxbus)
                        }
                    }
                    "net_failed" -> ToastUtils.show(it.data?.message)
                    "net_exception" -> {
                        ToastUtils.show("绑定手机失败，请重试")
                    }
                    "net_loading" -> showLoading()
                    "net_hideloading" -> hiddenLoading()
                }
            }

        })

        viewModel?.bindInviteLiveData
                ?.observe(this, Observer {
                    when (it?.status) {
                        "net_success" -> {
                        }
                        "net_failed" -> {

                        }
                        "net_exception" -> {
                        }
                    }

                })
        return viewModel
    }

    /**
     * Holds the resend countdown subscription. It is null until the first successful code send.
     */
    private var mDisposable: Disposable? = null
    var openId: String? = ""

    /**
     * One LoginTextWatcher is given both fields and the login button and is attached to both
     * fields, so edits in either reach it. The button starts disabled.
     */
    override fun initialize(view: View, savedInstanceState: Bundle?) {
        openId = arguments?.getString("openid")
        val etvPhone = this.view!!.etv_phone.editText
        val etvVcode = this.view!!.etv_vcode.editText
        val btnLogin = this.view!!.btn_login
        LoginTextWatcher(etvPhone, etvVcode, btnLogin).apply {
            etvPhone.addTextChangedListener(this)
            etvVcode.addTextChangedListener(this)
        }
        this.view!!.btn_login.isEnabled = false

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a running countdown so its callbacks do not touch the view after it is destroyed.
        mDisposable?.dispose()
    }

    @OnClick(R.id.btn_send_vcode, R.id.btn_login)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_send_vcode -> {
                val phoneNo = view!!.etv_phone.editText.text.toString()
                // A code is requested only for input that StringUtil.isMobile accepts.
                if (StringUtil.isMobile(phoneNo)) {
                    mViewModel?.requestSendVCode(phoneNo)
                } else {
                    ToastUtils.show(R.string.please_input_correct_phone)
                }
            }
            R.id.btn_login -> {
                // openId is null when the fragment was created without an "openid" argument. In
                // that case binding is abandoned and the fragment is popped.
                if (openId == null) {
                    ToastUtils.show("绑定手机失败，请重试")
                    activity?.supportFragmentManager?.popBackStack()
                    return
                }
                val phoneNo = view!!.etv_phone.editText.text.toString()
                val vCode = view!!.etv_vcode.editText.text.toString()
                // The push registration id is sent with the phone number, openid and code.
                val jPushRegisterId = JPushInterface.getRegistrationID(mContext)
                mViewModel?.requestBindMobilePhone(phoneNo, openId!!, vCode, jPushRegisterId)
            }
            else -> {
            }
        }
    }


    companion object {
        /**
         * initialize reads the openid from these arguments, so the fragment should be created
         * here.
         */
        fun newInstance(openId: String): BindPhoneFragment {
            val fragment = BindPhoneFragment()
            val bundle = BundleFactory.getBundle()
            bundle.putString("openid", openId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Length of the resend countdown in seconds, one per interval tick.
         */
        const val RESET_TIME = 60L
    }
}
