/*
 * A TextView that, when its gravity is exactly CENTER, moves its left compound drawable right
 * toward the centred text by resetting the drawable's bounds after each draw.
 */
package com.valmeren.zyqp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class DrawableCenterTextView(context: Context, attributeSet: AttributeSet) :
    TextView(context, attributeSet) {
    private val TAG: String = DrawableCenterTextView::class.java.simpleName

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val drawables = compoundDrawables
        //drawableLeft
        val drawableLeft: Drawable = drawables[0] ?: return
        var drawableWidth = 0
        //如果是居中
        if (gravity == Gravity.CENTER) {
            //view的宽度减去drawable的宽度和文字的宽度，除以2再减去30就是向右移动的尺寸
            var ds: String? = text?.toString()//获取text
            // For example, width 300, icon 20 and text 80 give (300 - 20 - 80) / 2 - 30 = 70 px.
            drawableWidth =
                ((width - drawableLeft.intrinsicWidth - paint.measureText(ds)).toInt() / 2) - 30
        }
        // The bounds are set after super.onDraw has drawn the drawable, so the new position
        // appears on the following draw.
        drawableLeft.setBounds(
            drawableWidth,
            0,
            drawableLeft.intrinsicWidth + drawableWidth,
            drawableLeft.intrinsicHeight
        )
        requestLayout()
    }

}
