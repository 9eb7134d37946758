/*
 * Shows a centered dialog with a title, a body text and a close icon. newInstance packs both texts
 * into the arguments bundle under KEY_TITLE and KEY_CONTENT, and onViewCreated reads them back
 * into the views and wires the close icon to DialogManager.closeDialog.
 */
package com.valmeren.zyqp.fragment_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valmeren.zyqp.R
import com.valmeren.zyqp.util.DialogManager
import com.galsavia.lib_common.factory.BundleFactory

/**
 * 解释弹窗
 */
class ExplanationDialogFragment : BaseDialogFragment() {

    override fun getLayoutResId() = R.layout.fragment_dialog_explanation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null here, and a TextView shows null text as empty.
        val title = arguments?.getString(KEY_TITLE)
        val content = arguments?.getString(KEY_CONTENT)

        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.etv_content).text = content
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { DialogManager.closeDialog() }
        // Only outside taps are blocked here, so the close icon is the dismiss path that this
        // class wires up.
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        const val TAG = "ExplanationDialogFragment"
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"

        /**
         * The texts go into the arguments bundle rather than into fields, which is why
         * onViewCreated reads them from arguments.
         */
        fun newInstance(title: String, content: String): ExplanationDialogFragment {
            val fragment = ExplanationDialogFragment()
            val bundle = BundleFactory.getBundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CONTENT, content)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setGravity() = Gravity.CENTER
}
