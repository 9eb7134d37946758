package com.valmeren.zyqp.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a money amount: digits with at most one point and two decimals. An edit that would break
 * that is dropped.
 */
class MoneyValueFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val old = dest?.toString() ?: ""
        val result = old.substring(0, dstart) + source?.subSequence(start, end) + old.substring(dend)
        return if (result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
    }
}
