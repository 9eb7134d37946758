/*
 * A ConstraintHelper that, after each layout pass of its ConstraintLayout, plays a circular reveal
 * on every view it references. Each circle grows from the view's centre until it covers the
 * corners, over 500 ms.
 */
package com.valmeren.zyqp.constraint_helper

import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintHelper
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.ViewAnimationUtils
import kotlin.math.hypot

class CircularRevealHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(
    context,
    attrs,
    defStyleAttr
) {

    override fun updatePreLayout(container: ConstraintLayout?) {
        super.updatePreLayout(container)
    }

    /**
     * This runs after every layout of the container, so each relayout starts the reveal again on
     * all referenced views.
     */
    override fun updatePostLayout(container: ConstraintLayout) {
        super.updatePostLayout(container)
        // createCircularReveal exists only from API 21 (Lollipop). On older devices the views
        // appear without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (id in mIds) {
                // Zero is not a valid view id, so such entries are skipped rather than looked up.
                if (id != 0) {
                    val view = container.getViewById(id)
                    // The end radius is the half-diagonal, so the circle just reaches the corners.
                    // For example, a 200 by 100 view gives hypot(50, 100), about 111.8 px.
                    val anim = ViewAnimationUtils.createCircularReveal(
                        view,
                        view.width / 2,
                        view.height / 2,
                        0f,
                        hypot(
                            (view.height / 2).toDouble(),
                            (view.width / 2).toDouble()
                        ).toFloat()
                    )
                    anim.duration = 500
                    anim.start()
                }
            }
        }
    }
}
