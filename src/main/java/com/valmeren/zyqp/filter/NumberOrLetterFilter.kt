/*
 * An InputFilter that rejects inserted text unless all of it is ASCII letters or digits.
 */
package com.valmeren.zyqp.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class NumberOrLetterFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val pattern = Pattern.compile("[a-zA-Z0-9]+")
        val matcher = pattern.matcher(source.toString())
        // Empty source fails the + pattern and returns "", so deletions still work. A paste like
        // "ab-1" is dropped whole.
        return if (!matcher.matches()) {
            ""
        } else source
    }
}
