/*
 * A bottom-anchored payment dialog that shows order detail rows, lets the user choose WeChat Pay
 * or Alipay or tick a free league-points option, and reports the choice to a listener. Callers
 * build it with newInstance, which stores a GoodsPayInfoBean in the arguments, and onCreate reads
 * it back. onCreateView inflates and binds the layout, onViewCreated fills the rows and sizes the
 * free row, and onStart stretches the window to screen width. onViewClick updates mPayWay and
 * isFreeToLeague and restyles the icons, while confirm and close only forward to the listener, so
 * this class never dismisses itself.
 */
package com.valmeren.zyqp.fragment_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.valmeren.zyqp.R
import com.valmeren.zyqp.entity.GoodsPayInfoBean
import com.valmeren.zyqp.util.UIHelper
import com.galsavia.lib_common.factory.BundleFactory

/**
 * 支付弹窗：选择微信支付或支付宝支付
 */
class WebPayDialogFragment : DialogFragment() {

    companion object {

        const val TAG = "WebPayDialogFragment"

        const val KEY_GOODS_PAY_INFO = "goods_pay_info"

        /**
         * Value passed as payWay to OnDialogListener.onConfirm; ALI_PAY below is the other value.
         */
        const val WECHAT_PAY = 1//微信支付

        const val ALI_PAY = 2//支付宝支付

        /**
         * This is the only path that puts the bean into the arguments, and onCreate throws without
         * it, so the dialog must be created through this factory.
         */
        fun newInstance(goodsPayInfoBean: GoodsPayInfoBean): WebPayDialogFragment {
            val args = BundleFactory.getBundle()
            args.putParcelable(KEY_GOODS_PAY_INFO, goodsPayInfoBean)
            val fragment = WebPayDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    private lateinit var mUnBinder: Unbinder
    @BindView(R.id.ll_pay_info)
    lateinit var mLlPayInfo: LinearLayout
    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: Button
    @BindView(R.id.cstl_free_to_league)
    lateinit var mCstlFreeToLeague: ConstraintLayout
    @BindView(R.id.iv_wechat_pay)
    lateinit var mIvWechatPay: ImageView
    @BindView(R.id.iv_ali_pay)
    lateinit var mIvAliPay: ImageView
    @BindView(R.id.iv_wechat)
    lateinit var mIvWechat: ImageView
    @BindView(R.id.iv_ali)
    lateinit var mIvAli: ImageView
    @BindView(R.id.iv_free_box)
    lateinit var mIvFreeBox: ImageView
    @BindView(R.id.tv_wechat_pay)
    lateinit var mTvWechatPay: TextView
    @BindView(R.id.tv_ali_pay)
    lateinit var mTvAliPay: TextView
    @BindView(R.id.iv_close)
    lateinit var mIvClose: ImageView

    /**
     * Read from the arguments in onCreate, so it is already set by the time onViewCreated builds
     * the rows.
     */
    private var mGoodsPayInfoBean: GoodsPayInfoBean? = null

    /**
     * Stays null until setOnDialogListner is called; confirm and close use safe calls, so they do
     * nothing while it is null.
     */
    private var mOnDialogListener: OnDialogListener? = null

    /**
     * Kept unchanged while the free option is ticked, so the earlier choice can be re-highlighted
     * when the option is unticked.
     */
    private var mPayWay = WECHAT_PAY//微信、支付宝--支付方式

    /**
     * Flipped on each tap of the free box and sent to onConfirm together with mPayWay.
     */
    private var isFreeToLeague = false//免费充值联盟积分

    /**
     * Only the confirm and close buttons call into the host through this interface.
     */
    interface OnDialogListener {
        fun onCancel(dialogFragmentWeb: WebPayDialogFragment)
        fun onConfirm(isFreeToLeague: Boolean,payWay:Int)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key make the cast produce null, and the elvis operator
        // turns that into a TypeCastException.
        mGoodsPayInfoBean = arguments?.getParcelable(KEY_GOODS_PAY_INFO) as GoodsPayInfoBean?
            ?: throw TypeCastException("null cannot be cast to non-null type com.valmeren.zyqp.entity.GoodsPayInfoBean")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A no-title request has to come before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog != null && dialog!!.window != null) {
            // 设置Dialog背景为透明,去掉白边
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Because there is no parent, the root's XML layout params are not applied; the window
        // width is set in onStart instead.
        val view = inflater.inflate(R.layout.fragment_dialog_pay, null, false)

        // Binding has to happen here so that the bound views exist when onViewCreated and the
        // click handler use them.
        mUnBinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //商品详情
        if (mGoodsPayInfoBean != null) {
            // Each info entry becomes one horizontal row, and a null list adds no rows.
            mGoodsPayInfoBean!!.info?.forEach {
                val linearLayout = LinearLayout(context)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                linearLayout.layoutParams = layoutParams
                val textView1 = TextView(context)
                textView1.text = it.msg
                // Zero width with weight 1 lets the msg text take all the space the value text
                // leaves, which pushes the value to the right edge.
                val layoutParams1 = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                textView1.layoutParams = layoutParams1
                val textView2 = TextView(context)
                textView2.text = it.value
                val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                textView2.layoutParams = layoutParams2
                linearLayout.addView(textView1)
                linearLayout.addView(textView2)
                mLlPayInfo.addView(linearLayout)
            }

            //如果是免费体验券
            if (mGoodsPayInfoBean?.is_free == 1) {
                // When is_free is 1, the free row gets a 50dp height and the divider is
                // hidden. Any other value collapses the row to 0 height and shows the divider. The
                // height is changed before the first layout pass, so it applies without an
                // explicit relayout.
                val find = getView()!!.findViewById<ConstraintLayout>(R.id.cstl_free_to_league)
                val layoutParams = find.layoutParams
                layoutParams.height = UIHelper.dipToPx(context, 50f)
                val find1 = getView()!!.findViewById<View>(R.id.pay_view_line1)
                find1.visibility = View.GONE
            } else {
                val find = getView()!!.findViewById<ConstraintLayout>(R.id.cstl_free_to_league)
                val layoutParams = find.layoutParams
                layoutParams.height = 0
                val find2 = getView()!!.findViewById<View>(R.id.pay_view_line1)
                find2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The when branches below identify the tapped view by its id.
     */
    @OnClick(R.id.btn_confirm, R.id.iv_ali, R.id.iv_wechat_pay, R.id.iv_ali_pay, R.id.iv_free_box, R.id.iv_close)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_confirm-> {
                //执行接口操作
                mOnDialogListener?.onConfirm(isFreeToLeague,mPayWay)
            }
            R.id.iv_wechat_pay-> {
                // The two dots behave as a radio pair: choosing one clears the other.
                mPayWay = WECHAT_PAY
                mIvWechatPay.setBackgroundResource(R.drawable.icon_selected_dot)
                mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot)
            }
            R.id.iv_ali_pay-> {
                mPayWay = ALI_PAY
                mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                mIvAliPay.setBackgroundResource(R.drawable.icon_selected_dot)
            }
            R.id.iv_free_box-> {
                //免费体验联盟积分
                isFreeToLeague = !isFreeToLeague
                // Turning the option on greys out both payment methods, clears both dots and
                // disables them, but leaves mPayWay unchanged.
                if (isFreeToLeague) {
                    getView()!!.findViewById<ConstraintLayout>(R.id.cstl_free_to_league).setBackgroundResource(R.drawable.shape_border_radius_5dp_red)
                    mIvFreeBox.setBackgroundResource(R.drawable.icon_selected_box)
                    mIvWechat.setBackgroundResource(R.drawable.icon_wechat_grey)
                    mIvAli.setBackgroundResource(R.drawable.icon_ali_grey)
                    mTvWechatPay.setTextColor(resources.getColor(R.color.colorTextGray))
                    mTvAliPay.setTextColor(resources.getColor(R.color.colorTextGray))
                    mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                    mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                    // Because the dots are not clickable, mPayWay cannot change while the option
                    // is on, yet onConfirm still receives its last value.
                    mIvWechatPay.isClickable = false
                    mIvAliPay.isClickable = false
                } else {
                    getView()!!.findViewById<ConstraintLayout>(R.id.cstl_free_to_league).setBackgroundResource(R.drawable.shape_border_radius_5dp_gray)
                    mIvFreeBox.setBackgroundResource(R.drawable.icon_unselect_box)
                    mIvWechat.setBackgroundResource(R.drawable.icon_wechatpay2)
                    mIvAli.setBackgroundResource(R.drawable.icon_alipay2)
                    mTvWechatPay.setTextColor(resources.getColor(R.color.colorBlack))
                    mTvAliPay.setTextColor(resources.getColor(R.color.colorBlack))
                    // This restores the earlier choice. For example, pick Alipay, tick the box
                    // (both dots clear), then untick it, and the Alipay dot is selected again.
                    when (mPayWay) {
                        WECHAT_PAY -> {
                            mIvWechatPay.setBackgroundResource(R.drawable.icon_selected_dot)
                            mIvAliPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                        }
                        ALI_PAY -> {
                            mIvWechatPay.setBackgroundResource(R.drawable.icon_unselect_dot)
                            mIvAliPay.setBackgroundResource(R.drawable.icon_selected_dot)
                        }
                    }
                    mIvWechatPay.isClickable = true
                    mIvAliPay.isClickable = true
                }

            }
            R.id.iv_close-> {
                // The listener gets this instance so that it can dismiss the dialog itself.
                mOnDialogListener?.onCancel(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        // The `!!` throws if the fragment is not attached to an activity at this point.
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        //设置dialog的宽为屏幕宽度，高度自适应
        dialog!!.window!!.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Together with the full-width layout, this makes the dialog a sheet fixed to the bottom
        // edge, with height wrapping its content.
        dialog!!.window!!.setGravity(Gravity.BOTTOM)//底部显示
    }

    override fun onDestroyView() {
        // After unbinding, the bound views must not be touched, which is why unbinding runs before
        // the superclass tears the view down.
        mUnBinder.unbind()
        super.onDestroyView()
    }

    /**
     * The listener is a plain field and is not saved in the arguments, so after the fragment is
     * recreated it is null until this is called again.
     */
    fun setOnDialogListner(onDialogListener: OnDialogListener) {
        mOnDialogListener = onDialogListener
    }

}
