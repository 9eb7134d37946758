/*
 * Starts WeChat and Alipay payments. A WeChat request goes straight to the SDK after a check that
 * the app is installed. An Alipay payment runs its blocking call on a new thread and posts the
 * result back through a Handler.
 */
package com.valmeren.zyqp.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayUtil {

    /**
     * 微信支付
     * @param context 当前上下文
     * @param payReq 向微信SDK的请求实体
     */
    fun wechatPay(context: Context, payReq: PayReq) {
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        wxapi?.apply {
            if (!isWXAppInstalled) {
                ToastUtils.show("未安装微信")
                return@wechatPay
            }
        }
        wxapi?.sendReq(payReq)
    }

    /**
     * 支付宝支付
     * @param activity 当前活动页
     * @param ali_pay_data 支付参数
     * @param handler 接收支付结果
     * @param flag  结果消息的what值
     */
    fun aliPay(activity: Activity, ali_pay_data: String, handler: Handler, flag: Int) {
        val runnable = Runnable {
            val alipay = PayTask(activity)
            // payV2 blocks until the user finishes or leaves the payment, so it runs off the main
            // thread. Its result map reaches the handler as msg.obj, with what set to flag.
            val result = alipay.payV2(ali_pay_data, true)
            Log.i("msp", result.toString())
            val msg = Message.obtain()
            msg.what = flag
            msg.obj = result
            handler.sendMessage(msg)
        }

        val payThread = Thread(runnable)
        payThread.start()
    }

}
