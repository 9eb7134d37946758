/*
 * Builds a compound input field by inflating an EditText, an underline view and a clear button
 * into this ConstraintLayout, styled once in init from XML attributes. A text watcher shows the
 * clear button while the text is non-empty and closeShow is true. After updating the button, it
 * forwards each change to the listener set with setOnTextChangeListener. Clicking the button
 * empties the text, which runs the watcher again, hides the button and notifies the listener.
 */
package com.valmeren.zyqp.widget

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.valmeren.zyqp.R
import com.dtston.beautyinstrument.util.DisplayUtils

class CustomizeEditText(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private lateinit var mEditText: EditText
    private lateinit var mViewLine: View
    private lateinit var mIvClose: ImageView
    private var mOnTextChangedListener: OnTextChangedListener? = null

    init {
        val attributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CustomizeEditText
        )

        // getDimension yields pixels, and the result of px2sp is applied as an sp size at 157; the
        // 14F default goes through the same call.
        val editTextSize =
            DisplayUtils.px2sp(attributes.getDimension(R.styleable.CustomizeEditText_textSize, 14F))

        val editTextColor =
            attributes.getColor(R.styleable.CustomizeEditText_textColor, Color.parseColor("#000000"))

        val editTextHint = attributes.getString(R.styleable.CustomizeEditText_hint)

        val editTextHintColor =
            attributes.getColor(
                R.styleable.CustomizeEditText_hintColor,
                Color.parseColor("#cbd0d5")
            )

        // This value becomes the underline's top margin at 178, not a drawable's position.
        val editTextDrawableTop =
            attributes.getDimensionPixelSize(
                R.styleable.CustomizeEditText_drawableTop,
                DisplayUtils.dip2px(10F)
            )

        val lineColor =
            attributes.getColor(
                R.styleable.CustomizeEditText_lineColor,
                context.resources.getColor(R.color.colorLine)
            )

        val drawable = attributes.getResourceId(
            R.styleable.CustomizeEditText_clearDrawable,
            R.drawable.icon_close_grey_cycle
        )
        val closeShow = attributes.getBoolean(R.styleable.CustomizeEditText_closeShow, true)
        // With the Int.MAX_VALUE default, the LengthFilter at 192 does not limit typical input.
        val maxLength = attributes.getInt(R.styleable.CustomizeEditText_maxLength, Int.MAX_VALUE)

        // The raw int is handed unchanged to EditText.inputType at 194.
        val inputType = attributes.getInt(R.styleable.CustomizeEditText_inputType, 1)
        val lineVisible = attributes.getBoolean(R.styleable.CustomizeEditText_lineVisible, true)

        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search those children.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_customize_edittext, this)
        mEditText = view.findViewById(R.id.etv_text)
        mViewLine = view.findViewById(R.id.view_line)
        mIvClose = view.findViewById(com.game2000.zyqp.R.id.iv_close)

        mEditText.hint = editTextHint
        mEditText.setHintTextColor(editTextHintColor)
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextSize.toFloat())
        mEditText.setTextColor(editTextColor)
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or empty text hides the button, and so does closeShow being false, whatever
                // the text.
                if (s != null && s.isNotEmpty() && closeShow) {
                    mIvClose.visibility = View.VISIBLE
                } else {
                    mIvClose.visibility = View.GONE
                }
                // Runs after the visibility update; with no listener registered, the change is not
                // forwarded.
                mOnTextChangedListener?.onTextChange(s, start, before, count)
            }
        })

        //线
        val layoutParams = mViewLine.layoutParams as LayoutParams
        // The params object is changed in place during init, before the first layout pass reads
        // it.
        layoutParams.topMargin = editTextDrawableTop
        mViewLine.setBackgroundColor(lineColor)
        mViewLine.visibility = if (lineVisible) View.VISIBLE else View.GONE

        //清空按钮
        mIvClose.setBackgroundResource(drawable)
        // The button starts hidden because the field starts with no text; only the watcher shows
        // it.
        mIvClose.visibility = View.GONE
        mIvClose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Setting empty text fires onTextChanged, which hides the button and passes the
                // change to the listener.
                mEditText.setText("")
            }

        })

        // This replaces any filters set by the inflated layout with this single length filter.
        mEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        mEditText.inputType = inputType
        // The attributes are released after the last read and must not be used afterwards.
        attributes.recycle()
    }

    fun getText(): String {
        return mEditText.text.toString()
    }

    /**
     * Exposes the inner EditText so callers can configure what this wrapper does not cover.
     */
    val editText: EditText get() {
        return mEditText
    }

    fun setOnTextChangeListener(onTextChangedListener: OnTextChangedListener) {
        this.mOnTextChangedListener = onTextChangedListener
    }

    /**
     * Receives the same arguments as TextWatcher.onTextChanged, passed straight through.
     */
    interface OnTextChangedListener {
        fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int)
    }
}
