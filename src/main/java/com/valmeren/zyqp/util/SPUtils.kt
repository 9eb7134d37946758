/*
 * Every call opens the same private preferences file through the application instance. put chooses
 * the typed setter from the value's class and uses apply, which updates memory at once and writes
 * to disk later. get chooses the getter from the default's class, so a key must be read with the
 * same type it was written with.
 */
package com.valmeren.zyqp.util

import android.content.Context
import com.valmeren.zyqp.IPinApp

/**
 * The app's key-value store over SharedPreferences. A value is read back in the type of its default.
 */
object SPUtils {

    private const val FILE_NAME = "share_data"

    private fun sp() = IPinApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp().edit()
        // Any other value, Double or String included, is stored as its toString; a null value
        // removes the key.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    @JvmStatic
    operator fun get(key: String, defaultValue: Any): Any {
        val sp = sp()
        // Any other default reads a string, e.g. get("token", "") gives "" before a login; a
        // stored value of another type makes SharedPreferences throw ClassCastException.
        return when (defaultValue) {
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }

    @JvmStatic
    fun remove(key: String) {
        sp().edit().remove(key).apply()
    }
}
