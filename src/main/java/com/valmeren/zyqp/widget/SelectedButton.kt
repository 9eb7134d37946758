/*
 * A button that switches between two text sizes as its selection changes. Init reads the selected
 * and unselected sizes in pixels, defaulting to 14sp and 12sp, plus an optional background.
 * setSelected then applies the matching size.
 */
package com.valmeren.zyqp.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Button
import com.valmeren.zyqp.R

class SelectedButton(context: Context, attr: AttributeSet) : Button(context, attr) {

    private var selectedTextSize = 0F
    private var unSelectTextSize = 0F

    init {
        val attributes = context.obtainStyledAttributes(attr, R.styleable.SelectedButton)
        // -1 marks a missing attribute, in which case setBackgroundResource is skipped.
        val resourceId = attributes.getResourceId(R.styleable.SelectedButton_bg, -1)
        // getDimension returns pixels, and the default is converted with applyDimension, so both
        // sizes are pixels as setTextSize with COMPLEX_UNIT_PX expects at 282.
        unSelectTextSize = attributes.getDimension(R.styleable.SelectedButton_unSelectTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, context.resources.displayMetrics))
        selectedTextSize = attributes.getDimension(R.styleable.SelectedButton_selectTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F, context.resources.displayMetrics))

        if (resourceId != -1) {
            setBackgroundResource(resourceId)
        }
        attributes.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // This reads isSelected after the super call, so it reflects the state just set.
        if (isSelected) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize)
        }
    }
}
