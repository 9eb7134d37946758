/*
 * A centered one-button dialog that shows text passed through newInstance and reports the button
 * tap to a listener. newInstance stores the text in the arguments bundle, and onViewCreated reads
 * it back and wires the button. The host must call setOnDialogListner to hear the tap; without it,
 * the tap does nothing.
 */
package com.valmeren.zyqp.fragment_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valmeren.zyqp.R
import com.galsavia.lib_common.factory.BundleFactory

class AlarmDialogFragment : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_alarm

    override fun setGravity(): Int = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val content: String? = arguments?.getString(KEY_CONTENT)

        requireView().findViewById<TextView>(R.id.etv_content).text = content

        // The button calls onCancel, the only callback, and this handler does not dismiss the
        // dialog itself.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            mOnDialogListener?.onCancel()
        }


        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * This is held in a plain field, not in the arguments, so it is lost if the fragment is
     * recreated and must be set again.
     */
    private var mOnDialogListener: OnDialogListener? = null
    fun setOnDialogListner(onDialogListener: OnDialogListener) {
        this.mOnDialogListener = onDialogListener
    }

    interface OnDialogListener {
        fun onCancel()
    }

    companion object {
        const val TAG = "AlarmDialogFragment"

        const val KEY_CONTENT = "content"

        fun newInstance(content: String): AlarmDialogFragment {
            val fragment = AlarmDialogFragment()
            val args = BundleFactory.getBundle()
            args.putString(KEY_CONTENT, content)
            fragment.arguments = args

            return fragment
        }
    }

}
