package com.valmeren.zyqp.module.home.transformer

import android.support.v4.view.ViewPager
import android.view.View

class DepthPageTransformer : ViewPager.PageTransformer {
    
    /**
     * Private and never reassigned, so every instance uses the same limits.
     */
    companion object {
        private var MIN_SCALE = 0.8f
        private var MIN_ALPHA = 0.8f
        private var MAX_SCALE = 1.0f
        private var MAX_ALPHA = 1.0f
    }
    
    /**
     * Only scaleY and alpha change; width is left as it is.
     */
    override fun transformPage(view: View, position: Float) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.scaleY = MIN_SCALE
            view.alpha = MIN_ALPHA
        } else if (position == 0f) { //[0]
            view.scaleY = MAX_SCALE
            view.alpha = MAX_ALPHA
        } else if (position <= 1) { // [-1,0) or (0,1]
            // Fade the page out.
            val fScale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
            val fAlpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position))
            view.scaleY = fScale
            view.alpha = fAlpha
        } else { //(1,+Infinity]
            // This page is way off-screen to the right.
            view.scaleY = MIN_SCALE
            view.alpha = MIN_ALPHA
        }
    }
}
