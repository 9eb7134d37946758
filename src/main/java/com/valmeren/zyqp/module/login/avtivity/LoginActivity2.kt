/*
 * Phone-number login screen that checks protocol agreement and the number's format, then stacks
 * LoginVerifyFragment with the phone into fl_container. The agreement state is kept in
 * isAgreeProcotol and flipped on each checkbox click. The protocol text is underlined and opens
 * the agreement page in CommonWebViewActivity1. The phone field enlarges its text once something
 * is typed.
 */
package com.valmeren.zyqp.module.login.avtivity

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.module.login.fragment.LoginVerifyFragment
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.StringUtil
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.CommonWebViewActivity1
import com.valmeren.zyqp.widget.CustomizeEditText

import io.reactivex.disposables.Disposable

class LoginActivity2 : BaseActivity3<LoginViewModel>() {

    /**
     * Starts true and is copied into the checkbox in initView, so the box starts checked; each
     * click on cb_protocol flips it.
     */
    private var isAgreeProcotol = true

    companion object {
        fun toLoginActivity(context: Context) {
            context.startActivity(Intent(context, LoginActivity2::class.java))
        }
    }

    override fun createViewModel(): LoginViewModel? {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    override fun createRxBus(): Disposable? {
        return null
    }

    override fun getLayoutResID() = R.layout.activity_login2

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CheckBox>(R.id.cb_protocol).isChecked = isAgreeProcotol

        findViewById<TextView>(R.id.tv_protocol).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        findViewById<CustomizeEditText>(R.id.etv_phone).setOnTextChangeListener(object : CustomizeEditText.OnTextChangedListener {
            override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typed text shows at 26 and an empty field at 17, so the size changes as the
                // first character is entered or the last is deleted.
                if (s != null && s.length > 0) {
                    findViewById<CustomizeEditText>(R.id.etv_phone).editText.textSize = 26f
                } else {
                    findViewById<CustomizeEditText>(R.id.etv_phone).editText.textSize = 17f
                }
            }

        })

        autoScrollView(findViewById<FrameLayout>(R.id.fl_fm_container) as View, findViewById<Button>(R.id.btn_register_confirm) as View)
    }

    @OnClick(R.id.btn_register_confirm, R.id.cb_protocol, R.id.tv_protocol)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.btn_register_confirm -> {
                if (!isAgreeProcotol) {
                    ToastUtils.show(R.string.please_agree_protocol)
                    return
                }

                val phone = findViewById<CustomizeEditText>(R.id.etv_phone).getText()
                // The number must be non-empty and pass StringUtil.isMobile before it is passed on
                // to the verification fragment.
                if (phone.isNotEmpty() && StringUtil.isMobile(phone)) {
                    addFragmentStack(LoginVerifyFragment.newInstance(phone) as BaseFragment2<*>, R.id.fl_container)
                } else {
                    ToastUtils.show(R.string.please_input_correct_phone)
                }
            }
            R.id.cb_protocol -> {
                isAgreeProcotol = !isAgreeProcotol
            }
            R.id.tv_protocol -> {
                // Builds the same agreement URL as LoginActivity: the stored host, or
                // HttpConst.WEB_HOST, plus "Agreement.html?id=3".
                val url = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST)
                val fullUrl = (url as String) + "Agreement.html?id=3"


                CommonWebViewActivity1.toCommonWebViewActivity1(this@LoginActivity2, fullUrl, true, getString(R.string.user_protocol))
            }
        }
    }
}
