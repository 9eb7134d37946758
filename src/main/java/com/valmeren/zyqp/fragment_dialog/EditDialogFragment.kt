/*
 * A centered input dialog. newInstance stores the two button labels and a hint in the arguments,
 * and onViewCreated shows the hint in the EditText. On confirm, the typed text goes to the
 * listener; cancel calls onCancel with nothing, and neither button dismisses the dialog here. The
 * listener must be set through setOnDialogListner, otherwise taps are ignored.
 */
package com.valmeren.zyqp.fragment_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valmeren.zyqp.R
import com.galsavia.lib_common.factory.BundleFactory

class EditDialogFragment : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_edit

    override fun setGravity(): Int = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confirmText: String? = arguments?.getString(KEY_CONFIRM_TEXT)
        requireView().findViewById<TextView>(R.id.tv_confirm).text = confirmText
        val cancelText: String? = arguments?.getString(KEY_CANCEL_TEXT)
        requireView().findViewById<TextView>(R.id.tv_cancel).text = cancelText
        val hint: String? = arguments?.getString(KEY_HINT)
        // The hint shows only while the field is empty and is never returned as input.
        requireView().findViewById<EditText>(R.id.etv_content).hint = hint

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The text is read at tap time, so an untouched field sends an empty string, not the
            // hint.
            mOnDialogListener?.onConfirm(requireView().findViewById<EditText>(R.id.etv_content).text.toString())
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mOnDialogListener?.onCancel()
        }

        // Taps outside the dialog do not close it, so a button must be used.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Stored only in this field, so the listener is lost when the fragment is recreated and must
     * be set again.
     */
    private var mOnDialogListener: OnDialogListener? = null
    fun setOnDialogListner(onDialogListener: OnDialogListener) {
        this.mOnDialogListener = onDialogListener
    }

    interface OnDialogListener {
        fun onConfirm(content : String)
        fun onCancel()
    }

    companion object {
        const val TAG = "EditDialogFragment"

        const val KEY_CONFIRM_TEXT = "confirm_text"
        const val KEY_CANCEL_TEXT = "cancel_text"
        const val KEY_HINT = "hint"

        /**
         * The hint goes under KEY_HINT, which onViewCreated applies to the EditText rather than to
         * a text view.
         */
        fun newInstance(confirmText: String, cancelText: String, hint : String): EditDialogFragment {
            val fragment = EditDialogFragment()
            val args = BundleFactory.getBundle()
            args.putString(KEY_CONFIRM_TEXT, confirmText)
            args.putString(KEY_CANCEL_TEXT, cancelText)
            args.putString(KEY_HINT, hint)
            fragment.arguments = args

            return fragment
        }
    }

}
