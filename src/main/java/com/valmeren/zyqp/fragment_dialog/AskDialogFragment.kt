/*
 * A centered two-button question dialog. newInstance puts the confirm label, cancel label and
 * message into the arguments bundle. onViewCreated reads them into the three text views and routes
 * each button to its own listener callback. The listener is set by setOnDialogListner after
 * construction; if it is never set, taps are ignored.
 */
package com.valmeren.zyqp.fragment_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valmeren.zyqp.R
import com.galsavia.lib_common.factory.BundleFactory

class AskDialogFragment : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_ask

    override fun setGravity(): Int = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString yields null for an absent key, which leaves that view empty. These keys are
        // filled only by newInstance.
        val confirmText: String? = arguments?.getString(KEY_CONFIRM_TEXT)
        requireView().findViewById<TextView>(R.id.tv_confirm).text = confirmText
        val cancelText: String? = arguments?.getString(KEY_CANCEL_TEXT)
        requireView().findViewById<TextView>(R.id.tv_cancel).text = cancelText
        val content: String? = arguments?.getString(KEY_CONTENT)
        requireView().findViewById<TextView>(R.id.etv_content).text = content

        // Neither button handler dismisses the dialog; the listener decides what happens next.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            mOnDialogListener?.onConfirm()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mOnDialogListener?.onCancel()
        }

        // Taps outside the dialog do not close it, so the answer comes from a button.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * This is kept as a field rather than in the arguments, so the listener is lost when the
     * fragment is recreated and must be set again.
     */
    private var mOnDialogListener: OnDialogListener? = null
    fun setOnDialogListner(onDialogListener: OnDialogListener) {
        this.mOnDialogListener = onDialogListener
    }

    interface OnDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        const val TAG = "AskDialogFragment"

        const val KEY_CONFIRM_TEXT = "confirm_text"
        const val KEY_CANCEL_TEXT = "cancel_text"
        const val KEY_CONTENT = "content"

        /**
         * Use this instead of the bare constructor, since onViewCreated expects its three texts in
         * the arguments.
         */
        fun newInstance(confirmText: String, cancelText: String, content: String): AskDialogFragment {
            val fragment = AskDialogFragment()
            val args = BundleFactory.getBundle()
            args.putString(KEY_CONFIRM_TEXT, confirmText)
            args.putString(KEY_CANCEL_TEXT, cancelText)
            args.putString(KEY_CONTENT, content)
            fragment.arguments = args

            return fragment
        }
    }

}
