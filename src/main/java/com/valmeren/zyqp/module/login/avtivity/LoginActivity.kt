/*
 * Login screen offering WeChat and mobile-number sign-in. Tapping WeChat login checks the protocol
 * box and the WeChat install, then sends an auth request through the WeChat SDK. The reply arrives
 * as a WxAuthEvent on EventBus, and its code goes to the view model's requestWechatLogin. The
 * wechatLoginLiveData observer then either stores credentials, finishes this activity and posts a
 * "login" RxBus bundle, or pushes BindPhoneFragment when the account has no bound phone. Mobile
 * login and phone binding both run as fragments stacked into fl_container.
 */
package com.valmeren.zyqp.module.login.avtivity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox

import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.event.WxAuthEvent
import com.valmeren.zyqp.module.login.fragment.BindPhoneFragment
import com.valmeren.zyqp.module.login.fragment.MobileLoginFragment
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.result.WechatLoginResult
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.CommonWebViewActivity1
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galsavia.beautyinstrument.util.ActivityStack
import com.galsavia.lib_common.factory.BundleFactory

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity3<LoginViewModel>() {

    /**
     * Created on first access, so the click handler and isWechatAppInstalled share one API
     * instance.
     */
    private val mWxApi by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration lets onWechatResponse receive WxAuthEvent; it is paired with the unregister
        // in onDestroy so events stop once the activity is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the view model and attaches both LiveData observers, keyed by the status strings the
     * view model emits.
     */
    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java).apply {
            wechatLoginLiveData.observe(this@LoginActivity, object : Observer<NetResource<WechatLoginResult>> {
                override fun onChanged(netResource: NetResource<WechatLoginResult>?) {
                    when (netResource?.status) {
                        "net_success" -> {
                            val result = netResource?.data?.datas
                            // Only bind_mobile == 1 completes login here; any other value, or a
                            // null result, falls through to phone binding.
                            if (result != null && result.bind_mobile == 1) {
                                SPUtils.put("User_id", result.member_info?.member_id) // 用户id
                                SPUtils.put("token", result.member_info?.key)
                                SPUtils.put("is_bind", result.member_info?.invite_code) // 是否绑定邀请码

                                // 未绑定邀请码时，使用保存的第三方邀请码进行绑定
                                if (result.member_info?.invite_code == 0) {
                                    val inviteCode = SPUtils.get("User_third_inviteCode", "12345").toString()
                                    mViewModel?.requestBindInvite(inviteCode)
                                }

                                // 登录成功以后移除activity上面的fragment以及activity
                                supportFragmentManager?.popBackStack()
                                // The activity is finished by its simple class name through
                                // ActivityStack rather than by calling finish().
                                ActivityStack.finishActivity(LoginActivity::class.java.simpleName)
                                ToastUtils.show(netResource?.data?.message)

                                // Other RxBus subscribers learn of the login from the bundle's
                                // rxbus_type value "login".
                                val bundle = BundleFactory.getBundle()
                                bundle.putString("rxbus_type", "login")
                                RxBus.getInstance().post(bundle)
                            } else {
                                // A null result passes an empty openid to the binding fragment.
                                addFragmentStack(BindPhoneFragment.newInstance(result?.openid
                                    ?: "") as BaseFragment2<*>, R.id.fl_container)
                            }
                        }
                        "net_loading" -> {
                            showLoading()
                        }
                        "net_hideloading" -> {
                            hiddenLoading()
                        }
                        "net_exception" -> {
                        }
                        "net_failed" -> {
                            ToastUtils.show(netResource?.data?.message)
                        }
                    }
                }
            })
            // Every status of the invite-code bind is observed, but none changes the UI, so login
            // continues whatever its outcome.
            bindInviteLiveData.observe(this@LoginActivity, object : Observer<NetResource<BindInviteResult>> {
                override fun onChanged(netResource: NetResource<BindInviteResult>?) {
                    when (netResource?.status) {
                        "net_success" -> {
                        }
                        "net_failed" -> {
                        }
                        "net_exception" -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs on the main thread so it can toast and call the view model directly; a non-OK errCode
     * or a missing code both end in the same failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onWechatResponse(wxAuthEvent: WxAuthEvent) {
        if (wxAuthEvent.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.show(R.string.wechat_login_failed)
        } else {
            val code = wxAuthEvent.code
            if (code != null) {
                mViewModel?.requestWechatLogin(code)
            } else {
                ToastUtils.show(R.string.wechat_login_failed)
            }
        }
    }

    companion object {
        fun toLoginActivity(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun createRxBus(): Disposable? {
        return null
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        val checkBox = findViewById<CheckBox>(R.id.cb_protocol)
        // The box starts checked, so WeChat login works without the user ticking it first.
        checkBox.isChecked = true


    }

    override fun onResume() {
        super.onResume()

        // Hides any open soft keyboard whenever the screen resumes; with no focused view the
        // window token passed is null.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @OnClick(R.id.tv_wechat_login, R.id.tv_mobile_login, R.id.tv_user_protocol)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_wechat_login -> { // 微信登录
                val checkBox = findViewById<CheckBox>(R.id.cb_protocol)
                // Only the WeChat branch requires the protocol box; mobile login opens its
                // fragment without this check.
                if (!checkBox.isChecked) {
                    ToastUtils.show(R.string.please_agree_protocol)
                    return
                }

                if (isWechatAppInstalled(this)) {
                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        state = "wechat_sdk_demo_test"
                    }
                    mWxApi?.sendReq(req)
                } else {
                    ToastUtils.show(getString(R.string.please_install_wechat))
                }

            }
            R.id.tv_mobile_login -> { // 手机号登录
                addFragmentStack(MobileLoginFragment.newInsatnce() as BaseFragment2<*>, R.id.fl_container)
            }
            R.id.tv_user_protocol -> { // 查看用户协议

                // The stored host is used when present, otherwise HttpConst.WEB_HOST, and the cast
                // fails if the stored value is not a String.
                val url = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST)
                val fullUrl = (url as String) + "Agreement.html?id=3"


                CommonWebViewActivity1.toCommonWebViewActivity1(this@LoginActivity, fullUrl, true, getString(R.string.user_protocol))

            }
        }
    }

    /**
     * 判断微信是否安装
     */
    private fun isWechatAppInstalled(context: Context): Boolean {
        // The SDK check runs first; if it says no, installed packages are scanned for
        // com.tencent.mm, ignoring case.
        if (mWxApi != null) {
            if (mWxApi.isWXAppInstalled) {
                return true
            }
        }
        val info = context.packageManager
            .getInstalledPackages(0)
        for (i in info.indices) {
            val pn = info[i].packageName

            if ("com.tencent.mm".equals(pn, ignoreCase = true)) {
                return true
            }
        }

        return false
    }
}
