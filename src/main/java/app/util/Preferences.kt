package app.util

import android.content.Context
import android.content.SharedPreferences
import ui.AppContext

/**
 * The privacy notice's stored state (etag and time of the last check) in the app's shared
 * preferences.
 */
object Preferences {
    private const val NAME = "privacy_notice"

    private val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
