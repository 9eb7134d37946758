/*
 * Shows each kind of app dialog fragment and keeps every shown one in a shared list that works as
 * a stack, so closeDialog dismisses the most recently shown dialog first. Each show method builds
 * its fragment through a newInstance factory, attaches the caller's listener where it takes one,
 * shows it under a fixed tag and then pushes it. The customer-service dialog reads two contact
 * values from SPUtils and copies the chosen one to the system clipboard. Because the list is a
 * CopyOnWriteArrayList, the filter in closeDialog walks a snapshot even if a dialog is added at
 * the same moment.
 */
package com.valmeren.zyqp.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

import com.valmeren.zyqp.R
import com.valmeren.zyqp.entity.GoodsPayInfoBean
import com.valmeren.zyqp.fragment_dialog.AlarmDialogFragment
import com.valmeren.zyqp.fragment_dialog.AskDialogFragment
import com.valmeren.zyqp.fragment_dialog.EditDialogFragment
import com.valmeren.zyqp.fragment_dialog.ExplanationDialogFragment
import com.valmeren.zyqp.fragment_dialog.PayDialogFragment
import com.valmeren.zyqp.fragment_dialog.PopupDialogFragment
import com.valmeren.zyqp.fragment_dialog.WebPayDialogFragment
import com.valmeren.zyqp.fragment_dialog.WebViewDialogFragment
import com.valmeren.zyqp.fragment_dialog.ZYPayDialogFragment

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 为了方便管理对话框
 * 如需要在新的页面显示对话框，在DialogManager类中新写一个显示方法
 *
 */
object DialogManager {

    /**
     * 储存Dialog的栈---用来管理多级Dialog
     */
    private val mDialogList = CopyOnWriteArrayList<DialogFragment>()

    /**
     * 支付选项弹窗
     */
    fun showPayDialog(fm: FragmentManager, leaguePrice: String, deductionPrice: String, chargePrice: String,
                      isShopManager: Boolean, onDialogListener: PayDialogFragment.OnDialogListener) {
        val dialog = PayDialogFragment.newInstance(leaguePrice, deductionPrice, chargePrice, isShopManager)
        dialog.setOnDialogListner(onDialogListener)
        dialog.show(fm, "PayDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * ZY支付选项弹窗
     */
    fun showZYPayDialog(fm: FragmentManager, leaguePrice: String, deductionPrice: String, chargePrice: String,
                      isShopManager: Boolean, onDialogListener: ZYPayDialogFragment.OnDialogListener) {
        val dialog = ZYPayDialogFragment.newInstance(leaguePrice, deductionPrice, chargePrice, isShopManager)
        dialog.setOnDialogListner(onDialogListener)
        // This dialog is shown under the tag "PayDialogFragment", the same tag showPayDialog uses.
        dialog.show(fm, "PayDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 网页支付弹窗
     */
    fun showWebPayDialog(fm: FragmentManager, goodsPayInfoBean: GoodsPayInfoBean,
                         onDialogListener: WebPayDialogFragment.OnDialogListener) {
        val dialog = WebPayDialogFragment.newInstance(goodsPayInfoBean)
        dialog.setOnDialogListner(onDialogListener)
        dialog.show(fm, "WebPayDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 显示webView
     */
    fun showWebViewDialog(fm: FragmentManager, url: String, onDialogListener: WebViewDialogFragment.OnDialogListener) {
        val dialog = WebViewDialogFragment.newInstance(url)
        dialog.setOnDialogListener(onDialogListener)
        dialog.show(fm, "WebViewDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 两个选项的弹窗
     */
    fun showPopupDialog(fm: FragmentManager, option1: String, option2: String, onDialogListener: PopupDialogFragment.OnDialogListener) {
        val dialog = PopupDialogFragment.newInstance(option1, option2)
        dialog.setOnDialogListener(onDialogListener)
        dialog.show(fm, "PopupDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 客服
     */
    fun showCustomServiceDialog(fm: FragmentManager, context: Context) {
        // A stored wechat1 value is used as it is. When the stored value is empty, or missing and
        // so read as the empty default, the built-in fallback text is shown and copied instead.
        val serviceWechat1 = if (SPUtils.get("wechat1", "").toString().isEmpty()) "service_contact_one-" else SPUtils.get("wechat1", "").toString()
        val serviceWechat2 = if (SPUtils.get("wechat2", "").toString().isEmpty()) "service_contact_two-" else SPUtils.get("wechat2", "").toString()

        // Each label is the resource format string with its contact value filled in. The raw
        // contact value is what gets copied, not the label.
        val onTv = String.format(context.getString(R.string.service_wechat1), serviceWechat1)
        val offTv = String.format(context.getString(R.string.service_wechat2), serviceWechat2)

        val dialog = PopupDialogFragment.newInstance(onTv, offTv)
        dialog.setOnDialogListener(object : PopupDialogFragment.OnDialogListener {
            override fun onOption1() {
                // 手机系统剪切板
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Label", serviceWechat1)
                // Copying leaves the dialog open; only the cancel path closes it.
                cmb!!.setPrimaryClip(clip)
                ToastUtils.show("已复制")
            }

            override fun onOption2() {
                // 手机系统剪切板
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Label", serviceWechat2)
                cmb!!.setPrimaryClip(clip)
                ToastUtils.show("已复制")
            }

            override fun onCancel() {
                // Cancel goes through closeDialog, which dismisses the top of the stack. That is
                // this dialog as long as no other dialog has been shown above it.
                closeDialog()
            }
        })
        dialog.show(fm, "PopupDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 说明
     */
    fun showExplanationDialog(fm: FragmentManager, title: String, content: String) {
        // No listener is set, but the fragment is still pushed so that closeDialog can dismiss it.
        val dialog = ExplanationDialogFragment.newInstance(title, content)
        dialog.show(fm, "ExplanationDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 提示
     */
    fun showAlarmDialog(fm: FragmentManager, content: String,
                          onDialogListener: AlarmDialogFragment.OnDialogListener) {
        val dialog = AlarmDialogFragment.newInstance(content)
        dialog.setOnDialogListner(onDialogListener)
        dialog.show(fm, "AlarmDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 询问
     */
    fun showAskDialog(fm: FragmentManager, confirmText: String, cancelText: String, content: String,
                      onDialogListener: AskDialogFragment.OnDialogListener) {
        val dialog = AskDialogFragment.newInstance(confirmText, cancelText, content)
        dialog.setOnDialogListner(onDialogListener)
        dialog.show(fm, "AskDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 编辑
     */
    fun showEditDialog(fm: FragmentManager, confirmText: String, cancelText: String, content: String,
                      onDialogListener: EditDialogFragment.OnDialogListener) {
        val dialog = EditDialogFragment.newInstance(confirmText, cancelText, content)
        dialog.setOnDialogListner(onDialogListener)
        // This dialog is shown under the tag "AskDialogFragment", the same tag showAskDialog uses.
        dialog.show(fm, "AskDialogFragment")
        mDialogList.add(dialog)
    }

    /**
     * 关闭弹窗
     */
    fun closeDialog() {
        // Entries are removed only here. Dialogs already dismissed by other means, such as the
        // back key, are dropped first so they are not picked. With an empty list this only logs.
        mDialogList.removeAll(mDialogList.filter { it.fragmentManager == null })
        // Each call dismisses only the last entry, which is the most recently shown. For example,
        // with [pay, ask] one call closes ask and leaves pay for the next call.
        if (mDialogList.size > 0) {
            val dialog = mDialogList[mDialogList.size - 1]
            dialog?.apply {
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, though that change may then be lost on restore.
                dismissAllowingStateLoss()
                // remove drops the first list entry that equals this fragment object.
                mDialogList.remove(dialog)
            }
        } else {
            // 说明当前无弹窗在显示
            LogUtils.e("当前栈中无Dialog")
        }
    }

}
