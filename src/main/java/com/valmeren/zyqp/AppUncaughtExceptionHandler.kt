/*
 * Sets up a crash handler that schedules the main activity to launch about one second later
 * through AlarmManager and then kills the current process, so the app restarts. The companion
 * exposes one lazily created instance; the handler does nothing with the thread or the throwable
 * it receives.
 */
package com.valmeren.zyqp

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process

import com.valmeren.zyqp.base.MainActivity

/**
 * 捕获未处理的异常，结束进程并在1秒后重启app
 */
class AppUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {

    companion object {

        private var handler: AppUncaughtExceptionHandler? = null

        val instance: AppUncaughtExceptionHandler
            get() {
                if (handler == null) {
                    handler = AppUncaughtExceptionHandler()
                }
                return handler!!
            }
    }


    override fun uncaughtException(t: Thread?, e: Throwable?) {
        restartApp()
    }

    @SuppressLint("WrongConstant")
    fun restartApp() {
        val mMainActivityIntent = Intent(IPinApp.getInstance().applicationContext, MainActivity::class.java)
        val intent =
            PendingIntent.getActivity(IPinApp.getInstance().applicationContext, 0, mMainActivityIntent, Intent.FLAG_ACTIVITY_NEW_TASK)
        val mgr = IPinApp.getInstance().applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake a sleeping device, so the launch waits until it is awake. The alarm
        // must be set before the kill below, because that call ends this process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, intent)
        Process.killProcess(Process.myPid())
    }
}
