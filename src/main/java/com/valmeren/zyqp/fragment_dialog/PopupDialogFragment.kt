/*
 * Shows a bottom dialog with two option rows and a cancel row. newInstance stores the two labels
 * in the arguments bundle, onViewCreated writes them into the ButterKnife-bound TextViews, and
 * each click is forwarded to the matching OnDialogListener method. The dialog does not dismiss
 * itself on any click; that is left to the listener.
 */
package com.valmeren.zyqp.fragment_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.game2000.zyqp.R
import com.galsavia.lib_common.factory.BundleFactory

/**
 * 下方弹窗
 */
class PopupDialogFragment : BaseDialogFragment() {

    @BindView(R.id.tv_option1)
    lateinit var mTvOption1 : TextView
    @BindView(R.id.tv_option2)
    lateinit var mTvOption2 : TextView
    @BindView(R.id.tv_cancel)
    lateinit var mTvCancel : TextView
    /**
     * Stays null until setOnDialogListener is called, and then every click is silently ignored.
     */
    private var mOnDialogListener:OnDialogListener? = null

    override fun getLayoutResId() = R.layout.fragment_dialog_popup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val option1 = arguments?.getString(KEY_OPTION1)
        val option2 = arguments?.getString(KEY_OPTION2)

        // The bound views must already exist here, so this relies on binding happening before
        // onViewCreated; a missing label shows empty.
        mTvOption1.text = option1
        mTvOption2.text = option2
    }

    @OnClick(R.id.tv_option1, R.id.tv_option2, R.id.tv_cancel)
    fun onViewClick(v:View){
        // Each row maps to exactly one listener call, and cancel gets its own callback rather than
        // closing the dialog here.
        when(v.id){
            R.id.tv_option1 -> {
                mOnDialogListener?.onOption1()
            }
            R.id.tv_option2 -> {
                mOnDialogListener?.onOption2()
            }
            R.id.tv_cancel-> {
                mOnDialogListener?.onCancel()
            }
        }

    }

    companion object {
        const val TAG = "PopupDialogFragment"
        const val KEY_OPTION1 = "option1"
        const val KEY_OPTION2 = "option2"

        /**
         * Only the label texts are stored; the listener is not part of the arguments and must be
         * set again on any new instance.
         */
        fun newInstance(option1Text: String, option2Text: String): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            val bundle = BundleFactory.getBundle()
            bundle.putString(KEY_OPTION1, option1Text)
            bundle.putString(KEY_OPTION2, option2Text)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setOnDialogListener(onDialogListener:OnDialogListener){
        this.mOnDialogListener = onDialogListener
    }

    interface OnDialogListener{
        fun onOption1()
        fun onOption2()
        fun onCancel()
    }

    override fun setGravity() = Gravity.BOTTOM
}
