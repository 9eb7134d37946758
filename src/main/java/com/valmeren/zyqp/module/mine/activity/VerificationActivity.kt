/*
 * Runs a real-name verification screen. At start it asks the view model for the user's
 * verification status, then shows either the entry form or the already-verified name and ID, and
 * fetches the fee only when the form is shown. Pressing verify sends the typed name, ID number and
 * chosen pay way; the order reply either succeeds at once or goes to the WeChat or Alipay SDK.
 * WeChat results come back as an EventBus event and Alipay results as a Handler message, and both
 * end in the same success or failure handling. mPayWay is the state shared between the pay-choice
 * clicks and the order reply.
 */
package com.valmeren.zyqp.module.mine.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.base.PayResult
import com.valmeren.zyqp.event.WxPayEvent
import com.valmeren.zyqp.filter.NumberOrLetterFilter
import com.valmeren.zyqp.fragment_dialog.AlarmDialogFragment
import com.valmeren.zyqp.module.home.viewmodel.impl.PersonalCenterViewModelImpl
import com.valmeren.zyqp.result.PayVerificationOrderResult
import com.valmeren.zyqp.util.DialogManager
import com.valmeren.zyqp.util.PayUtil
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.widget.CustomizeEditText
import com.game2000.zyqp.R
import com.tencent.mm.opensdk.modelpay.PayReq

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_vertificate.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerificationActivity : BaseActivity3<PersonalCenterViewModelImpl>() {

    @BindView(R.id.iv_ali_pay)
    lateinit var mIvAliPay: ImageView

    @BindView(R.id.iv_wechat_pay)
    lateinit var mIvWechatPay: ImageView

    /**
     * Holds either "wdpay" or "alipay"; the default matches the WeChat row and must stay in step
     * with the selected dot icons, because the order observer compares against these exact strings
     * and does nothing for any other value.
     */
    private var mPayWay = "wdpay"

    /**
     * Registers three observers on one view-model instance before handing it back. Each maps the
     * same status strings to UI work; "net_exception" is ignored with no message, while
     * "net_failed" toasts the server message.
     */
    override fun createViewModel(): PersonalCenterViewModelImpl? {
        val mPersonalCenterViewModelImpl = ViewModelProviders.of(this).get(PersonalCenterViewModelImpl::class.java)
        mPersonalCenterViewModelImpl.getVerificationFeeLiveData().observe(this, Observer{
            when (it?.status) {
                "net_success" -> {
                    val data = it.data?.datas
                    if (data != null) {
                        tv_vertificate_price.text = "￥${data.order_amount}"
                        tv_deduction.text = "-￥${data.balance_offer}"
                        tv_charge_price.text = "￥${data.pay_amount}"
                        // A pay_amount of 0 or 0.00 equals 0.0 here, so the pay-way choices are
                        // hidden when nothing is left to pay; any other amount leaves them
                        // visible.
                        if (data.pay_amount?.toDouble() == 0.0) {
                            window_pay.visibility = View.GONE
                        }
                        tv_description.text = String.format(getString(R.string.verification_descption_placeholder), data.order_amount)
                    }
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {
                }
                "net_loading" -> showLoading()
                "net_hideloading" -> hiddenLoading()
            }
        })

        mPersonalCenterViewModelImpl.getPayVerificationOrderLiveData().observe(this, Observer {
            when (it?.status) {
                "net_success" -> {
                    val data = it.data?.datas
                    if (data != null) {
                        // An is_pay of 0 goes straight to the success path without any SDK.
                        // Otherwise the SDK is picked from mPayWay as it is when the reply
                        // arrives, so a tap on the other pay row after pressing verify changes
                        // which SDK opens.
                        if (data.is_pay == 0) {
                            toPaySuccess()
                        } else {
                            when (mPayWay) {
                                "wdpay" -> {
                                    toWechatPay(data.wx_pay_data)
                                }
                                "alipay" -> {
                                    toAliPay(data.ali_pay_data)
                                }
                            }
                        }
                    }
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {
                }
                "net_loading" -> showLoading()
                "net_hideloading" -> hiddenLoading()
            }
        })

        mPersonalCenterViewModelImpl.getVerificationInfoLiveData().observe(this, Observer {
            when (it?.status) {
                "net_success" -> {
                    val data = it.data?.datas
                    if (data != null) {
                        // Statuses 1 and 2 show the verified name and ID, and 2 also shows the
                        // server msg in a dialog. Status 3 shows the msg and then returns to the
                        // form. Any other value shows the form silently. Only the form branches
                        // request the fee.
                        when(data.real_status) {
                            1 -> {

                                cstl_verification.visibility = View.GONE
                                cstl_verificated.visibility = View.VISIBLE
                                tv_name.text = data.real_name
                                tv_ic_card.text = data.identity_number
                            }
                            2 -> {

                                cstl_verification.visibility = View.GONE
                                cstl_verificated.visibility = View.VISIBLE
                                tv_name.text = data.real_name
                                tv_ic_card.text = data.identity_number
                                DialogManager.showAlarmDialog(supportFragmentManager, data.msg.toString(), object : AlarmDialogFragment.OnDialogListener {
                                    override fun onCancel() {
                                        DialogManager.closeDialog()
                                    }
                                })
                            }
                            3 -> {
                                DialogManager.showAlarmDialog(supportFragmentManager, data.msg.toString(), object : AlarmDialogFragment.OnDialogListener {
                                    override fun onCancel() {
                                        DialogManager.closeDialog()
                                    }
                                })
                                cstl_verification.visibility = View.VISIBLE
                                cstl_verificated.visibility = View.GONE

                                mViewModel?.requestGetVerificationFee()
                            }
                            else -> {
                                cstl_verification.visibility = View.VISIBLE
                                cstl_verificated.visibility = View.GONE

                                mViewModel?.requestGetVerificationFee()
                            }
                        }
                    }
                }
                "net_failed" -> {
                    ToastUtils.show(it.data?.message)
                }
                "net_exception" -> {
                }
                "net_loading" -> showLoading()
                "net_hideloading" -> hiddenLoading()
            }
        })
        return mPersonalCenterViewModelImpl
    }

    private fun toWechatPay(wxPayData: PayVerificationOrderResult.DatasBean.WxPayDataBean?) {
        // Returns without feedback when the order reply has no WeChat data, so the loading state
        // is not shown and no toast appears.
        wxPayData ?: return
        val req = PayReq()
        req.appId = wxPayData.appid
        req.partnerId = wxPayData.partnerid
        req.prepayId = wxPayData.prepayid
        req.packageValue = wxPayData.packagevalue
        req.nonceStr = wxPayData.noncestr
        // The string template turns timestamp into text whatever its declared type, since PayReq
        // takes it as a string.
        req.timeStamp = "${wxPayData.timestamp}"
        req.sign = wxPayData.sign
        PayUtil.wechatPay(this, req)
    }

    private fun toAliPay(aliPayData: String?) {
        aliPayData ?: return
        // The SDK result is delivered to mHandler as a message whose what is MESSAGE_SDK_PAY_FLAG,
        // where it is turned into success or failure.
        PayUtil.aliPay(this, aliPayData, mHandler, MESSAGE_SDK_PAY_FLAG)
    }

    private fun toPaySuccess() {
        // Shows loading for 3000 ms and then closes the screen. onDestroy removes the pending
        // runnable, so it cannot run after the activity is gone.
        showLoading()
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                hiddenLoading()
                finish()
            }
        }, 3000L)
    }

    private fun toPayFailed() {
        ToastUtils.show("支付失败")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy; without it onPayResult would
        // never get WeChat results.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(payResultEvent: WxPayEvent) {
        // Only errCode 0 counts as paid; every other code, whatever its reason, shows the same
        // failure toast.
        if (payResultEvent.errCode == 0) {
            toPaySuccess()
        } else {
            toPayFailed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A null token removes every pending runnable and message, covering both the delayed
        // finish and any queued Alipay result.
        mHandler.removeCallbacksAndMessages(null)
        hiddenLoading()
    }

    override fun getLayoutResID(): Int = R.layout.activity_vertificate
    override fun initView(savedInstanceState: Bundle?) {
        val title = getString(R.string.real_name_vertificate)
        setTitleText(title)

        // Sets NumberOrLetterFilter as the only filter on the ID field, replacing any filters the
        // view had before.
        findViewById<CustomizeEditText>(R.id.etv_ic_card).editText.filters = arrayOf(NumberOrLetterFilter())

        val mPersonalCenterViewModelImpl = mViewModel
        // Starts the status lookup whose result decides between the form and the verified view.
        mPersonalCenterViewModelImpl?.requestGetVerificationInfo()
    }

    @OnClick(R.id.btn_verify_now, R.id.cstl_wechat_pay, R.id.cstl_ali_pay)
    fun onViewClick(v: View) {
        val viewId = v.id
        when (viewId) {
            R.id.btn_verify_now -> {
                val name = findViewById<CustomizeEditText>(R.id.etv_name).getText()
                val icCard = findViewById<CustomizeEditText>(R.id.etv_ic_card).getText()
                // Name and ID are sent exactly as typed, with no checks in this class, together
                // with the pay way selected at the time of the click.
                mViewModel?.requestPayVerificationOrder(name, icCard, mPayWay)
            }
            R.id.cstl_ali_pay -> {
                // Each pay row swaps both dot icons and sets mPayWay, so the icons and the field
                // always change together.
                mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                mIvAliPay.setBackgroundResource(R.drawable.icon_selected_dot)
                mPayWay = "alipay"
            }
            R.id.cstl_wechat_pay -> {
                mIvWechatPay.setBackgroundResource(R.drawable.icon_selected_dot)
                mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                mPayWay = "wdpay"
            }
        }
    }

    /**
     * Returns null, so this screen gives the base class no Rx subscription.
     */
    override fun createRxBus(): Disposable? = null

    private val MESSAGE_SDK_PAY_FLAG = 103
    /**
     * Created with the activity and bound to the thread that builds it. The callback returns
     * false, so the Handler's own handleMessage still runs after it.
     */
    private val mHandler = Handler(Handler.Callback {
        if (it?.what == MESSAGE_SDK_PAY_FLAG) {
            @Suppress("UNCHECKED_CAST")
            val result = it.obj as Map<String, String>
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus
            // Only a resultStatus of "9000" leads to success. Any other value, including null,
            // shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                toPaySuccess()
            } else {
                toPayFailed()
            }
        }
        false
    })
}
