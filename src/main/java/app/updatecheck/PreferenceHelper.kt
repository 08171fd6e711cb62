package app.updatecheck

import android.content.Context
import android.util.Log

/**
 * Helper class to store and retrieve preferences
 */
object PreferenceHelper {
    private val TAG = PreferenceHelper::class.java.simpleName

    /**
     * Get boolean value for key from the given preference file, false if it is not set
     */
    fun getPreferenceBoolean(context: Context, prefFileName: String?, key: String?): Boolean {
        val pref = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        // Returns false both when the file or key is missing and when false was stored.
        val value = pref.getBoolean(key, false)
        Log.d(TAG, "getPreferenceString() - key : $key, value : $value")
        return value
    }

    /**
     * Set boolean value for key into the given preference file
     */
    fun setPreferenceBoolean(context: Context, prefFileName: String, key: String, isSet: Boolean) {
        Log.d(TAG, "setPreferenceWithFilename prefFileName = $prefFileName, key = $key value=$isSet")
        val editor = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
        editor.putBoolean(key, isSet)
        // apply() updates memory at once but writes to disk in the background and reports no
        // failure.
        editor.apply()
    }
}
