/*
 * Fades a view in from fully transparent to opaque, keeping the opaque end state, and stores the
 * last animation built in a shared field.
 */
package com.valmeren.zyqp.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object AnimationUtil {

    var animation: Animation? = null

    /**
     * 执行透明度渐变动画
     */
    @Synchronized
    fun setAlphaAnimation(view: View, duration: Long, listener: Animation.AnimationListener? = null) {
        // A negative duration starts nothing; zero is accepted.
        if (duration < 0L) {
            return
        }
        animation = AlphaAnimation(0f, 1f)
        animation?.duration = duration
        animation?.fillAfter = true
        animation?.setAnimationListener(listener)
        view.startAnimation(animation)
    }

}
