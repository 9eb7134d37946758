/*
 * Scales and fades ViewPager pages by their offset from the centre, so the current page is full
 * size and its neighbours shrink and dim.
 */
package com.valmeren.zyqp.module.home.transformer

import android.support.v4.view.ViewPager
import android.view.View

class ZoomOutPageTransformer : ViewPager.PageTransformer {
    private val MIN_SCALE = 0.8f
    private val MIN_ALPHA = 0.6f
    
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> {
                page.alpha = MIN_ALPHA
                page.scaleX = MIN_SCALE
                page.scaleY = MIN_SCALE
            }
            position <= 1 -> {
                when {
                    position < 0 -> {
                        /* [-1,0)
                         宽度缩放比例由0.8-1.0倍线性增长,透明度由0.6-1.0线性增长
                     */
                        var tempPosition = position
                        // Clamping at -0.2 means the page reaches its minimum by offset -0.2 and
                        // stays there: at -0.1, alpha is 0.8 and scale is 0.9; at -0.5, alpha is
                        // 0.6 and scale is 0.8.
                        if (tempPosition < -0.2f) {
                            tempPosition = -0.2f
                        }
                        page.alpha = 2 * tempPosition + 1.0f
                        page.scaleY = 1 + tempPosition
                        page.scaleX = 1 + tempPosition
                    }
                    else -> {
                        /*   [0,1]
                            宽度缩放比例由1.0-0.8倍线性减小,透明度由1.0-0.6线性减小
                        */
                        var tempPosition = position
                        // This mirrors the left clamp: beyond 0.2 the page holds alpha 0.6 and
                        // scale 0.8. Those equal MIN_ALPHA and MIN_SCALE, which are used past ±1,
                        // so there is no jump at the edges.
                        if (tempPosition > 0.2) {
                            tempPosition = 0.2f
                        }
                        page.alpha = 1.0f - 2 * tempPosition
                        page.scaleY = 1 - tempPosition
                        page.scaleX = 1 - tempPosition
                    }
                }
            }
            else -> { // (1,+Infinity]
                page.alpha = MIN_ALPHA
                page.scaleX = MIN_SCALE
                page.scaleY = MIN_SCALE
            }
        }
    }
}
