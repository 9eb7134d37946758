/*
 * Lets the user type an invite code and bind it. createViewModel gets the StoreViewModelImpl and
 * observes its bind result. The confirm button sends the typed code through requestBindInviteCode.
 * The view model then posts NetResource states, and each status shows or hides loading or shows a
 * toast. On success the screen also closes.
 */
package com.valmeren.zyqp.module.store.store

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.EditText

import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.module.home.viewmodel.impl.StoreViewModelImpl
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.BindInviteResult
import com.valmeren.zyqp.util.ToastUtils

import io.reactivex.disposables.Disposable

class InputInviteCodeActivity : BaseActivity3<StoreViewModelImpl>() {

    override fun getLayoutResID(): Int {
       return  R.layout.activity_input_invite_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        val defineTitle = getString(R.string.my_invite_person)
        setTitleText(defineTitle)
    }

    /**
     * This screen listens to no RxBus events, so it returns no subscription.
     */
    override fun createRxBus(): Disposable? = null

    override fun createViewModel(): StoreViewModelImpl? {
        val vm = ViewModelProviders.of(this).get(StoreViewModelImpl::class.java)
        // Tying the observer to this activity means results arrive only while it is started, and
        // the observer is removed when it is destroyed.
        vm.bindInviteCodeLiveData.observe(this, object : Observer<NetResource<BindInviteResult>>{
            override fun onChanged(t: NetResource<BindInviteResult>?) {
                // These strings match the ones NetResource's factories set. A null resource or any
                // other status falls through and does nothing.
                when (t?.status) {
                    "net_success" -> {
                        val data = t.data
                        ToastUtils.show(data?.message)
                        finish()
                    }
                    "net_failed" -> {
                        val data = t.data
                        // Code 301 shows a fixed prompt asking for a 6- or 8-digit code in place
                        // of the server's message.
                        if(data?.code == 301){
                            ToastUtils.show("请正确填写6位或8位邀请码！")
                        }else {
                            ToastUtils.show(t.data?.message)
                        }
                    }
                    "net_exception" -> {
                        ToastUtils.show(R.string.bind_invite_exception)
                    }
                    "net_loading" -> {
                        showLoading()
                    }
                    "net_hideloading" -> {
                        hiddenLoading()
                    }
                }
            }
        })
        return vm
    }


    /**
     * ButterKnife wires this to the confirm button, so the when branch only ever sees btn_confirm.
     */
    @OnClick(R.id.btn_confirm)
    fun onViewClick(v: View){
        when(v.id){
            R.id.btn_confirm -> {

                val inviteCode =findViewById<EditText>(R.id.etv_invite_code)

                val codeContent = inviteCode.text.toString()
                // An empty field sends no request and shows no message.
                if (codeContent.isNotEmpty()){
                    mViewModel?.requestBindInviteCode(codeContent)
                }
            }
        }
    }
}
