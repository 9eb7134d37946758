/*
 * Shows a full-width payment sheet at the bottom of the screen where the user picks WeChat or
 * Alipay, or turns on a "free to league" switch. newInstance puts three price strings and a flag
 * into the arguments, onCreate copies them into fields, and onViewCreated writes the prices into
 * text views. ButterKnife binds the click handlers in onCreateView and unbinds them in
 * onDestroyView. mPayWay and isFreeToLeague are the shared selection state: onViewClick changes
 * them, updatePayUI redraws the sheet from them, and confirm hands both to the listener. Neither
 * confirm nor close dismisses the dialog; they only notify the listener.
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
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.valmeren.zyqp.R
import com.valmeren.zyqp.util.DialogManager
import com.galsavia.lib_common.factory.BundleFactory

class ZYPayDialogFragment : DialogFragment() {

    /**
     * Prices are kept as strings and shown verbatim after the ￥ sign, with no parsing, so their
     * formatting is up to the caller.
     */
    private var mLeaguePrice: String = ""
    private var mDeductionPrice: String = ""
    private var mChargePrice: String = ""
    /**
     * The default is WeChat, so confirming without touching a method reports WECHAT_PAY.
     */
    private var mPayWay = WECHAT_PAY
    private var isShopManager = false
    /**
     * While this is true, both methods are greyed out and unclickable and the amounts read 0.00,
     * yet confirm still reports the last chosen mPayWay alongside it.
     */
    private var isFreeToLeague = false

    private var mOnDialogListener: OnDialogListener? = null

    /**
     * Assigned in onCreateView. onDestroyView relies on it having been set.
     */
    private lateinit var mUnBinder: Unbinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys become empty strings, so the text view would show just "￥".
        mLeaguePrice = arguments?.getString(KEY_LEAGUE_PRICE) ?: ""
        mDeductionPrice = arguments?.getString(KEY_DEDUCTION_PRICE) ?: ""
        mChargePrice = arguments?.getString(KEY_CHARGE_PRICE) ?: ""
        isShopManager = arguments?.getBoolean(KEY_IS_SHOP_MANAGER) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the dialog gets its content, which
        // DialogFragment adds after onCreateView returns. The transparent background lets the
        // layout's own shape show.
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The layout is inflated without a parent, so the window width is set explicitly in
        // onStart instead of coming from the root's layout params.
        val view = inflater.inflate(R.layout.fragment_dialog_pay3, null, false)
        // Binding here is what routes clicks to onViewClick.
        mUnBinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These initial texts match what updatePayUI(false) draws, so the sheet opens in the
        // non-free state.
        requireView().findViewById<TextView>(R.id.tv_league_price).setText("￥$mLeaguePrice") //联赛价格
        requireView().findViewById<TextView>(R.id.tv_deduction).setText("-￥$mDeductionPrice") //抵扣
        requireView().findViewById<TextView>(R.id.tv_charge_price).setText("￥$mChargePrice")//需要充值
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        // Fails if the fragment is detached. The sheet spans the full screen width, for example
        // 1080 px, and wraps its content vertically.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog.window!!.setLayout((1 * displayMetrics.widthPixels).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)  //底部显示
    }


    /**
     * ButterKnife sends clicks on these six views to this one handler.
     */
    @OnClick(R.id.iv_close, R.id.cstl_wechat_pay, R.id.cstl_ali_pay,
        R.id.btn_confirm, R.id.fl_free_to_league,R.id.tv_question_text)
    fun onViewClick(v: View) {
        when(v.id) {
            R.id.iv_close -> {
                mOnDialogListener?.apply {
                    onCancel(this@ZYPayDialogFragment)
                }
            }
            R.id.btn_confirm -> {
                mOnDialogListener?.apply {
                    onConfirm(isFreeToLeague,mPayWay)
                }
            }
            // Choosing a method first switches free mode off. updatePayUI then draws the dots from
            // the old mPayWay, and the lines below override them. For example, with WeChat
            // selected, tapping Alipay briefly redraws WeChat and then flips both dots.
            R.id.cstl_ali_pay -> {
                isFreeToLeague = false
                updatePayUI(isFreeToLeague)

                mPayWay = ALI_PAY
                requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
                requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_selected_dot)
            }
            R.id.cstl_wechat_pay -> {

                isFreeToLeague = false
                updatePayUI(isFreeToLeague)

                mPayWay = WECHAT_PAY
                requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_selected_dot)
                requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
            }
            R.id.fl_free_to_league -> {
                // The toggle leaves mPayWay alone, so switching free mode off again re-highlights
                // the previously chosen method.
                isFreeToLeague = !isFreeToLeague
                updatePayUI(isFreeToLeague)
            }
            // The explanation dialog goes through childFragmentManager, so it belongs to this
            // fragment.
            R.id.tv_question_text->{
                DialogManager.showExplanationDialog(childFragmentManager,getString(R.string.free_pay_title),
                    getString(R.string.free_pay_content))
            }
        }
    }

    /**
     * Redraws the sheet from the flag and from mPayWay. The parameter shadows the field, and every
     * caller here passes the field.
     */
    fun updatePayUI(isFreeToLeague: Boolean) {

        if (isFreeToLeague) {
            requireView().findViewById<ImageView>(R.id.iv_free_box).setBackgroundResource(R.drawable.switch_on_vector)
            requireView().findViewById<TextView>(R.id.tv_deduction).setText("-￥0.00") //抵扣

            requireView().findViewById<TextView>(R.id.tv_charge_price).setText("￥0.00")//需要充值

            requireView().findViewById<ImageView>(R.id.iv_wechat).setBackgroundResource(R.drawable.icon_wechat_grey)
            requireView().findViewById<ImageView>(R.id.iv_ali).setBackgroundResource(R.drawable.icon_ali_grey)
            //修改字体颜色
            requireView().findViewById<TextView>(R.id.tv_wechat_pay).setTextColor(resources.getColor(R.color.colorTextGray))
            requireView().findViewById<TextView>(R.id.tv_ali_pay).setTextColor(resources.getColor(R.color.colorTextGray))

            requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
            requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_unselect_dot)

            // Clearing isClickable stops these rows from performing clicks, so the ButterKnife
            // handlers for WeChat and Alipay stop firing until the else branch turns them back on.
            requireView().findViewById<ConstraintLayout>(R.id.cstl_wechat_pay).isClickable = false
            requireView().findViewById<ConstraintLayout>(R.id.cstl_ali_pay).isClickable = false
        } else {
            requireView().findViewById<ImageView>(R.id.iv_free_box).setBackgroundResource(R.drawable.switch_off_vector)
            // This restores the original amounts from the fields saved in onCreate.
            requireView().findViewById<TextView>(R.id.tv_deduction).setText("-￥$mDeductionPrice") //抵扣
            requireView().findViewById<TextView>(R.id.tv_charge_price).setText("￥$mChargePrice")//需要充值

            requireView().findViewById<ImageView>(R.id.iv_wechat).setBackgroundResource(R.drawable.icon_wechatpay2)
            requireView().findViewById<ImageView>(R.id.iv_ali).setBackgroundResource(R.drawable.icon_alipay2)

            requireView().findViewById<TextView>(R.id.tv_wechat_pay).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.tv_ali_pay).setTextColor(resources.getColor(R.color.colorBlack))

            // This class only ever assigns WECHAT_PAY or ALI_PAY to mPayWay, so exactly one dot
            // ends up selected.
            when(mPayWay){
                WECHAT_PAY->{
                    requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_selected_dot)
                    requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
                }
                ALI_PAY->{
                    requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
                    requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_selected_dot)
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.cstl_wechat_pay).isClickable = true
            requireView().findViewById<ConstraintLayout>(R.id.cstl_ali_pay).isClickable = true
        }
    }

    override fun onDestroyView() {
        // Unbinds before the view is torn down, and requires that onCreateView ran.
        mUnBinder.unbind()
        super.onDestroyView()
    }

    fun setOnDialogListner(onDialogListener: OnDialogListener) {
        mOnDialogListener = onDialogListener
    }

    companion object {
        const val TAG = "ZYPayDialogFragment"

        const val WECHAT_PAY = 1
        const val ALI_PAY = 2
        const val ZY_PAY = 3
        const val FREE_TO_LEAGUE = 4

        const val KEY_IS_SHOP_MANAGER = "isShopManager"

        const val KEY_LEAGUE_PRICE = "league_price"

        const val KEY_DEDUCTION_PRICE = "deduction_price"

        const val KEY_CHARGE_PRICE = "charge_price"

        /**
         * The prices are stored as given, without any checking or formatting.
         */
        fun newInstance(leaguePrice: String,deductionPrice: String,chargePrice: String,
            isShopManager: Boolean): ZYPayDialogFragment {
            val args = BundleFactory.getBundle()
            args.putBoolean(KEY_IS_SHOP_MANAGER,isShopManager)
            args.putString(KEY_LEAGUE_PRICE, leaguePrice)
            args.putString(KEY_DEDUCTION_PRICE, deductionPrice)
            args.putString(KEY_CHARGE_PRICE, chargePrice)
            val fragment = ZYPayDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * onCancel passes the fragment so the caller can dismiss it.
     */
    interface OnDialogListener {
        //1 表示微信  2表示支付宝
        fun onConfirm(isFreeToLeague: Boolean,payWay: Int)
        fun onCancel(dialogFragment: ZYPayDialogFragment)
    }
}
