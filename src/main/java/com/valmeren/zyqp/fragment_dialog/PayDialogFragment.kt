/*
 * Runs a bottom payment dialog that shows a league price, a deduction and a charge amount, and
 * lets the user pick WECHAT_PAY, ALI_PAY or, for a shop manager, FREE_TO_LEAGUE. Prices arrive as
 * strings through newInstance, are copied into fields in onCreate and are formatted into the
 * labels in onViewCreated. ButterKnife routes clicks to onViewClick, which changes isFreeToLeague
 * and mPayWay and calls updatePayUI to repaint the border, checkbox, dots and amounts. The
 * fragment never dismisses itself: confirm and close go to the OnDialogListener, and they do
 * nothing when no listener is set.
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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.valmeren.zyqp.R
import com.valmeren.zyqp.util.DialogManager
import com.valmeren.zyqp.util.UIHelper
import com.galsavia.lib_common.factory.BundleFactory

/**
 * 充值并成为联盟商家弹窗
 */
class PayDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView and released in onDestroyView, so it exists only while the view
     * does.
     */
    private lateinit var mUnBinder: Unbinder
    private var mLeaguePrice = ""
    private var mDeductionPrice = ""
    private var mChargePrice = ""
    /**
     * Holds one of WECHAT_PAY, ALI_PAY or FREE_TO_LEAGUE and is passed unchanged to onConfirm.
     */
    private var mPayWay = WECHAT_PAY
    private var isFreeToLeague = false //是否选择免费为联盟商家
    private var isShopManager = false // 是否是门市管理员
    private var mOnDialogListener: OnDialogListener? = null

    interface OnDialogListener {
        /**
         * 确认付款
         */
        fun onConfirm(isFreeToLeague:Boolean,payWay: Int)

        /**
         * 关闭弹窗
         */
        fun onCancel(dialogFragment: PayDialogFragment)
    }

    companion object {
        const val TAG = "PayDialogFragment"
        /**
         * These codes are what onConfirm receives as payWay.
         */
        const val WECHAT_PAY = 1
        const val ALI_PAY = 2
        const val FREE_TO_LEAGUE = 3
        const val KEY_LEAGUE_PRICE = "league_price"
        const val KEY_DEDUCTION_PRICE = "deduction_price"
        const val KEY_CHARGE_PRICE = "charge_price"
        const val KEY_IS_SHOP_MANAGER = "isShopManager"


        fun newInstance(leaguePrice:String,deductionPrice:String,chargePrice:String, isShopManager: Boolean): PayDialogFragment {
            val payDialogFragment = PayDialogFragment()
            val bundle = BundleFactory.getBundle()
            bundle.putBoolean(KEY_IS_SHOP_MANAGER, isShopManager)
            bundle.putString(KEY_LEAGUE_PRICE, leaguePrice)
            bundle.putString(KEY_DEDUCTION_PRICE, deductionPrice)
            bundle.putString(KEY_CHARGE_PRICE, chargePrice)
            payDialogFragment.arguments = bundle
            return payDialogFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings, so a label then shows just the currency
        // sign, for example "￥".
        mLeaguePrice = arguments?.getString(KEY_LEAGUE_PRICE) ?: ""
        mDeductionPrice = arguments?.getString(KEY_DEDUCTION_PRICE) ?: ""
        mChargePrice = arguments?.getString(KEY_CHARGE_PRICE) ?: ""
        isShopManager = arguments?.getBoolean(KEY_IS_SHOP_MANAGER) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested here, before this view becomes the dialog's content,
        // because window features cannot be requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The view is inflated with a null parent, so root layout params from the XML are not
        // applied; the window size is set in onStart instead.
        val view = inflater.inflate(R.layout.fragment_dialog_pay, null, false)
        mUnBinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_league_price).text = "￥$mLeaguePrice"
        requireView().findViewById<TextView>(R.id.tv_deduction).text = "-￥$mDeductionPrice"
        requireView().findViewById<TextView>(R.id.tv_charge_price).text = "￥$mChargePrice"

        // For a shop manager the free row is shown at 50dp and the free option starts selected.
        // mPayWay stays WECHAT_PAY until the row itself is tapped, so confirming at once reports
        // isFreeToLeague true with payWay 1.
        if (isShopManager) {
            requireView().findViewById<ConstraintLayout>(R.id.cstl_free_to_league).apply {
                layoutParams.height = UIHelper.dipToPx(this@PayDialogFragment.context,50f)
            }
            requireView().findViewById<View>(R.id.pay_view_line1).visibility = View.GONE
            // Because the field starts false, this flip turns it to true the first time the view
            // is created.
            isFreeToLeague = !isFreeToLeague
            updatePayUI(isFreeToLeague)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cstl_free_to_league).apply {
                // The row is collapsed to zero height instead of being set to GONE, so it stays in
                // the layout but takes no space.
                layoutParams.height = 0
            }
            requireView().findViewById<View>(R.id.pay_view_line1).visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        val outMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        // The width is the full screen width, for example 1080 pixels on a 1080-pixel-wide
        // display. This runs on every start, so the size and bottom gravity are reapplied after
        // the dialog's own window setup.
        dialog.window.setLayout(1 * outMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.BOTTOM)
    }

    @OnClick(R.id.cstl_wechat_pay, R.id.cstl_ali_pay, R.id.tv_question_text, R.id.btn_confirm, R.id.fl_free_to_league, R.id.iv_close)
    fun onViewClick(v: View) {
        when (v.id) {
            //确认支付
            R.id.btn_confirm -> {
                // Reports the current choice only; the caller decides whether to pay or dismiss.
                mOnDialogListener?.onConfirm(isFreeToLeague,mPayWay)
            }
            //选择微信支付
            R.id.cstl_wechat_pay -> {
                isFreeToLeague = false
                // updatePayUI(false) restores the amounts and the free-row styling but leaves the
                // dots untouched, so the two lines after it set them.
                updatePayUI(isFreeToLeague)
                mPayWay = WECHAT_PAY
                requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_selected_dot)
                requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
            }
            //选择支付宝支付
            R.id.cstl_ali_pay -> {
                isFreeToLeague = false
                updatePayUI(isFreeToLeague)
                mPayWay = ALI_PAY
                requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
                requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_selected_dot)
            }
            //关闭弹窗
            R.id.iv_close -> {
                // Passes this instance so the listener can dismiss it; the fragment stays open
                // otherwise.
                mOnDialogListener?.onCancel(this@PayDialogFragment)
            }
            //问号解释
            R.id.tv_question_text -> {
                val title = getString(R.string.free_pay_title)
                val content = getString(R.string.free_pay_content)
                // Uses the child fragment manager so the explanation dialog is nested under this
                // dialog.
                DialogManager.showExplanationDialog(childFragmentManager,title,content)
            }
            //免费成为联盟商家
            R.id.fl_free_to_league -> {
                mPayWay = FREE_TO_LEAGUE
                isFreeToLeague = true
                // In this state updatePayUI clears both payment dots, so no payment method looks
                // selected.
                updatePayUI(isFreeToLeague)

            }
        }
    }

    /**
     * In the free state both amounts read "￥0.00" with no minus sign. Otherwise a deduction of
     * "10.00" shows "-￥10.00" and the charge shows its original value.
     */
    fun updatePayUI(isFreeToLeague: Boolean){
        if (isFreeToLeague) {
            requireView().findViewById<ConstraintLayout>(R.id.cstl_free_to_league).setBackgroundResource(R.drawable.shape_border_radius_5dp_red)
            requireView().findViewById<ImageView>(R.id.iv_free_box).setBackgroundResource(R.drawable.icon_selected_box)
            requireView().findViewById<TextView>(R.id.tv_deduction).text = "￥0.00"
            requireView().findViewById<TextView>(R.id.tv_charge_price).text = "￥0.00"
            requireView().findViewById<ImageView>(R.id.iv_wechat_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
            requireView().findViewById<ImageView>(R.id.iv_ali_pay).setBackgroundResource(R.drawable.icon_unselect_dot)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cstl_free_to_league).setBackgroundResource(R.drawable.shape_border_radius_5dp_gray)
            requireView().findViewById<ImageView>(R.id.iv_free_box).setBackgroundResource(R.drawable.icon_unselect_box)
            requireView().findViewById<TextView>(R.id.tv_deduction).text = "-￥$mDeductionPrice"
            requireView().findViewById<TextView>(R.id.tv_charge_price).text = "￥$mChargePrice"
        }
    }


    override fun onDestroyView() {
        // Unbinding runs before super so the ButterKnife bindings are dropped while the views
        // still exist.
        mUnBinder.unbind()
        super.onDestroyView()
    }

    /**
     * Until this is called, confirm and close clicks are ignored.
     */
    fun setOnDialogListner(onDialogListener: OnDialogListener) {
        this.mOnDialogListener = onDialogListener
    }
}
