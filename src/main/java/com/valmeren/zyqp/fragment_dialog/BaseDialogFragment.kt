package com.valmeren.zyqp.fragment_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * A dialog that shows getLayoutResId() (bound with ButterKnife) across the window's width, placed
 * by setGravity(). The layout draws its own background.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var mUnBinder: Unbinder? = null

    abstract fun getLayoutResId(): Int

    /**
     * A Gravity value, e.g. Gravity.CENTER or Gravity.BOTTOM.
     */
    abstract fun setGravity(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the dialog gets its content view, after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(getLayoutResId(), container, false)
        mUnBinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(setGravity())
    }

    override fun onDestroyView() {
        mUnBinder?.unbind()
        super.onDestroyView()
    }
}

/**
 * The fragment's view, which must exist by now (support-fragment 28 has no requireView of its own).
 */
internal fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view yet")
